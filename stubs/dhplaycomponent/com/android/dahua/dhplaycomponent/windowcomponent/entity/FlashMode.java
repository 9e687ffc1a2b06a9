/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum FlashMode { Normal, Shining }
