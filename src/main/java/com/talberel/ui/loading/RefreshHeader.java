package com.talberel.ui.loading;

/**
 * The header a {@link LoadRefreshLayout} shows above its content while it is pulled down and
 * while it refreshes.
 */
public interface RefreshHeader {

    /** How far the pull is, from 0 to 1 (1: releasing now refreshes). */
    void setProgress(float progress);

    /** Refreshing has started. */
    void start();

    /** Refreshing has finished. */
    void stop();
}
