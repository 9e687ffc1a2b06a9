/*
 * Models one page of a room listing reply: an integer code and a desc text wrap a DataBean, which
 * holds the page's rows as PageDataBean entries plus nextPage and totalCount. Each class has
 * public fields along with getters and setters, and offers both an empty constructor and an
 * all-fields constructor, so it can be filled field by field or in one call. toString works
 * top-down: the outer object prints data through DataBean.toString, which prints the rows through
 * listToString, which in turn calls each row's own toString.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation tells code shrinking to leave this class and its members in place
 * under their names, instead of stripping or renaming them.
 */
@Keep
public class OBMSVtalkConfigRoomPageResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public OBMSVtalkConfigRoomPageResp() {}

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
        // Produces {code:…,desc:…,data:…} with values neither quoted nor escaped and null printed
        // as the word null, so the text is not JSON; for example code 0, desc ok and no data give
        // {code:0,desc:ok,data:null}.
        return "{"
                + "code:"
                + code
                + "," + "desc:"
                + desc
                + "," + "data:"
                + data
                + "}";
    }

    public OBMSVtalkConfigRoomPageResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * The setter and constructor take a raw List while pageData is declared as a list of
     * PageDataBean, so the element type is not checked when storing; a wrong element only fails
     * with ClassCastException where it is read as a PageDataBean.
     */
    public static class DataBean implements Serializable {
        public List<PageDataBean> pageData;
        /**
         * nextPage and totalCount are text, not numbers, so any paging or count arithmetic needs
         * the caller to parse them first.
         */
        public String nextPage;
        public String totalCount;

        public DataBean() {}

        public String getNextPage() {
            return nextPage;
        }

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public String getTotalCount() {
            return totalCount;
        }

        /**
         * Joins the elements' toString results with commas inside brackets: null or empty gives
         * [], and for two rows printing {a} and {b} the loop builds [{a},{b}, and the delete then
         * leaves [{a},{b}]. Because of the early return, that delete always removes a comma and
         * never the opening bracket.
         */
        public String listToString(List list){
            if (list == null || list.size() == 0) {
            return "[]";
        }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // A null element fails here with NullPointerException, since toString is called on it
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

        public void setNextPage(String nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageData(List pageData) {
            this.pageData = pageData;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        @Override
        public String toString() {
            return "{"
                    + "pageData:"
                    + listToString(pageData)
                    + "," + "nextPage:"
                    + nextPage
                    + "," + "totalCount:"
                    + totalCount
                    + "}";
        }

        public DataBean(List pageData, String nextPage, String totalCount) {
            this.pageData = pageData;
            this.nextPage = nextPage;
            this.totalCount = totalCount;
        }

        public static class PageDataBean implements Serializable {
            public String roomCode;
            public String sipId;
            public String roomName;
            public String personNo;
            public String hasVTH;
            public String houseHolder;
            public String deviceCode;

            public PageDataBean() {}

            public String getDeviceCode() {
                return deviceCode;
            }

            public String getHasVTH() {
                return hasVTH;
            }

            public String getHouseHolder() {
                return houseHolder;
            }

            public String getPersonNo() {
                return personNo;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getSipId() {
                return sipId;
            }

            public void setDeviceCode(String deviceCode) {
                this.deviceCode = deviceCode;
            }

            public void setHasVTH(String hasVTH) {
                this.hasVTH = hasVTH;
            }

            public void setHouseHolder(String houseHolder) {
                this.houseHolder = houseHolder;
            }

            public void setPersonNo(String personNo) {
                this.personNo = personNo;
            }

            public void setRoomCode(String roomCode) {
                this.roomCode = roomCode;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setSipId(String sipId) {
                this.sipId = sipId;
            }

            @Override
            public String toString() {
                return "{"
                        + "roomCode:"
                        + roomCode
                        + "," + "sipId:"
                        + sipId
                        + "," + "roomName:"
                        + roomName
                        + "," + "personNo:"
                        + personNo
                        + "," + "hasVTH:"
                        + hasVTH
                        + "," + "houseHolder:"
                        + houseHolder
                        + "," + "deviceCode:"
                        + deviceCode
                        + "}";
            }

            /**
             * Arguments follow field order: roomCode, sipId, roomName, personNo, hasVTH,
             * houseHolder, deviceCode. All seven are strings, so a swapped pair compiles without
             * complaint.
             */
            public PageDataBean(String roomCode, String sipId, String roomName, String personNo, String hasVTH, String houseHolder, String deviceCode) {
                this.roomCode = roomCode;
                this.sipId = sipId;
                this.roomName = roomName;
                this.personNo = personNo;
                this.hasVTH = hasVTH;
                this.houseHolder = houseHolder;
                this.deviceCode = deviceCode;
            }
        }
    }
}
