/*
 * Holds one globalStatus string and renders it either as {globalStatus:value} or as a
 * globalStatus=value line.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OBMSAreaGlobalStatusParam implements Serializable {
	public String globalStatus;
	public String getGlobalStatus() {
		return globalStatus;
	}
    public String getUrlEncodedParam(){
		StringBuilder sbf = new StringBuilder();
		// The value is inserted without percent-encoding and followed by a newline, so status 1
		// gives globalStatus=1 then \n, and a null field gives globalStatus=null.
		sbf.append("globalStatus="+globalStatus+"\n");
		return sbf.toString();
	}
	public void setGlobalStatus(String globalStatus) {
		this.globalStatus = globalStatus;
	}
	@Override
	public String toString() {
		return "{globalStatus:"+globalStatus+"}";
	}

    public OBMSAreaGlobalStatusParam(String globalStatus) {
        this.globalStatus = globalStatus;
    }
    public OBMSAreaGlobalStatusParam(){}
}
