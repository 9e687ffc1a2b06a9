/*
 * Holds a response code, a description text and a nested DataBean with a single enableForceComment
 * integer. Every field is public and also exposed through getters and setters. toString prints
 * code and desc, then the nested bean through its own toString, or "null" when data is unset.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AlarmConfigHandleCommentResp implements Serializable{
	public int code;
	public String desc;
	public DataBean data;
	/**
	 * Leaves code at 0 and desc and data null until they are assigned.
	 */
	public AlarmConfigHandleCommentResp() {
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
		 * Plain int, so it reads 0 whenever it was never set.
		 */
		public int enableForceComment;
		public DataBean() {
		}
		public int getEnableForceComment() {
			return enableForceComment;
		}
		public void setEnableForceComment(int enableForceComment) {
			this.enableForceComment = enableForceComment;
		}
		@Override
		public String toString() {
			// Gives, for example, "{enableForceComment:1}".
			return "{enableForceComment:"+enableForceComment+"}";
		}
		public DataBean(int enableForceComment) {
			this.enableForceComment=enableForceComment;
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
	public AlarmConfigHandleCommentResp(int code,
			String desc,
			DataBean data) {
		this.code=code;
		this.desc=desc;
		this.data=data;
	}
}
