/*
 * Extends the XY provider with access to bubble chart data.
 */
package chart.provider;

import chart.data.BubbleData;

public interface BubbleDataProvider extends XYDataProvider {

    BubbleData getBubbleData();

}
