/*
 * Hosts AlarmSearchBySourceFragment, passing it the alarm source id and time from the intent. When
 * a child screen returns with request code 1 or 2 and reports a status change, it tells the
 * fragment to reload its alarms.
 */
package com.talberel.alarm.activity;

import android.content.Intent;

import com.talberel.alarm.fragment.AlarmSearchBySourceFragment;
import com.talberel.base.BaseFragmentActivity;

public class AlarmSearchBySourceActivity extends BaseFragmentActivity<AlarmSearchBySourceFragment> {
    private AlarmSearchBySourceFragment searchFragment;

    @Override
    protected AlarmSearchBySourceFragment createHostFragment() {
        searchFragment = AlarmSearchBySourceFragment.newInstance(
                getIntent().getStringExtra("Key_Alarm_Source_Id"),
                getIntent().getStringExtra("Key_Alarm_Time"));
        return searchFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 2) {
            // Missing result data counts as no change. A reload also needs the fragment to still
            // be attached.
            boolean changed = data == null ? false : data.getBooleanExtra("Key_Alarm_Status_Changed", false);
            if (changed && searchFragment != null && searchFragment.isAdded()) {
                searchFragment.loadAlarms();
            }
        }
    }
}
