/*
 * Holds a three-level tree: data is a list of top nodes, each with children, and those children
 * hold a list of leaf entries with a code and a shop name.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiOrganizationTreeResp implements Serializable {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String code;
        public String orgName;
        public int type;
        public List<ChildrenBean> children;

        public static class ChildrenBean implements Serializable {
            public String code;
            public String orgName;
            public int type;
            /**
             * These types fix the depth at three, so nodes nested deeper in the JSON are not read
             * into any field.
             */
            public List<_ChildrenBean> children;

            public static class _ChildrenBean implements Serializable {
                public String code;
                public String shopName;
            }
        }
    }
}
