/*
 * Hosts three fragments in one container: all of them are added hidden once, and then the screen
 * switches which one is shown, with shown holding the visible one. Tab visibility comes from menu
 * rights, and the first visible tab among center, record and log picks the starting fragment. Edit
 * mode belongs to the record fragment: editMode mirrors the state last passed to it, the title's
 * controls follow it, and the fragment reports back through the SelectionListener methods.
 */
package com.talberel.videotalkcomponent.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.business.AbilityDefine;
import com.braranix.container.ability.HOCContainerAbilityIndex;
import com.talberel.base.BaseActivity;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.fragment.EvroNexCallCenterFragment;
import com.talberel.videotalkcomponent.fragment.EvroNexCallLogFragment;
import com.talberel.videotalkcomponent.fragment.EvroNexCallRecordFragment;

import ab.EvroNexComponentManager;
import jalvera.SelectionListener;

/**
 * The intercom's screen (its menu entry): the dial pad and the call records for a user with the
 * call-center or record right, and the call-log query. The records' title offers edit mode (select
 * all, delete the selection).
 */
public class EvroNexActivity extends BaseActivity implements View.OnClickListener, SelectionListener {
    private final EvroNexCallCenterFragment centerFragment = new EvroNexCallCenterFragment();
    private final EvroNexCallRecordFragment recordFragment = new EvroNexCallRecordFragment();
    private final EvroNexCallLogFragment logFragment = new EvroNexCallLogFragment();
    private TextView centerTab, recordTab, logTab, editText, deleteText;
    private View titleBar;
    private CheckBox selectAllBox;
    private Fragment shown;
    private boolean editMode;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_evronex);
    }

    @Override
    protected void initView() {
        titleBar = $(R.id.rly_evronex_title);
        centerTab = $(R.id.tab_evronex_center);
        recordTab = $(R.id.tab_evronex_record);
        logTab = $(R.id.tab_evronex_log);
        editText = $(R.id.txt_evronex_edit);
        deleteText = $(R.id.txt_evronex_delete);
        selectAllBox = $(R.id.check_evronex_all);
        // A tab without the right is hidden; the log tab is always shown, so there is always a
        // fragment to start on.
        centerTab.setVisibility(hasRight(AbilityDefine.WHOLE_MODULE_KEY_VIDEO_TALK_CENTER) ? View.VISIBLE : View.GONE);
        recordTab.setVisibility(hasRight(AbilityDefine.WHOLE_MODULE_KEY_VIDEO_TALK_RECORD) ? View.VISIBLE : View.GONE);
        recordFragment.setCountListener(this);
    }

    private static boolean hasRight(String key) {
        try {
            // Any exception from the rights lookup counts as no right, which hides the tab rather
            // than failing the screen.
            return HOCContainerAbilityIndex.hasMenuRightByKey(key);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void initData() {
        // commitNow applies the adds synchronously, so show() below can hide and show these
        // fragments right away.
        getSupportFragmentManager().beginTransaction().add(R.id.fly_evronex_container, centerFragment)
                .add(R.id.fly_evronex_container, recordFragment).add(R.id.fly_evronex_container, logFragment)
                .hide(centerFragment).hide(recordFragment).hide(logFragment).commitNow();
        show(centerTab.getVisibility() == View.VISIBLE ? centerFragment : recordTab.getVisibility() == View.VISIBLE ? recordFragment : logFragment);
        EvroNexComponentManager.getInstance().showRepeatTip(getSupportFragmentManager());
    }

    @Override
    protected void initListener() {
        $(R.id.txt_evronex_back).setOnClickListener(this);
        centerTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);
        logTab.setOnClickListener(this);
        editText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
    }

    private void show(Fragment fragment) {
        // Leaving a tab always ends edit mode and resets the select-all box, even when edit mode
        // was already off.
        setEditMode(false);
        // On the first call shown is null, so the same fragment is hidden and then shown in one
        // transaction, which leaves it visible.
        getSupportFragmentManager().beginTransaction().hide(shown == null ? fragment : shown).show(fragment).commitNow();
        shown = fragment;
        centerTab.setSelected(fragment == centerFragment);
        recordTab.setSelected(fragment == recordFragment);
        logTab.setSelected(fragment == logFragment);
        // the call log has its own title
        titleBar.setVisibility(fragment == logFragment ? View.GONE : View.VISIBLE);
        // Only the records offer the edit button.
        editText.setVisibility(fragment == recordFragment ? View.VISIBLE : View.GONE);
    }

    private void setEditMode(boolean editMode) {
        // The fragment is told only on a real change, but the title controls below are reset on
        // every call.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            recordFragment.setEditMode(editMode);
        }
        selectAllBox.setChecked(false);
        selectAllBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deleteText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        editText.setText(editMode ? R.string.common_cancel : R.string.video_talk_batch_operation);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_evronex_back) {
            finish();
        } else if (v == centerTab) {
            show(centerFragment);
        } else if (v == recordTab) {
            show(recordFragment);
        } else if (v == logTab) {
            show(logFragment);
        } else if (v == editText) {
            setEditMode(!editMode);
        } else if (v == selectAllBox) {
            // By the time onClick runs the box has already toggled, so isChecked is the new state.
            recordFragment.selectAll(selectAllBox.isChecked());
        } else if (v == deleteText) {
            // Edit mode closes right after deleting, which unchecks the box and hides the delete
            // button.
            recordFragment.deleteSelected();
            setEditMode(false);
        }
    }

    /** The number of records shown: edit mode needs at least one. */
    @Override
    public void onItemSelected(int count) {
        editText.setEnabled(count > 0);
    }

    @Override
    public void onAllSelected(boolean isAll) {
        // Keeps the box in step when the fragment's own selection reaches or leaves all.
        selectAllBox.setChecked(isAll);
    }
}
