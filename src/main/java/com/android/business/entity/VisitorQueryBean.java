/*
 * Holds the paging and name filter of a visitor list request as three text fields behind plain
 * getters and setters, with no checks or defaults.
 */
package com.android.business.entity;

/**
 * Which visitors to list: page, page size and a name filter.
 */
public class VisitorQueryBean implements java.io.Serializable {
    /**
     * Page and size are kept as strings, so nothing here parses them or rejects zero.
     */
    private String page;
    private String pageSize;
    private String visitorName;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }
}
