/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;

/** One window cell: a surface that stays blank, and flags for the overlay buttons. */
public class CellWindow extends FrameLayout implements IWindow {
    private final View cellPlayWin;
    private String cameraInfo;
    public boolean waitProgress, helpBtn, refreshBtn, openBtn;

    public CellWindow(Context context) {
        super(context);
        cellPlayWin = new View(context);
        addView(cellPlayWin);
    }

    public View getCellPlayWin() { return cellPlayWin; }
    public void setCameraInfo(String info) { cameraInfo = info; }
    public String getCameraInfo() { return cameraInfo; }
    @Override public void showWaitProgress() { waitProgress = true; }
    @Override public void hideWaitProgress() { waitProgress = false; }
    @Override public void showHelpBtn() { helpBtn = true; }
    @Override public void showRefreshBtn() { refreshBtn = true; }
    @Override public void hideRefreshBtn() { refreshBtn = false; }
    @Override public void showOpenBtn() { openBtn = true; }
    @Override public void hideOpenBtn() { openBtn = false; }
}
