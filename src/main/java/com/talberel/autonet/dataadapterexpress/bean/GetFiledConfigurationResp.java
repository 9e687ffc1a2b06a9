/*
 * Holds a response with a code, a description and a DataBean listing FieldsBean entries, each with
 * an id, name, value and enable string. The root toString calls DataBean.toString, which joins
 * each field's own toString through listToString. The no-argument constructors leave every
 * reference null until it is set, and every listToString treats a null list as [].
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetFiledConfigurationResp implements Serializable {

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
		// For example code 0, desc "ok" and one field print as
		// {code:0,desc:ok,data:{fields:[{fieldId:...}]}}, with no quoting of values.
		return "{code:"+code+","+"desc:"+desc+","+"data:"+ data +"}";
	}

	public GetFiledConfigurationResp(int code, String desc, DataBean data) {
		this.code = code;
		this.desc = desc;
		this.data = data;
	}


	public GetFiledConfigurationResp() {
	}

	public static class DataBean  implements Serializable{

		public List<FieldsBean> fields;

		public List<FieldsBean> getFields() {
			return fields;
		}

		/**
		 * Joins the elements with commas inside brackets, returning [] for a null or empty list;
		 * the final comma is deleted only after at least one element was appended.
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
		 * The raw List parameter skips the element type check; a wrong element type surfaces as
		 * ClassCastException when it is read as FieldsBean.
		 */
		public void setFields(List fields) {
			this.fields = fields;
		}

		@Override
		public String toString() {
			return "{fields:"+listToString(fields)+"}";
		}

		public DataBean(List fields) {
			this.fields = fields;
		}


		public DataBean() {
		}

		public static class FieldsBean implements Serializable {
			public String fieldId;
			public String fieldName;
			public String fieldValue;
			/**
			 * enable is text, not a boolean, so callers compare its string value themselves; null
			 * is possible when it was never set.
			 */
			public String enable;

			public String getEnable() {
				return enable;
			}

			public String getFieldId() {
				return fieldId;
			}

			public String getFieldName() {
				return fieldName;
			}

			public String getFieldValue() {
				return fieldValue;
			}

			public void setEnable(String enable) {
				this.enable = enable;
			}

			public void setFieldId(String fieldId) {
				this.fieldId = fieldId;
			}

			public void setFieldName(String fieldName) {
				this.fieldName = fieldName;
			}

			public void setFieldValue(String fieldValue) {
				this.fieldValue = fieldValue;
			}

			@Override
			public String toString() {
				return "{fieldId:"+fieldId+","+"fieldName:"+fieldName+","+"fieldValue:"+fieldValue+","+"enable:"+enable+"}";
			}

			/**
			 * All four parameters are Strings in the order id, name, value, enable, so a swapped
			 * argument still compiles.
			 */
			public FieldsBean(String fieldId, String fieldName, String fieldValue, String enable) {
				this.fieldId = fieldId;
				this.fieldName = fieldName;
				this.fieldValue = fieldValue;
				this.enable = enable;
			}

			public FieldsBean() {
			}
		}
	}
}
