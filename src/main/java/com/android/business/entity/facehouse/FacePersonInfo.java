/*
 * Holds one person's record in a face repository as public fields. It covers identity and contact
 * details, on/off switches for access, vehicle, lift, parking and face-monitoring permissions with
 * their group ids, passwords, credentials, vehicles and a validity window. Switches and counts are
 * kept as strings, so their accepted values are fixed by whatever fills them. Every list field
 * starts null until assigned. The nested Card, FingerPrint, Field and Vehicle types implement
 * Serializable and are held in lists on the outer object.
 */
package com.android.business.entity.facehouse;

import com.android.business.entity.DataInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Extends DataInfo, so any members that DataInfo declares come with each instance in addition to
 * the fields below.
 */
public class FacePersonInfo extends DataInfo{
    public String personId;                 //人员ID
    public String orgCode;                  //组织ID
    public String orgName;                  //组织名称
    /**
     * Each enable switch pairs with an id list or value further down; nothing here checks that the
     * list or value is present when a switch is on.
     */
    public String enableAccessGroup;        //门禁权限是否启用
    public List<String> accessGroupIds;     //门禁权限ids
    public String enableEntranceGroup;      //车辆权限是否启用
    public String enableLiftPermission;     //电梯权限是否启用
    public List<String> liftGroupIds;       //电梯权限ids
    public String enableParkingSpace;       //车位是否启用
    public String parkingSpaceNum;          //车位编号
    public String enableFaceComparisonGroup;//人脸布控是否启用
    /**
     * A single String, unlike the List-typed group ids above, so several ids would have to share
     * one text value.
     */
    public String faceComparisonGroupId;    //人脸布控id 布控ids
    public List<String> passageRuleIds;     //通道权限ids
    public String repositoryId;             //人脸库id
    public String repositoryName;           //人脸库名称
    public String unlockingPassword;        //开锁密码
    public String combinationPassword;      //组合密码
    public String combinationPasswordChanged; //是否为设置组合密码
    public String unlockingPasswordChanged;   //是否为设置开锁密码
    public String appUsedFacePicture;       //app使用的人脸照片
    public String nationalityId;            //国籍id
    /**
     * Kept as a String, so any numeric use of the score needs parsing first.
     */
    public String similarity;               //内部字段 用于展示相似度
    public List<Field> fields;              //扩展属性
    public List<FingerPrint> fingerprints;  //指纹列表
    public List<Card> cards;                //卡片列表
    /**
     * Kept apart from appUsedFacePicture and imageDatas; nothing in this class links the three
     * picture fields.
     */
    public List<String> facePictures;
    public String idType;                   //证件类型id
    public String idNo;                     //证号号码
    public String firstName;                //姓
    public String lastName;                 //名
    public String companyName;              //公司
    public String department;               //部门
    public String houseHolder;
    public String position;                 //职位
    public String tel;                      //电话
    public String email;                    //邮箱
    public String nickName;                 //昵称
    public String gender;                   //性别
    public String birthday;                 //出生日期
    public String address;                  //地址
    public String remark;                   //备注
    public List<String> imageDatas;         //人脸图片转基线列表
    public String sipId;                    //可视对讲家庭成员sipId
    public String allowLoginDevice;         //允许登录设备(前门机sip,电梯sip)
    public String accessType;               //门禁权限形式
    public List<Vehicle> vehicles;          //车辆信息
    public String source;                   //来源
    /**
     * Start and end times are free text; no format or ordering between them is checked here.
     */
    public String startTime;                //开始时间
    public String endTime;                  //结束时间
    public String guestUseTimes;            //使用次数

    public static class Card implements Serializable{
        public String cardNo;       //卡号
        public String mainFlag;     //是否主卡
        public String duressFlag;   //是否胁迫
    }

    public static class FingerPrint implements Serializable{
        public String name;         //指纹名称
        public String fingerprint;  //指纹内容
        public String duressFlag;   //胁迫标识
    }

    public static class Field implements Serializable{
        /**
         * Defaults to true, so a Field whose flag is never assigned counts as enabled.
         */
        public boolean enabled = true;//是否启用
        public String fieldId;      //规则id
        public String fieldName;    //字段名字
        public String fieldValue;   //字段值
    }

    public static class Vehicle implements Serializable{
        public String plateNo;              //车牌
        public String entranceStartTime;    //车位时间开始
        public String entranceEndTime;      //车位时间结束
        public String remark;               //备注
        /**
         * The start and end times stay stored even when this flag is set; the class does not
         * enforce the exclusion its note describes.
         */
        public String entranceLongTerm;     //是否长期(长期与开始时间与结束时间互斥,长期为1时生效)
        public List<String> entranceGroupIds; //赋予权限id
        public String vehicleColor;         //车辆颜色
        public String vehicleBrand;         //车辆品牌
    }
}
