/*
 * Contract between the public proxy and the module that owns app environment settings:
 * initialisation, host, platform, IMEI, device-tree display and compression, and per-serial PTZ
 * step. In CommonModuleImpl the settings methods read preferences through the Application stored
 * by initEnvironment.
 */
package com.android.business.common;

import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.talberel.base.business.BusinessException;

/**
 * app相关业务的接口
 * 用以事项黑盒业务与公开接口层之间的隔离
 */
public interface CommonModuleInterface {

    long getDPSDKEntity() throws BusinessException;

    EnvironmentInfo setHost(String ip) throws BusinessException;

    /**
     * 初始化环境信息，context 必须是 Application
     */
    EnvironmentInfo initEnvironment(Context context) throws Exception;

    EnvironmentInfo getEnvInfo();

    void setIMEI(String imei);

    /**
     * 设置外部传入的平台信息
     */
    void setPlatform(String client);

    /***
     * 获取外部传入的平台信息
     */
    String getPlatform();

    /***
     * 获取平台类型
     */
    int getPlatformType();
    
    boolean isGroupTreeShowDevNode();
    
    /**
     * b is the new show-device-node value; compress decides whether the cached flag changes at
     * once or only on the next isGroupTreeShowDevNode read.
     */
    void setGroupTreeShowDevNode(boolean b, boolean compress);

    /**
     * 控制服务器对设备树返回的数据格式
     */
    void setDeviceTreeCompress(boolean compress) throws BusinessException;
    
    int getPtzStep(String serial);
    
    void setPtzStep(String serial, int ptz);
}
