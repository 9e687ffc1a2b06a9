/*
 * Carries the vehicle details for one alarm. An outer object with a numeric code and description
 * wraps a single DataBean, not a list, holding the plate number, the type and two pictures as
 * strings, and the colour and brand as ints. Both levels have public fields, getters and setters,
 * an empty constructor and an all-field constructor. toString on the outer object embeds
 * DataBean.toString. @Keep retains the outer class under code shrinking.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OBMSAlarmVehicleDetailResp implements Serializable {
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
		// A missing DataBean prints as data:null.
		return "{code:"+code+",desc:"+desc+",data:"+data+"}";
	}

    public OBMSAlarmVehicleDetailResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }
    public OBMSAlarmVehicleDetailResp(){}

	public static class DataBean implements Serializable {
		public String plateNo;
		public String vehicleType;
		/**
		 * vehicleColor and vehicleBrand are int, so after the empty constructor both report 0
		 * rather than null, and an unset value cannot be told apart from an explicit 0.
		 */
		public int vehicleColor;
		public int vehicleBrand;
		public String vehiclePicture;
		public String plateNoPicture;

		public String getPlateNo() {
			return plateNo;
		}

		public String getPlateNoPicture() {
			return plateNoPicture;
		}

		public int getVehicleBrand() {
			return vehicleBrand;
		}

		public int getVehicleColor() {
			return vehicleColor;
		}

		public String getVehiclePicture() {
			return vehiclePicture;
		}

		public String getVehicleType() {
			return vehicleType;
		}

		public void setPlateNo(String plateNo) {
			this.plateNo = plateNo;
		}

		public void setPlateNoPicture(String plateNoPicture) {
			this.plateNoPicture = plateNoPicture;
		}

		public void setVehicleBrand(int vehicleBrand) {
			this.vehicleBrand = vehicleBrand;
		}

		public void setVehicleColor(int vehicleColor) {
			this.vehicleColor = vehicleColor;
		}

		public void setVehiclePicture(String vehiclePicture) {
			this.vehiclePicture = vehiclePicture;
		}

		public void setVehicleType(String vehicleType) {
			this.vehicleType = vehicleType;
		}

		@Override
		public String toString() {
			return "{plateNo:"+plateNo+",vehicleType:"+vehicleType+",vehicleColor:"+vehicleColor+",vehicleBrand:"+vehicleBrand+",vehiclePicture:"+vehiclePicture+",plateNoPicture:"+plateNoPicture+"}";
		}

        /**
         * Argument order matches the fields. The two int parameters sit between the string ones,
         * and swapping colour and brand still compiles.
         */
        public DataBean(String plateNo, String vehicleType, int vehicleColor, int vehicleBrand, String vehiclePicture, String plateNoPicture) {
            this.plateNo = plateNo;
            this.vehicleType = vehicleType;
            this.vehicleColor = vehicleColor;
            this.vehicleBrand = vehicleBrand;
            this.vehiclePicture = vehiclePicture;
            this.plateNoPicture = plateNoPicture;
        }
        public DataBean(){}
	}
}
