/*
 * Holds a response code, a description and a nested DataBean whose single field is
 * enablePushMessage. Every field is public and also exposed through getters and setters. toString
 * prints all values in a brace-delimited form and prints the nested bean through its own toString.
 * Instances are Serializable and can be built empty or with all values at once.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BRMSConfiggetpushmessageconfigResp implements Serializable{
	public int code;
	public String desc;
	public DataBean data;
	/**
	 * Leaves code at 0 and desc and data null.
	 */
	public BRMSConfiggetpushmessageconfigResp() {
	}
	public int getCode() {
		return code;
	}
	public DataBean getData() {
		return data;
	}
	public String getDesc() {
		return desc;
	}
	public static class DataBean implements Serializable{
		/**
		 * Kept as a String, not a boolean, so callers must compare its text themselves; it prints
		 * exactly as stored.
		 */
		public String enablePushMessage;
		public DataBean() {
		}
		public String getEnablePushMessage() {
			return enablePushMessage;
		}
		public void setEnablePushMessage(String enablePushMessage) {
			this.enablePushMessage = enablePushMessage;
		}
		@Override
		public String toString() {
			return "{enablePushMessage:"+enablePushMessage+"}";
		}
		public DataBean(String enablePushMessage) {
			this.enablePushMessage=enablePushMessage;
		}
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
		// A missing data field prints as "data:null".
		return "{code:"+code+","
			+ "desc:"+desc+","
			+ "data:"+data+"}";
	}
	public BRMSConfiggetpushmessageconfigResp(int code,
			String desc,
			DataBean data) {
		this.code=code;
		this.desc=desc;
		this.data=data;
	}
}
