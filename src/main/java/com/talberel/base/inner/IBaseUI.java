/*
 * Declares the shared UI helpers a screen delegates to: click wiring, progress dialog control,
 * toasts and screen metrics.
 */
package com.talberel.base.inner;

import android.view.View;

/**
 * 基本操作
 */
public interface IBaseUI {

    void setOnClickListener(View.OnClickListener clickListener, View... views);

    void showProgressDialog();

    void showProgressDialogWithoutContent();

    void showProgressDialog(int msg);

    /**
     * BaseUiImpl treats this flag as whether the dialog can be cancelled.
     */
    void showProgressDialog(boolean msg);

    void dismissProgressDialog();

    boolean isDialogShowing();

    void toast(String message);

    void toast(int message);

    float getScreenDensity();

    int getScreenWidth();

    int getScreenHeight();

}
