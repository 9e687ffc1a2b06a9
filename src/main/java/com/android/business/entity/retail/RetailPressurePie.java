/*
 * Pairs a pressure level with its shop count; count defaults to 0, and the fields stay public next
 * to their accessors.
 */
package com.android.business.entity.retail;

import java.io.Serializable;

/** How many shops stand at one pressure level. */
public class RetailPressurePie implements Serializable {
    public String level;
    public int count;
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
