/*
 * Holds a list of areas returned under a numeric code and description. The outer object wraps a
 * DataBean whose results list holds ResultsBean entries, each a flat set of nine string fields.
 * Fields are public and also reachable through getters and setters, and each level has an empty
 * constructor and an all-field constructor. toString nests level by level: the outer text embeds
 * DataBean.toString, which joins each entry's toString through listToString. @Keep retains the
 * outer class under code shrinking, and Serializable is declared on each level.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class OBMSACPAreaListResp implements Serializable {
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
		// A null data prints as null; otherwise DataBean.toString supplies the nested text.
		return "{code:"+code+",desc:"+desc+",data:"+data+"}";
	}

    public OBMSACPAreaListResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }
    public OBMSACPAreaListResp(){}

	public static class DataBean implements Serializable {
		public List<ResultsBean> results;
		public List<ResultsBean> getResults() {
			return results;
		}
		/**
		 * Null or empty gives []. Otherwise each element's toString is followed by a comma and the
		 * last comma is deleted, so two entries give [{...},{...}]. Elements must be non-null.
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
			sbf.delete(sbf.length()-1, sbf.length());
			sbf.append("]");
			return sbf.toString();
		}
		/**
		 * Raw List parameter: elements are not type-checked when stored, so a wrong element type
		 * only surfaces as ClassCastException when read through getResults as ResultsBean. The
		 * list reference itself is kept, not copied.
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
        public DataBean(){}

		/**
		 * parentAreaCode and childNum are plain strings; nothing here links an entry to its parent
		 * or checks childNum against any count of results.
		 */
		public static class ResultsBean implements Serializable {
			public String areaCode;
			public String parentAreaCode;
			public String areaName;
			public String icon;
			public String remark;
			public String mapId;
			public String globalStatus;
			public String childNum;
			public String authority;

			public String getAreaCode() {
				return areaCode;
			}

			public String getAreaName() {
				return areaName;
			}

			public String getAuthority() {
				return authority;
			}

			public String getChildNum() {
				return childNum;
			}

			public String getGlobalStatus() {
				return globalStatus;
			}

			public String getIcon() {
				return icon;
			}

			public String getMapId() {
				return mapId;
			}

			public String getParentAreaCode() {
				return parentAreaCode;
			}

			public String getRemark() {
				return remark;
			}

			public void setAreaCode(String areaCode) {
				this.areaCode = areaCode;
			}

			public void setAreaName(String areaName) {
				this.areaName = areaName;
			}

			public void setAuthority(String authority) {
				this.authority = authority;
			}

			public void setChildNum(String childNum) {
				this.childNum = childNum;
			}

			public void setGlobalStatus(String globalStatus) {
				this.globalStatus = globalStatus;
			}

			public void setIcon(String icon) {
				this.icon = icon;
			}

			public void setMapId(String mapId) {
				this.mapId = mapId;
			}

			public void setParentAreaCode(String parentAreaCode) {
				this.parentAreaCode = parentAreaCode;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			@Override
			public String toString() {
				return "{areaCode:"+areaCode+",parentAreaCode:"+parentAreaCode+",areaName:"+areaName+",icon:"+icon+",remark:"+remark+",mapId:"+mapId+",globalStatus:"+globalStatus+",childNum:"+childNum+",authority:"+authority+"}";
			}

            public ResultsBean(String areaCode, String parentAreaCode, String areaName, String icon, String remark, String mapId, String globalStatus, String childNum, String authority) {
                this.areaCode = areaCode;
                this.parentAreaCode = parentAreaCode;
                this.areaName = areaName;
                this.icon = icon;
                this.remark = remark;
                this.mapId = mapId;
                this.globalStatus = globalStatus;
                this.childNum = childNum;
                this.authority = authority;
            }
            public ResultsBean(){}
		}
	}
}
