package com.talberel.settingcomponet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.entity.LoginInfo;
import com.android.business.user.UserModuleProxy;
import com.talberel.base.BaseFragment;

/**
 * A page of the general settings: its layout by id, and per-user preference keys
 * (server ip + user name + key).
 */
public abstract class BaseSettingFragment extends BaseFragment {
    protected abstract int getLayoutId();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected String buildUserKey(String key) {
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + key;
        } catch (Exception e) {
            e.printStackTrace();
            return key;
        }
    }
}
