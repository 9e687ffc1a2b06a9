/*
 * Extends the XY provider with access to scatter chart data.
 */
package chart.provider;

import chart.data.ScatterData;

public interface ScatterDataProvider extends XYDataProvider {

    ScatterData getScatterData();

}
