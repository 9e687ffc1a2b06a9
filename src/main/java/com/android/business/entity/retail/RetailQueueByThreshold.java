package com.android.business.entity.retail;

import java.io.Serializable;
import java.util.List;

/** Queue figures over time: x axis labels and one series per threshold. */
public class RetailQueueByThreshold implements Serializable {
    public String name;
    public List<String> xAxis;
    public List<YAxisBean> yAxis;

    public static class YAxisBean implements Serializable {
        public String name;
        public List<Integer> data;
        public YAxisBean(String name, List<Integer> data) { this.name = name; this.data = data; }
    }
}
