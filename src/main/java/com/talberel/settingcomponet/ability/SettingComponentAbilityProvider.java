/*
 * Serves the settings module's methods to other modules: a caller asks AbilityRouter for this
 * unit's key and a method name, and the framework calls the matching method here. Each method
 * hands its work to the SettingsNavigator singleton: getSettingFragment returns the "Mine"
 * fragment for the context, and the rest open a screen.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velvara.ability.annotation.RegMethod;

import app.settings.nav.SettingsNavigator;

/**
 * The settings module's API: its "Mine" fragment and its screens.
 */
public class SettingComponentAbilityProvider {
    /**
     * Registered by its Java name, so renaming a method breaks every caller that uses the old name
     * string.
     */
    @RegMethod
    public Fragment getSettingFragment(Context context) {
        return SettingsNavigator.getInstance().getMineFragment(context);
    }

    @RegMethod
    public void startHelpActivity(Context context) {
        SettingsNavigator.getInstance().openHelpDocActivity(context);
    }

    @RegMethod
    public void startAboutActivity(Context context) {
        SettingsNavigator.getInstance().openAboutActivity(context);
    }

    @RegMethod
    public void startLocalFileActivity(Context context) {
        SettingsNavigator.getInstance().openLocalFileActivity(context);
    }

    @RegMethod
    public void startVersionActivity(Context context) {
        SettingsNavigator.getInstance().openVersionActivity(context);
    }

    @RegMethod
    public void startUserMessageActivity(Context context) {
        SettingsNavigator.getInstance().openUserMessageActivity(context);
    }

    /**
     * The public name says "General" while the navigator method says "Common"; callers must use
     * startSettingGeneralActivity.
     */
    @RegMethod
    public void startSettingGeneralActivity(Context context) {
        SettingsNavigator.getInstance().openSettingCommonActivity(context);
    }

    @RegMethod
    public void startSettingGestureActivity(Context context) {
        SettingsNavigator.getInstance().openSettingGestureActivity(context);
    }
}
