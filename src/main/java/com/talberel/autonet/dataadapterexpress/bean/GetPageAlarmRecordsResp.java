/*
 * Holds one page of alarm records as a three-level tree. The outer object carries a numeric code,
 * a description and a DataBean. DataBean carries a total count kept as text and a list of
 * PageDataBean entries, each a flat record of twenty-one string fields. Every level exposes public
 * fields as well as getters and setters, and has an empty constructor plus one taking every field,
 * so it can be filled all at once or field by field. The toString methods nest: the outer one
 * embeds DataBean.toString, which renders the list through listToString, which calls each entry's
 * toString, giving text such as {code:0,desc:ok,data:{totalCount:1,pageData:[{alarmId:...}]}}.
 * @Keep retains the outer class through code shrinking, and every level implements Serializable.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetPageAlarmRecordsResp implements Serializable {
	/**
	 * No field is initialised, so after the empty constructor code is 0 and desc and data are
	 * null.
	 */
	public int code;
	public String desc;
	public DataBean data;
	public int getCode() {
		return code;
	}
	public DataBean getData() {
		return data;
	}
	public String getDesc() {
		return desc;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(DataBean data) {
		this.data = data;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	@Override
	public String toString() {
		// String concatenation prints a null desc or data as the text null instead of failing, so
		// this works on a partly filled response; a non-null data is rendered through
		// DataBean.toString.
		return "{code:"+code+",desc:"+desc+",data:"+data+"}";
	}

    /**
     * Stores the given references as they are, with no checks and no copy, so later changes to the
     * caller's DataBean show through here.
     */
    public GetPageAlarmRecordsResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }
    public GetPageAlarmRecordsResp(){}

	public static class DataBean implements Serializable {
		/**
		 * totalCount is text and is set separately from pageData; nothing in this class parses it
		 * or compares it with the list size.
		 */
		public String totalCount;
		public List<PageDataBean> pageData;
		public List<PageDataBean> getPageData() {
			return pageData;
		}
		public String getTotalCount() {
			return totalCount;
		}
		/**
		 * Renders any list as [a,b,c] from each element's toString, and both null and empty give
		 * []. Example: two entries whose toString give {x} and {y} build [{x}, then [{x},{y}, and
		 * the trailing comma is cut to give [{x},{y}]. Each element must be non-null, because
		 * obj.toString() is called on it directly.
		 */
		public String listToString(List list){
			if(null == list||list.size() == 0){
				return "[]";
			}
			StringBuffer sbf = new StringBuffer();
			sbf.append("[");
			for(Object obj:list){
				sbf.append(obj.toString());
				sbf.append(",");
			}
			// Drops the comma appended after the last element; the empty check above guarantees at
			// least one element, so this never removes the opening bracket.
			sbf.delete(sbf.length()-1, sbf.length());
			sbf.append("]");
			return sbf.toString();
		}
		/**
		 * The raw List parameter lets any list through without a check of its elements; a list
		 * holding something other than PageDataBean is stored as is and only fails with
		 * ClassCastException when an element is read as PageDataBean. The caller's list is kept,
		 * not copied.
		 */
		public void setPageData(List pageData) {
			this.pageData = pageData;
		}
		public void setTotalCount(String totalCount) {
			this.totalCount = totalCount;
		}
		@Override
		public String toString() {
			return "{totalCount:"+totalCount+",pageData:"+listToString(pageData)+"}";
		}

        public DataBean(String totalCount, List pageData) {
            this.totalCount = totalCount;
            this.pageData = pageData;
        }
        public DataBean(){}

		/**
		 * One alarm record. Every field is a string, including dates, coordinates and picture
		 * size, so any parsing of them happens outside this class.
		 */
		public static class PageDataBean implements Serializable {
			public String alarmId;
			public String alarmCode;
			public String deviceCode;
			public String deviceName;
			public String channelId;
			public String channelName;
			public String alarmStatus;
			public String alarmType;
			public String alarmDate;
			public String alarmGrade;
			public String handleStatus;
			public String handleUser;
			public String handleDate;
			public String handleMessage;
			public String picture;
			public String pictureSize;
			public String mailReceivers;
			public String memo;
			public String gpsX;
			public String gpsY;
			public String extData;

			public String getAlarmCode() {
				return alarmCode;
			}

			public String getAlarmDate() {
				return alarmDate;
			}

			public String getAlarmGrade() {
				return alarmGrade;
			}

			public String getAlarmId() {
				return alarmId;
			}

			public String getAlarmStatus() {
				return alarmStatus;
			}

			public String getAlarmType() {
				return alarmType;
			}

			public String getChannelId() {
				return channelId;
			}

			public String getChannelName() {
				return channelName;
			}

			public String getDeviceCode() {
				return deviceCode;
			}

			public String getDeviceName() {
				return deviceName;
			}

			public String getExtData() {
				return extData;
			}

			public String getGpsX() {
				return gpsX;
			}

			public String getGpsY() {
				return gpsY;
			}

			public String getHandleDate() {
				return handleDate;
			}

			public String getHandleMessage() {
				return handleMessage;
			}

			public String getHandleStatus() {
				return handleStatus;
			}

			public String getHandleUser() {
				return handleUser;
			}

			public String getMailReceivers() {
				return mailReceivers;
			}

			public String getMemo() {
				return memo;
			}

			public String getPicture() {
				return picture;
			}

			public String getPictureSize() {
				return pictureSize;
			}

			public void setAlarmCode(String alarmCode) {
				this.alarmCode = alarmCode;
			}

			public void setAlarmDate(String alarmDate) {
				this.alarmDate = alarmDate;
			}

			public void setAlarmGrade(String alarmGrade) {
				this.alarmGrade = alarmGrade;
			}

			public void setAlarmId(String alarmId) {
				this.alarmId = alarmId;
			}

			public void setAlarmStatus(String alarmStatus) {
				this.alarmStatus = alarmStatus;
			}

			public void setAlarmType(String alarmType) {
				this.alarmType = alarmType;
			}

			public void setChannelId(String channelId) {
				this.channelId = channelId;
			}

			public void setChannelName(String channelName) {
				this.channelName = channelName;
			}

			public void setDeviceCode(String deviceCode) {
				this.deviceCode = deviceCode;
			}

			public void setDeviceName(String deviceName) {
				this.deviceName = deviceName;
			}

			public void setExtData(String extData) {
				this.extData = extData;
			}

			public void setGpsX(String gpsX) {
				this.gpsX = gpsX;
			}

			public void setGpsY(String gpsY) {
				this.gpsY = gpsY;
			}

			public void setHandleDate(String handleDate) {
				this.handleDate = handleDate;
			}

			public void setHandleMessage(String handleMessage) {
				this.handleMessage = handleMessage;
			}

			public void setHandleStatus(String handleStatus) {
				this.handleStatus = handleStatus;
			}

			public void setHandleUser(String handleUser) {
				this.handleUser = handleUser;
			}

			public void setMailReceivers(String mailReceivers) {
				this.mailReceivers = mailReceivers;
			}

			public void setMemo(String memo) {
				this.memo = memo;
			}

			public void setPicture(String picture) {
				this.picture = picture;
			}

			public void setPictureSize(String pictureSize) {
				this.pictureSize = pictureSize;
			}


			@Override
			public String toString() {
				// Lists every field in declaration order as name:value pairs; null fields print as
				// null, and values are inserted without quoting or escaping.
				return "{alarmId:"+alarmId+",alarmCode:"+alarmCode+",deviceCode:"+deviceCode+",deviceName:"+deviceName+",channelId:"+channelId+",channelName:"+channelName+",alarmStatus:"+alarmStatus+",alarmType:"+alarmType+",alarmDate:"+alarmDate+",alarmGrade:"+alarmGrade+",handleStatus:"+handleStatus+",handleUser:"+handleUser+",handleDate:"+handleDate+",handleMessage:"+handleMessage+",picture:"+picture+",pictureSize:"+pictureSize+",mailReceivers:"+mailReceivers+",memo:"+memo+",gpsX:"+gpsX+",gpsY:"+gpsY+",extData:"+extData+"}";
			}

            /**
             * Parameters follow the field declaration order. Since all are String, swapping two
             * arguments still compiles, so callers must keep to this order.
             */
            public PageDataBean(String alarmId, String alarmCode, String deviceCode, String deviceName, String channelId, String channelName, String alarmStatus, String alarmType, String alarmDate, String alarmGrade, String handleStatus, String handleUser, String handleDate, String handleMessage, String picture, String pictureSize, String mailReceivers, String memo, String gpsX, String gpsY, String extData) {
                this.alarmId = alarmId;
                this.alarmCode = alarmCode;
                this.deviceCode = deviceCode;
                this.deviceName = deviceName;
                this.channelId = channelId;
                this.channelName = channelName;
                this.alarmStatus = alarmStatus;
                this.alarmType = alarmType;
                this.alarmDate = alarmDate;
                this.alarmGrade = alarmGrade;
                this.handleStatus = handleStatus;
                this.handleUser = handleUser;
                this.handleDate = handleDate;
                this.handleMessage = handleMessage;
                this.picture = picture;
                this.pictureSize = pictureSize;
                this.mailReceivers = mailReceivers;
                this.memo = memo;
                this.gpsX = gpsX;
                this.gpsY = gpsY;
                this.extData = extData;
            }
            public PageDataBean(){}
		}
	}
}
