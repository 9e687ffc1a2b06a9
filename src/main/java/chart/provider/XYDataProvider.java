/*
 * Adds per-axis transforms, axis inversion and the visible x range to the base provider.
 */
package chart.provider;

import chart.axis.YAxis;
import chart.data.BarLineScatterCandleBubbleData;
import chart.utils.Transformer;

public interface XYDataProvider extends BaseDataProvider {

    /**
     * Covariant override that narrows the base getData result to XY data.
     */
    BarLineScatterCandleBubbleData getData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);

    float getLowestVisibleX();

    float getHighestVisibleX();
}
