/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

/** In the order of the platform operations that PtzModuleImpl maps them to by ordinal. */
public enum PtzOperation {
    up, down, left, right, leftUp, rightUp, leftDown, rightDown, zoomin, zoomout, stop, deFault, Cruise,
    zoomAdd, focusAdd, apertureAdd, zoomReduce, focusReduce, apertureReduce
}
