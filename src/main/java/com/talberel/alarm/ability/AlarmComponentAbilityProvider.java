package com.talberel.alarm.ability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talberel.alarm.activity.AlarmPendingActivity;
import com.talberel.alarm.fragment.AlarmBriefFragment;
import com.velvara.ability.annotation.RegMethod;

import alarmui.AlarmManager;

/**
 * What other modules may ask of the alarm module.
 */
public class AlarmComponentAbilityProvider {

    /** Settings: the voice tip for new alarms on or off. */
    @RegMethod
    public void setAlarmVoiceEnable(boolean enable) {
        AlarmManager.getInstance().setHasMore(enable);
    }

    /** The live-view/playback screen's strip with the latest alarm of the selected channel. */
    @RegMethod
    public Fragment getAlarmBriefInfoFragment(Bundle args) {
        AlarmBriefFragment fragment = new AlarmBriefFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /** Opens one alarm, given by its code and time, as a notification or push names it. */
    @RegMethod
    public void startAlarmPendingActivityForResult(Context context, String alarmCode, String alarmDate, int requestCode) {
        Intent intent = new Intent(context, AlarmPendingActivity.class);
        intent.putExtra("KEY_ALARM_CODE", alarmCode);
        intent.putExtra("KEY_ALARM_DATE", alarmDate);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
