package chartbase;

import com.velvara.dhchartsmodule.CustomLineChart;

/**
 * Base of the line chart renderers: holds the chart, gives it its background colour, shows or
 * hides its legend, and clears it when there is nothing to show.
 */
public class LineChartBase {
    protected final CustomLineChart chart;

    public LineChartBase(int backgroundColor, CustomLineChart chart, boolean showLegend) {
        this.chart = chart;
        chart.setBackgroundColor(backgroundColor);
        chart.getLegend().setEnabled(showLegend);
    }

    public CustomLineChart getChart() {
        return chart;
    }

    /** Drops the data and any selection, so the chart shows its empty state. */
    public void setEmptyData() {
        chart.highlightValues(null);
        chart.setData(null);
        chart.invalidate();
    }
}
