package chartbase;

import com.velvara.dhchartsmodule.CustomBarChart;

/**
 * Base of the bar chart renderers: holds the chart, gives it its background colour, and clears it
 * when there is nothing to show.
 */
public class BarChartBase {
    protected final CustomBarChart chart;

    public BarChartBase(int backgroundColor, CustomBarChart chart) {
        this.chart = chart;
        chart.setBackgroundColor(backgroundColor);
    }

    public CustomBarChart getChart() {
        return chart;
    }

    /** Drops the data and any selection, so the chart shows its empty state. */
    public void setEmptyData() {
        chart.highlightValues(null);
        chart.setData(null);
        chart.invalidate();
    }
}
