package com.talberel.videotalkcomponent.ability;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talberel.videotalkcomponent.activity.EvroNexActivity;

import ab.EvroNexComponentManager;
import call.SipCallManager;

/** The intercom's API to other modules (routed by EvroNexController). */
public class EvroNexComponentAbilityProvider {
    /** Whether the app runs in the background: incoming calls are then kept for the main screen. */
    public void setBackground(Boolean background) {
        EvroNexComponentManager.getInstance().setBackground(background);
    }

    public void startEvroNexActivity(Context context) {
        context.startActivity(new Intent(context, EvroNexActivity.class));
    }

    /** Opens the incoming-call screen for the call (its notify info as JSON). */
    public void startEvroNexCallInActivity(Context context, String callInfo) {
        EvroNexComponentManager.getInstance().startCallIn(context, callInfo);
    }

    /** The call that came in while in the background and its time, or null. */
    public Pair<String, Long> getCacheCallNotifyInfo() {
        return EvroNexComponentManager.getInstance().getCachedCall();
    }

    public void clearCacheCallNotifyInfo() {
        EvroNexComponentManager.getInstance().setCachedCall(null);
    }

    /** The repeat-call tip, when the account is used elsewhere and the user still wants it. */
    public void startEvroNexDialog(FragmentManager fragmentManager, String title, String content, String tag) {
        EvroNexComponentManager.getInstance().showRepeatTip(fragmentManager);
    }

    /** Ends the outgoing call screen. */
    public void CallOutHangup() {
        LocalBroadcastManager.getInstance(EvroNexComponentManager.getInstance().getContext()).sendBroadcast(new Intent("EvroNexOut"));
    }

    /** Hangs up the incoming call. */
    public void CallInHangup() {
        SipCallManager.getInstance().endCall();
    }
}
