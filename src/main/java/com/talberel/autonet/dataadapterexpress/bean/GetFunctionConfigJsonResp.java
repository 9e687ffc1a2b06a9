/*
 * Holds a response with a code, a description and a DataBean carrying one jsonData string. The
 * JSON text is stored as is and never parsed here, so callers must decode it themselves. toString
 * prints the root and then data through DataBean.toString.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetFunctionConfigJsonResp implements Serializable {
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

	public void setData(DataBean mData) {
		this.data = mData;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		return "{code:"+code+","+"desc:"+desc+","+"data:"+ data +"}";
	}

	public GetFunctionConfigJsonResp(int code, String desc, DataBean data) {
		this.code = code;
		this.desc = desc;
		this.data = data;
	}


	public GetFunctionConfigJsonResp() {
	}

	public static class DataBean implements Serializable{
		/**
		 * Kept as a raw string; any parsing and error handling for bad JSON happen outside this
		 * class.
		 */
		public String jsonData;

		public String getJsonData() {
			return jsonData;
		}

		public void setJsonData(String jsonData) {
			this.jsonData = jsonData;
		}

		@Override
		public String toString() {
			// Embeds jsonData with no escaping, so the result is a debug string; for example a
			// jsonData of {} prints {jsonData:{}}.
			return "{jsonData:"+jsonData+"}";
		}

		public DataBean(String jsonData) {
			this.jsonData = jsonData;
		}

		public DataBean() {
		}
	}
}
