/*
 * Carries a server listing reply: code and desc wrap a DataBean whose results list holds one
 * ResultsBean per server, each with code, IP, name, type and status as strings. Every class has
 * public fields plus getters, setters, an empty constructor and an all-fields constructor.
 * toString descends from the reply through listToString to each server's entry.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The Keep annotation stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class OMMSServerGetServersResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public OMMSServerGetServersResp() {}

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
        return "{"
                + "code:"
                + code
                + "," + "desc:"
                + desc
                + "," + "data:"
                + data
                + "}";
    }

    public OMMSServerGetServersResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public List<ResultsBean> results;

        public DataBean() {}

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * Null or empty lists print as []; otherwise each element's toString is followed by a
         * comma and the last comma is cut, so two servers printing {a} and {b} give [{a},{b}].
         */
        public String listToString(List list){
            if (list == null || list.size() == 0) {
            return "[]";
        }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // A null element throws NullPointerException here, since toString is called on it
            // directly.
            for (Object item : list) {
                sb.append(item.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Raw List parameter: the element type is not checked on storing, so a non-ResultsBean
         * element is only caught when it is read as one.
         */
        public void setResults(List results) {
            this.results = results;
        }

        @Override
        public String toString() {
            // Output looks like
            // {results:[{serverCode:c,serverIp:i,serverName:n,serverType:t,status:s}]}, with no
            // quotes, so it is not JSON.
            return "{results:" + listToString(results) + "}";
        }

        public DataBean(List results) {
            this.results = results;
        }

        /**
         * status and serverType are free text here; no set of allowed values is defined or
         * checked.
         */
        public static class ResultsBean implements Serializable {
            public String serverCode;
            public String serverIp;
            public String serverName;
            public String serverType;
            public String status;

            public ResultsBean() {}

            public String getServerCode() {
                return serverCode;
            }

            public String getServerIp() {
                return serverIp;
            }

            public String getServerName() {
                return serverName;
            }

            public String getServerType() {
                return serverType;
            }

            public String getStatus() {
                return status;
            }

            public void setServerCode(String serverCode) {
                this.serverCode = serverCode;
            }

            public void setServerIp(String serverIp) {
                this.serverIp = serverIp;
            }

            public void setServerName(String serverName) {
                this.serverName = serverName;
            }

            public void setServerType(String serverType) {
                this.serverType = serverType;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            @Override
            public String toString() {
                return "{"
                        + "serverCode:"
                        + serverCode
                        + "," + "serverIp:"
                        + serverIp
                        + "," + "serverName:"
                        + serverName
                        + "," + "serverType:"
                        + serverType
                        + "," + "status:"
                        + status
                        + "}";
            }

            /**
             * Parameters follow field order: serverCode, serverIp, serverName, serverType, status.
             * All are strings, so a swapped argument compiles.
             */
            public ResultsBean(String serverCode, String serverIp, String serverName, String serverType, String status) {
                this.serverCode = serverCode;
                this.serverIp = serverIp;
                this.serverName = serverName;
                this.serverType = serverType;
                this.status = status;
            }
        }
    }
}
