/*
 * Extends the XY provider with access to candle chart data.
 */
package chart.provider;

import chart.data.CandleData;

public interface CandleDataProvider extends XYDataProvider {

    CandleData getCandleData();

}
