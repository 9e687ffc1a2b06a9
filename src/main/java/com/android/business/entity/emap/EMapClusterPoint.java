package com.android.business.entity.emap;

/**
 * Several channels shown as one point; count says how many.
 */
public class EMapClusterPoint extends EMapPoint {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
