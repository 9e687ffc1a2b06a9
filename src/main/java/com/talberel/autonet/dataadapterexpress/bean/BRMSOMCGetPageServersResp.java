/*
 * Holds one page of server rows under data.pageData; each row gives the server's code, address and
 * name, usage rates, network speeds, service counts, status and update time.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class BRMSOMCGetPageServersResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<PageDataBean> pageData;

        public static class PageDataBean implements Serializable {
            public String serverCode;
            public String serverIp;
            public String serverName;
            /**
             * The rates, speeds and counts below are all strings, so their units and format come
             * from the server and the caller must parse them.
             */
            public String networkUsageRate;
            public String cpuUsageRate;
            public String diskUsageRate;
            public String ramUsageRate;
            public String networkDownlinkSpeed;
            public String networkUplinkSpeed;
            public String serviceCount;
            public String onlineServiceCount;
            public String offlineServiceCount;
            public String status;
            public String statusName;
            public String updateTime;
        }
    }
}
