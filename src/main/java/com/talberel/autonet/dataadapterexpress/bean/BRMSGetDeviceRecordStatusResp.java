/*
 * Holds a response code, a description and a DataBean that wraps a list of ResultsBean entries.
 * Each entry carries a channelId, a streamType and a status, all kept as strings. toString works
 * from the outside in: the outer object prints code and desc, DataBean prints its list through
 * listToString, and each entry prints its own three fields. Every field is public with matching
 * getters and setters, and all types are Serializable.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class


BRMSGetDeviceRecordStatusResp implements Serializable{
	public int code;
	public String desc;
	public DataBean data;
	public BRMSGetDeviceRecordStatusResp() {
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
		 * Null until set; listToString renders both null and empty as "[]".
		 */
		public List<ResultsBean> results;
		public DataBean() {
		}
		public List<ResultsBean> getResults() {
			return results;
		}
		public static class ResultsBean implements Serializable{
			public String channelId;
			public String streamType;
			/**
			 * Free text exactly as received; nothing here checks it against a fixed set of values.
			 */
			public String status;
			public ResultsBean() {
			}
			public String getChannelId() {
				return channelId;
			}
			public String getStatus() {
				return status;
			}
			public String getStreamType() {
				return streamType;
			}
			public void setChannelId(String channelId) {
				this.channelId = channelId;
			}
			public void setStatus(String status) {
				this.status = status;
			}
			public void setStreamType(String streamType) {
				this.streamType = streamType;
			}
			@Override
			public String toString() {
				// Gives, for example, "{channelId:1,streamType:main,status:on}".
				return "{channelId:"+channelId+","
					+ "streamType:"+streamType+","
					+ "status:"+status+"}";
			}
			public ResultsBean(String channelId,
					String streamType,
					String status) {
				this.channelId=channelId;
				this.streamType=streamType;
				this.status=status;
			}
		}
		/**
		 * Takes a raw List, so elements that are not ResultsBean are stored without a check and
		 * fail only when read as ResultsBean.
		 */
		public void setResults(List results) {
        this.results = results;
    }
	    /**
	     * Joins each element's toString with commas inside brackets, then removes the final comma;
	     * two entries give "[{...},{...}]". A null element throws NullPointerException.
	     */
	    public String listToString(List list){
        if(list==null||list.size()==0){
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for(Object o:list){
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
    }
		@Override
		public String toString() {
			// Produces, for example, "{results:[]}" when the list is empty or null.
			return "{results:"+listToString(results)+"}";
		}
		/**
		 * Keeps the caller's list reference, so later changes to that list are visible here.
		 */
		public DataBean(List results) {
			this.results=results;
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
	public BRMSGetDeviceRecordStatusResp(int code,
			String desc,
			DataBean data) {
		this.code=code;
		this.desc=desc;
		this.data=data;
	}
}
