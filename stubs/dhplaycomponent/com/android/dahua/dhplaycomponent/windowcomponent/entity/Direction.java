/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum Direction { Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down }
