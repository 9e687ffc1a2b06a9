package com.talberel.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import com.talberel.base.inner.BaseUiImpl;
import com.talberel.base.inner.IBaseUI;

/**
 * Base of the app's popup windows (built with an Activity context). With adjustStatusBar set, a
 * popup shown below an anchor is sized to end at the bottom of the screen instead of covering
 * the whole window.
 */
public class BasePopwindow extends PopupWindow {
    protected Context mContext;
    protected IBaseUI baseUiProxy;
    private boolean adjustStatusBar;

    public BasePopwindow(Context context) {
        super(context);
        mContext = context;
        baseUiProxy = new BaseUiImpl(context);
    }

    /** A short message on the popup's screen. */
    protected void toast(int resId) {
        baseUiProxy.toast(resId);
    }

    public void setAdjustStatusBar(boolean adjustStatusBar) {
        this.adjustStatusBar = adjustStatusBar;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (adjustStatusBar) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            if (height > 0) {
                setHeight(height);
            }
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
