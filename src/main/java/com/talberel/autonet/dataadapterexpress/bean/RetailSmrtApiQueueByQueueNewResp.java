/*
 * Response for the newer queue-area curve chart, carrying a status code, a description and a
 * DataBean. The DataBean combines one x-axis, a UnifiedXAxisBean with a name and a list of label
 * strings, with two series groups, current and compare, both of type
 * RetailSmrtApiQueueByQueueData. toString nests downward: the outer object prints the DataBean,
 * the DataBean prints the axis and both groups, and the axis prints its labels through its own
 * listToString. All types are public mutable holders, Serializable and kept by @Keep.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 排队区域曲线图-新 返回类
 */
@Keep
public class RetailSmrtApiQueueByQueueNewResp implements Serializable {

    public int code;//状态码
    public String desc;//描述
    /**
     * data : {"unifiedXAxis":{"name":"string","data":["string"]},"current":{"peopleFlows":[{"name":"string","data":[0]}]},"compare":{"peopleFlows":[{"name":"string","data":[0]}]}}
     */

    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // Each part uses string concatenation, so a null desc or data prints as null instead of
        // throwing, and an unset code prints as 0.
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                "}";
    }

    public RetailSmrtApiQueueByQueueNewResp() {

    }

    public RetailSmrtApiQueueByQueueNewResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    // 为了方便访问数据而使用固定的类
    public static class DataBean implements Serializable {
        /**
         * unifiedXAxis : {"name":"string","data":["string"]}
         * current : {"peopleFlows":[{"name":"string","data":[0]}]}
         * compare : {"peopleFlows":[{"name":"string","data":[0]}]}
         */

        public UnifiedXAxisBean unifiedXAxis;
        /**
         * Uses the same RetailSmrtApiQueueByQueueData type that RetailSmrtApiQueueByQueueResp.data
         * holds, as compare does, so any change to that type affects both responses.
         */
        public RetailSmrtApiQueueByQueueData current;
        /**
         * It is held separately from current, so the two can be set, replaced or left null on
         * their own; toString prints current first and then compare.
         */
        public RetailSmrtApiQueueByQueueData compare;

        public UnifiedXAxisBean getUnifiedXAxis() {
            return unifiedXAxis;
        }

        public void setUnifiedXAxis(UnifiedXAxisBean unifiedXAxis) {
            this.unifiedXAxis = unifiedXAxis;
        }

        public RetailSmrtApiQueueByQueueData getCurrent() {
            return current;
        }

        public void setCurrent(RetailSmrtApiQueueByQueueData current) {
            this.current = current;
        }

        public RetailSmrtApiQueueByQueueData getCompare() {
            return compare;
        }

        public void setCompare(RetailSmrtApiQueueByQueueData compare) {
            this.compare = compare;
        }

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "unifiedXAxis:" + unifiedXAxis +
                    ",current:" + current +
                    ",compare:" + compare +
                    "}";
        }

        public DataBean() {

        }

        /**
         * None of the arguments is copied; the bean keeps the given references, so later changes
         * to those objects show through here.
         */
        public DataBean(UnifiedXAxisBean unifiedXAxis, RetailSmrtApiQueueByQueueData current, RetailSmrtApiQueueByQueueData compare) {
            this.unifiedXAxis = unifiedXAxis;
            this.current = current;
            this.compare = compare;
        }
    }

    /**
     * Declared directly in the response class rather than inside DataBean, so it is reached as
     * RetailSmrtApiQueueByQueueNewResp.UnifiedXAxisBean. It holds the axis title in name and the
     * ordered labels in data.
     */
    public static class UnifiedXAxisBean implements Serializable {
        /**
         * name : string
         * data : ["string"]
         */

        public String name;
        public List<String> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List data) {
            this.data = data;
        }

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "name:" + name +
                    ",data:" + listToString(data) +
                    "}";
        }

        /**
         * Joins the same way as the other list printers: null or empty gives "[]", otherwise
         * labels are comma-joined with no spaces, e.g. labels 08:00 and 09:00 give
         * "[08:00,09:00]". Labels must be non-null since each one is dereferenced.
         */
        public String listToString(List list) {
            if(list == null || list.size() == 0 ){
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(Object obj : list) {
                sb.append(obj.toString()).append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1,sb.length());
            sb.append("]");
            return sb.toString();
        }

        public UnifiedXAxisBean() {

        }

        /**
         * Keeps the given list reference, so the caller's later edits to that list change the axis
         * labels too.
         */
        public UnifiedXAxisBean(String name, List data) {
            this.name = name;
            this.data = data;
        }
    }
}
