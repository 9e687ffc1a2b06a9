/* Stand-in for the LeChange open SDK (native, not served): called members only. */
package com.lechange.opensdk;

/** Told when a talk is ready to play and of the talk's results (a value with its type). */
public abstract class LCOpenSDK_TalkerListener {
    public void onTalkPlayReady() {
    }

    public void onTalkResult(String error, int type) {
    }
}
