/*
 * Implements IBaseUI for one Activity by wiring click listeners, showing toasts that skip empty
 * input, reusing a single progress dialog and reporting screen metrics. The dialog is built once
 * in the constructor, and each show variant acts only when it is not already showing, so repeated
 * calls never stack dialogs. dismissProgressDialog is the only method here that closes it.
 */
package com.talberel.base.inner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.talberel.corelib.R;

import utils.ToastUtils;

public class BaseUiImpl implements IBaseUI {
    /**
     * Kept so dismissProgressDialog can check whether the owning Activity is still alive before
     * dismissing.
     */
    private Context context;
    /**
     * One dialog per instance, shared by every show variant and by dismissProgressDialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Filled once in the constructor, so the screen getters report the display size at
     * construction time.
     */
    private DisplayMetrics metric;

    /**
     * The context must be an Activity, because the constructor casts it to read the display
     * metrics; any other Context throws ClassCastException.
     */
    public BaseUiImpl(Context context) {
        metric = new DisplayMetrics();
        this.context = context;
        mProgressDialog = new ProgressDialog(context, R.style.wait_dialog_style);
        // Only a tap outside the dialog is blocked here; whether back cancels it is set per call
        // by the show variants.
        mProgressDialog.setCanceledOnTouchOutside(false);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener, View... views) {
        for (View view : views) {
            if (null != view) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public void toast(String message) {
        // A null or empty message produces no toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(message);
    }

    @Override
    public void toast(int resId) {
        // Zero is never a valid Android resource id, so it is treated as "no message".
        if (resId == 0) {
            return;
        }
        ToastUtils.showToast(resId);
    }

    @Override
    public void showProgressDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            // The content view is set after show() because showing a ProgressDialog installs its
            // own layout, which would replace one set earlier.
            mProgressDialog.setContentView(R.layout.common_request_layout);
        }
    }

    @Override
    public void showProgressDialog(int msg) {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.common_request_layout);
            // The text view exists only in the custom layout, so it can be looked up only after
            // setContentView; if it is missing, the message is skipped.
            TextView contentTV = (TextView) mProgressDialog.findViewById(R.id.tx_content);
            if (contentTV != null) {
                contentTV.setText(msg);
            }
        }
    }

    @Override
    public void showProgressDialog(boolean mCancelable) {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            // Cancelability is set before showing, and it stays in effect until
            // dismissProgressDialog resets it to true.
            mProgressDialog.setCancelable(mCancelable);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.common_request_layout);
        }
    }

    @Override
    public void showProgressDialogWithoutContent() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.common_transparent_layout);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Resets any non-cancelable state from the show variants so the next show starts
            // cancelable unless it changes this.
            mProgressDialog.setCancelable(true);
            if (context instanceof Activity) {
                // If the Activity is finishing or destroyed, dismiss is skipped and the dialog
                // still reports itself as showing.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    mProgressDialog.dismiss();
                }
            } else {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean isDialogShowing() {
        return mProgressDialog != null ? mProgressDialog.isShowing() : false;
    }

    @Override
    public float getScreenDensity() {
        return metric.density;
    }

    @Override
    public int getScreenWidth() {
        return metric.widthPixels;
    }

    @Override
    public int getScreenHeight() {
        return metric.heightPixels;
    }

}
