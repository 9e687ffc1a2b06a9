// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    String getLabel();
    int getEntryCount();
    T getEntryForIndex(int index);
    int getEntryIndex(T e);
    /** The entry whose x is nearest to x; among equal x, the one whose y is nearest to closestToY. */
    T getEntryForXValue(float x, float closestToY);
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    int getColor();
    float getValueTextSize();
    void calcMinMax();
}
