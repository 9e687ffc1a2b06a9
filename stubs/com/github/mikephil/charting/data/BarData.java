// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    @SuppressWarnings("unchecked")
    public BarData(List<? extends IBarDataSet> dataSets) {
        super((List<IBarDataSet>) dataSets);
    }

    public float getBarWidth() { return mBarWidth; }
    /** Width of one bar in x units. */
    public void setBarWidth(float width) { mBarWidth = width; }

    /** Width of one group: a bar and a bar space per data set, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * Places the i-th entry of every set side by side in group i, which starts at
     * fromX + i * group width: half the group space, then each set's bar in its own slot.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        int most = 0;
        for (IBarDataSet set : mDataSets) most = Math.max(most, set.getEntryCount());
        for (int i = 0; i < most; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x + barSpace / 2f + mBarWidth / 2f);
                x += mBarWidth + barSpace;
            }
        }
        notifyDataChanged();
    }
}
