/*
 * Holds an organisation code, a page and a page size as strings, and renders them either as
 * name:value text or as key=value lines.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OBMSVtalkConfigRoomPageParam implements Serializable {
	public String orgCode;
	public String page;
	public String pageSize;
	public String getOrgCode() {
		return orgCode;
	}

	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}
    public String getUrlEncodedParam(){
		StringBuilder sbf = new StringBuilder();
		// The pairs come in the fixed order orgCode, page, pageSize, each ending in a newline,
		// with values inserted unencoded. For A, 1 and 20 the result is
		// orgCode=A\npage=1\npageSize=20\n, and any null field appears as null.
		sbf.append("orgCode="+orgCode+"\n");
		sbf.append("page="+page+"\n");
		sbf.append("pageSize="+pageSize+"\n");
		return sbf.toString();
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String toString() {
		return "{orgCode:"+orgCode+",page:"+page+",pageSize:"+pageSize+"}";
	}

    public OBMSVtalkConfigRoomPageParam(String orgCode, String page, String pageSize) {
        this.orgCode = orgCode;
        this.page = page;
        this.pageSize = pageSize;
    }
    public OBMSVtalkConfigRoomPageParam(){}
}
