/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

public enum TalkResultType { eTalkSuccess, eTalkFailed, eSampleAudioFailed }
