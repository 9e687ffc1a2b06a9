/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum ControlType { CONTROL, CONTROL_ONE, CONTROL_TWO, CONTROL_DISPEL, Control_Open, Control_Reflash, Control_Refresh }
