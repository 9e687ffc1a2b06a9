/*
 * Extends the XY provider with access to line chart data.
 */
package chart.provider;

import chart.data.LineChartData;

public interface LineDataProvider extends XYDataProvider {

    LineChartData getLineData();

}
