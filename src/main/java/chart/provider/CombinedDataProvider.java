/*
 * Joins all five XY provider kinds so one chart can supply every data type.
 */
package chart.provider;

import chart.data.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

    CombinedData getCombinedData();
}
