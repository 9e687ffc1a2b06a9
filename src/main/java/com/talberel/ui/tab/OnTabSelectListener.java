/*
 * Callback contract carrying one int, the position reported when a tab is selected.
 */
package com.talberel.ui.tab;

/**
 *
 * Tab改变监听
 *
 */

public interface OnTabSelectListener {
    void onTabSelected(int position);
}
