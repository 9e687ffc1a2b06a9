/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.audiotalk.param;

/** What a talk session connects to. */
public abstract class AudioBaseTalk {
}
