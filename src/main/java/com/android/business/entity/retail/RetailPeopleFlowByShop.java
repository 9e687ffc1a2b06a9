/*
 * Holds a shop's people-flow result: current and entered totals, a date list, and named data
 * series for the total, each area and other y-axis values.
 */
package com.android.business.entity.retail;

import java.util.List;

public class RetailPeopleFlowByShop {
    public int currentTotal;
    public int enteredTotal;
    public List<String> dateList;
    public YAxisBean totalBean;
    public List<YAxisBean> areaBeans;
    public List<YAxisBean> yAxisBeans;


    public static class YAxisBean {
        public final String name;
        public final List<String> data;

        /**
         * Name and list reference are final, though the list contents can still change.
         */
        public YAxisBean(final String name, final List<String> data) {
            this.name = name;
            this.data = data;
        }
    }
}
