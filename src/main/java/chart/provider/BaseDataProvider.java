/*
 * Core data and scale queries that every chart provider offers, including y range and highlight
 * limits.
 */
package chart.provider;

import chart.data.ChartData;

public interface BaseDataProvider {

    // 获取图表数据
    ChartData getData();

    // 获取y轴的最大值
    float getYChartMax();

    // 获取y轴的最小值
    float getYChartMin();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

}
