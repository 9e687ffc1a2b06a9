/*
 * Extends the XY provider with bar data and the flags that control bar drawing.
 */
package chart.provider;

import chart.data.BarChartData;

public interface BarDataProvider extends XYDataProvider {

    BarChartData getBarData();

    boolean isDrawValueAboveBarEnabled();

    boolean isDrawBarShadowEnabled();

    boolean isHighlightFullBarEnabled();
}
