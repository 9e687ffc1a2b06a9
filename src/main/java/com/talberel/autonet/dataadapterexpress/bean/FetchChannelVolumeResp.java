/*
 * Holds a response with a code, a description and a DataBean whose results list pairs each
 * channelId with a list of volume strings. toString chains from the root through DataBean to each
 * ResultsBean, and each list goes through that level's own listToString. Fields are public and
 * also have getters and setters, so a caller can fill the object either way.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class FetchChannelVolumeResp implements Serializable {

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
		// Prints data through DataBean.toString, or as "null" when data is absent; for example
		// {code:0,desc:ok,data:{results:[]}}.
		return "{code:"+code+","+"desc:"+desc+","+"data:"+ data +"}";
	}

	public FetchChannelVolumeResp(int code, String desc, DataBean data) {
		this.code = code;
		this.desc = desc;
		this.data = data;
	}


	public FetchChannelVolumeResp() {
	}

	public static class DataBean implements Serializable{
		public List<ResultsBean> results;

		public List<ResultsBean> getResults() {
			return results;
		}

		/**
		 * A null or empty list gives []; otherwise the elements are joined with commas and the
		 * final comma is removed, so two results print as [{...},{...}]. A null element throws
		 * NullPointerException.
		 */
		public String listToString(List list) {
			if (list == null || list.size() == 0) {
				return "[]";
			}
			StringBuffer buffer = new StringBuffer();
			buffer.append("[");
			for (Object e : list) {
				buffer.append(e.toString());
				buffer.append(",");
			}
			buffer.delete(buffer.length() - 1, buffer.length());
			buffer.append("]");
			return buffer.toString();
		}

		/**
		 * Takes a raw List, so elements are not type-checked until they are read as ResultsBean.
		 */
		public void setResults(List results) {
			this.results = results;
		}

		@Override
		public String toString() {
			return "{results:"+listToString(results)+"}";
		}

		public DataBean(List results) {
			this.results = results;
		}


		public DataBean() {
		}

		public static class ResultsBean implements Serializable{
			public String channelId;
			/**
			 * The volume values are Strings and are never parsed here; for example volumes "1" and
			 * "2" print as [1,2].
			 */
			public List<String> volumes;

			public String getChannelId() {
				return channelId;
			}

			public List<String> getVolumes() {
				return volumes;
			}

			public String listToString(List list) {
				if (list == null || list.size() == 0) {
					return "[]";
				}
				StringBuffer buffer = new StringBuffer();
				buffer.append("[");
				for (Object e : list) {
					buffer.append(e.toString());
					buffer.append(",");
				}
				buffer.delete(buffer.length() - 1, buffer.length());
				buffer.append("]");
				return buffer.toString();
			}

			public void setChannelId(String channelId) {
				this.channelId = channelId;
			}

			public void setVolumes(List volumes) {
				this.volumes = volumes;
			}

			@Override
			public String toString() {
				return "{channelId:"+channelId+","+"volumes:"+listToString(volumes)+"}";
			}

			public ResultsBean(String channelId, List volumes) {
				this.channelId = channelId;
				this.volumes = volumes;
			}

			public ResultsBean() {
			}
		}
	}
}
