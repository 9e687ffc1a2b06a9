/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

public enum PtzOperation {
    up, down, left, right, leftUp, leftDown, rightUp, rightDown, zoomAdd, zoomReduce, zoomin, zoomout,
    focusAdd, focusReduce, apertureAdd, apertureReduce, stop, Cruise, deFault
}
