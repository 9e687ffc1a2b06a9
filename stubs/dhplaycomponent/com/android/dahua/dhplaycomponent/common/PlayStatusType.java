/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

public enum PlayStatusType {
    eStreamStartRequest, eStreamPlayed, ePlayFirstFrame, eNetworkaAbort, ePlayFailed, ePlayNoPermission,
    eStatusTimeOut, ePlayEnd, ePlayOver, eBadFile, eStatusUnknow
}
