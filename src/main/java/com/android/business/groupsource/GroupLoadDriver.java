package com.android.business.groupsource;

/**
 * How the organisation tree orders its nodes: the sort mode the user picked (0 as the platform
 * gives them, 1 by name) and whether sorting is on.
 */
public class GroupLoadDriver {
    private static final GroupLoadDriver INSTANCE = new GroupLoadDriver();
    private volatile int sortMode;
    private volatile boolean sortEnable = true;

    public static GroupLoadDriver getInstance() {
        return INSTANCE;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public boolean isSortEnable() {
        return sortEnable;
    }

    public void setSortEnable(boolean sortEnable) {
        this.sortEnable = sortEnable;
    }
}
