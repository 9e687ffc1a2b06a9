/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

/** One cell of the play window: the overlay buttons it shows. */
public interface IWindow {
    void showWaitProgress();
    void hideWaitProgress();
    void showHelpBtn();
    void showRefreshBtn();
    void hideRefreshBtn();
    void showOpenBtn();
    void hideOpenBtn();
}
