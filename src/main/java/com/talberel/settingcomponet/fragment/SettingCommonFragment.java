/*
 * Runs the general settings page: it wires the gesture, night mode and org tree rows to their
 * screens, and shows the current org tree display mode. That mode is an int read from
 * EncryptedPrefs under a key made by buildUserKey, so each server and user keeps their own value.
 * The label is read on initData and again each time the fragment becomes visible through
 * onHiddenChanged.
 */
package com.talberel.settingcomponet.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.talberel.settingcomponet.NightModeActivity;
import com.talberel.settingcomponet.R;
import com.talberel.ui.title.CommonTitle;

import app.permission.util.EncryptedPrefs;
import app.settings.nav.SettingsNavigator;

/**
 * The general settings hub: gesture lock, appearance and the organisation tree display mode.
 */
public class SettingCommonFragment extends BaseSettingFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_common;
    }

    private int getOrgShowType() {
        // buildUserKey prefixes "ORG_TREE_SHOW" with the login's ip and user name, falling back to
        // the bare key if the login info cannot be read.
        return EncryptedPrefs.getInstance(requireContext()).getInt(buildUserKey("ORG_TREE_SHOW"));
    }

    private void showOrgShowType() {
        TextView orgShowStyle = requireView().findViewById(R.id.tvOrgShowStyle);
        // Only 1 shows the device tree label; every other stored value, including one never saved,
        // shows the org tree label.
        orgShowStyle.setText(getOrgShowType() == 1 ? R.string.setting_device_tree_show : R.string.setting_org_tree_show);
    }

    @Override
    protected void initData() {
        showOrgShowType();
    }

    @Override
    protected void initListener() {
        CommonTitle title = requireView().findViewById(R.id.ct_setting_title);
        // Index 0 is the title's left button; it closes the whole activity, not just this
        // fragment.
        title.setOnTitleClickListener(index -> {
            if (index == 0) {
                requireActivity().finish();
            }
        });
        requireView().findViewById(R.id.tv_setting_gesture).setOnClickListener(
                v -> SettingsNavigator.getInstance().openSettingGestureActivity(requireContext()));
        requireView().findViewById(R.id.tv_setting_night_mode).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), NightModeActivity.class)));
        requireView().findViewById(R.id.layoutOrgTreeType).setOnClickListener(
                v -> startFragment(SettingOrgDisplayFragment.Companion.newInstance(getOrgShowType())));
    }

    /**
     * Called when the fragment is shown again rather than recreated; re-reading the preference
     * there updates the label after the user returns from the display page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showOrgShowType();
        }
    }
}
