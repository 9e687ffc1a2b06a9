/*
 * Holds a page of area points four levels deep. The outer object has a code, a description and a
 * DataBean; DataBean has a total count as text and a pageData list; each PageDataBean has twelve
 * string fields and a relateObjects list; each RelateObjectsBean has four string fields. Every
 * level has public fields, getters and setters, an empty constructor and an all-field constructor.
 * toString runs down the tree: DataBean joins its entries with its own listToString, and each
 * PageDataBean joins its related objects with a second, matching listToString. One call on the
 * outer object renders everything, e.g.
 * {code:0,desc:ok,data:{totalCount:1,pageData:[{id:...,relateObjects:[{objectType:...}]}]}}.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class OBMSACPAreaPointResp implements Serializable {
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
		return "{code:"+code+",desc:"+desc+",data:"+data+"}";
	}

    public OBMSACPAreaPointResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }
    public OBMSACPAreaPointResp(){}

	public static class DataBean implements Serializable {
		/**
		 * totalCount is text and is set independently of pageData, so it can differ from the
		 * number of entries held.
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
		 * Joins list elements as [a,b], and null or empty gives []. The trailing comma is removed
		 * only after at least one element has been appended, which the empty check guarantees.
		 * Elements must be non-null, since toString is called on each.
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
		 * Raw List: nothing checks that the elements are PageDataBean, and a mismatch surfaces as
		 * ClassCastException only when an element is read as that type. The reference is stored,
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

		public static class PageDataBean implements Serializable {
			public String id;
			public String areaCode;
			public String areaName;
			public String areaPath;
			public String pointName;
			public String pointType;
			public String remark;
			public String mapId;
			public String gpsX;
			public String gpsY;
			/**
			 * boundary is a single string; nothing here parses or validates it, and it is set
			 * independently of gpsX and gpsY.
			 */
			public String boundary;
			public String globalStatus;
			/**
			 * Rendered in toString by this class's own listToString, so null and empty both print
			 * as [].
			 */
			public List<RelateObjectsBean> relateObjects;
			public String getAreaCode() {
				return areaCode;
			}

			public String getAreaName() {
				return areaName;
			}

			public String getAreaPath() {
				return areaPath;
			}

			public String getBoundary() {
				return boundary;
			}

			public String getGlobalStatus() {
				return globalStatus;
			}

			public String getGpsX() {
				return gpsX;
			}

			public String getGpsY() {
				return gpsY;
			}

			public String getId() {
				return id;
			}

			public String getMapId() {
				return mapId;
			}

			public String getPointName() {
				return pointName;
			}

			public String getPointType() {
				return pointType;
			}

			public List<RelateObjectsBean> getRelateObjects() {
				return relateObjects;
			}

			public String getRemark() {
				return remark;
			}

			/**
			 * Behaves the same as DataBean.listToString. This static nested class has no enclosing
			 * instance, so that method cannot be called from here without one. One related object
			 * gives [{objectType:...,readers:...}].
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
				// The list is non-empty here, so the buffer ends in a comma, which this removes;
				// on an empty list it would delete the opening bracket instead.
				sbf.delete(sbf.length()-1, sbf.length());
				sbf.append("]");
				return sbf.toString();
			}
			public void setAreaCode(String areaCode) {
				this.areaCode = areaCode;
			}

			public void setAreaName(String areaName) {
				this.areaName = areaName;
			}

			public void setAreaPath(String areaPath) {
				this.areaPath = areaPath;
			}

			public void setBoundary(String boundary) {
				this.boundary = boundary;
			}

			public void setGlobalStatus(String globalStatus) {
				this.globalStatus = globalStatus;
			}

			public void setGpsX(String gpsX) {
				this.gpsX = gpsX;
			}

			public void setGpsY(String gpsY) {
				this.gpsY = gpsY;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setMapId(String mapId) {
				this.mapId = mapId;
			}

			public void setPointName(String pointName) {
				this.pointName = pointName;
			}

			public void setPointType(String pointType) {
				this.pointType = pointType;
			}

			/**
			 * Raw List: elements that are not RelateObjectsBean are stored unchecked and fail only
			 * when read as that type.
			 */
			public void setRelateObjects(List relateObjects) {
				this.relateObjects = relateObjects;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			@Override
			public String toString() {
				// relateObjects goes through listToString, so a null list appears as [], while
				// other null fields print as null.
				return "{id:"+id+",areaCode:"+areaCode+",areaName:"+areaName+",areaPath:"+areaPath+",pointName:"+pointName+",pointType:"+pointType+",remark:"+remark+",mapId:"+mapId+",gpsX:"+gpsX+",gpsY:"+gpsY+",boundary:"+boundary+",globalStatus:"+globalStatus+",relateObjects:"+listToString(relateObjects)+"}";
			}

            /**
             * Twelve String parameters in field order, followed by the list; same-typed neighbours
             * such as gpsX and gpsY can be swapped without a compile error.
             */
            public PageDataBean(String id, String areaCode, String areaName, String areaPath, String pointName, String pointType, String remark, String mapId, String gpsX, String gpsY, String boundary, String globalStatus, List relateObjects) {
                this.id = id;
                this.areaCode = areaCode;
                this.areaName = areaName;
                this.areaPath = areaPath;
                this.pointName = pointName;
                this.pointType = pointType;
                this.remark = remark;
                this.mapId = mapId;
                this.gpsX = gpsX;
                this.gpsY = gpsY;
                this.boundary = boundary;
                this.globalStatus = globalStatus;
                this.relateObjects = relateObjects;
            }
            public PageDataBean(){}

			public static class RelateObjectsBean implements Serializable {
				public String objectType;
				public String objectCode;
				public String objectName;
				public String readers;
				public String getObjectCode() {
					return objectCode;
				}

				public String getObjectName() {
					return objectName;
				}

				public String getObjectType() {
					return objectType;
				}

				public String getReaders() {
					return readers;
				}

				public void setObjectCode(String objectCode) {
					this.objectCode = objectCode;
				}

				public void setObjectName(String objectName) {
					this.objectName = objectName;
				}

				public void setObjectType(String objectType) {
					this.objectType = objectType;
				}

				public void setReaders(String readers) {
					this.readers = readers;
				}

				@Override
				public String toString() {
					return "{objectType:"+objectType+",objectCode:"+objectCode+",objectName:"+objectName+",readers:"+readers+"}";
				}

                public RelateObjectsBean(String objectType, String objectCode, String objectName, String readers) {
                    this.objectType = objectType;
                    this.objectCode = objectCode;
                    this.objectName = objectName;
                    this.readers = readers;
                }
                public RelateObjectsBean(){}
			}
		}
	}
}
