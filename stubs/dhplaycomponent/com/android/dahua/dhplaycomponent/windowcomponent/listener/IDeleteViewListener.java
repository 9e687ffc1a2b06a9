/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

public interface IDeleteViewListener {
    void onRemoveWindow(int winIndex);
}
