package com.talberel.alarm.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.talberel.alarm.R;
import com.talberel.base.BaseFragment;

/**
 * The "Alarm" tab: holds the alarm list as its child, so the list can open its filter page in
 * the tab's place (AlarmFragment uses its parent for that) and back returns to the list.
 */
public class AlarmTabFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.alarm_tab_container);
        return layout;
    }

    @Override
    protected void initData() {
        if (getChildFragmentManager().findFragmentById(R.id.alarm_tab_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.alarm_tab_container, new AlarmFragment())
                    .commitNow();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean onBackPressed() {
        Fragment child = getChildFragmentManager().findFragmentById(R.id.alarm_tab_container);
        return child instanceof BaseFragment && ((BaseFragment) child).onBackPressed();
    }
}
