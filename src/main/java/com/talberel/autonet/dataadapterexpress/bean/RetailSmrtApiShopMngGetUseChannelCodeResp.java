/*
 * Wraps a list of strings held under data; listToString turns it into bracketed, comma-separated
 * text for toString, so a null or empty list prints as {data:[]}.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

 /*zdyhcd:RetailSmrtApiShopMngGetUseChannelCodeResp*/
@Keep
public class RetailSmrtApiShopMngGetUseChannelCodeResp  implements Serializable {

    public List<String> data;

     /*zdyhcd:getData*/
    @Keep
    public List<String> getData() {
        return this.data;
    }

    public String listToString(List list) {
        // Returning [] here matters: on an empty list the delete below would otherwise remove the
        // opening bracket.
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj : list) {
            sb.append(obj.toString()).append(",");
        }
        // Strings a and b build [a,b, and deleting the last comma yields [a,b]; a null element
        // would fail on toString.
        sb.delete(sb.length() - 1, sb.length()).append("]");
        return sb.toString();
    }

     /*zdyhcd:RetailSmrtApiShopMngGetUseChannelCodeResp*/
    public RetailSmrtApiShopMngGetUseChannelCodeResp() {
    }

     /*zdyhcd:setData*/
    @Keep
    public void setData(List<String> data) {
        this.data = data;
    }

     /*zdyhcd:toString*/
    @Keep
    public String toString() {
        return "{data:" + listToString(data) + "}";
    }

     /*zdyhcd:data*/
    public RetailSmrtApiShopMngGetUseChannelCodeResp(List<String> data) {
        this.data = data;
    }
}
