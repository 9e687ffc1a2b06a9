/*
 * Keeps frame-wide state in static fields and exposes it through instance methods. As a result,
 * every provider instance sees the same tab list, left menu tab, tab-bar hide flag, tab bar view
 * and component catalogue. Other modules fill the lists through the add methods, and readers get
 * the live lists, not copies. The start methods build an Intent for MainActivity from an optional
 * Bundle. Catalogue queries scan the components in insertion order and return new lists.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talberel.base.BaseFragment;
import com.talberel.base.entity.ComponentEntity;
import com.talberel.base.entity.ComponentMode;
import com.talberel.base.entity.TabEntity;
import com.talberel.framecomponent.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame's calls for other modules (key AbilityDefine.FRAME_COMPONENT_ABILITY), reached by name
 * through ComponentBridge: opening the main screen, the module tabs and the component catalogue.
 */
public class FrameComponentAbilityProvider {
    /** The bottom tab bar of the frame on screen, set by FrameFragment. */
    private static TabLayout sTabLayout;
    /**
     * Holds tabs in the order they were added. Duplicates are kept, and no method here removes a
     * tab.
     */
    private static final ArrayList<TabEntity> sTabs = new ArrayList<>();
    private static final List<ComponentEntity> sComponents = new ArrayList<>();
    private static TabEntity sLeftMenuTab;
    private static boolean sTabLayoutHide;

    public static void setTabLayout(TabLayout tabLayout) {
        sTabLayout = tabLayout;
    }

    public void startMainActivity(Context context) {
        startMainActivityWithParam(context, new Bundle());
    }

    public void startMainActivityWithAlarmCode(Context context, String alarmCode, String alarmDate) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ALARM_CODE", alarmCode);
        bundle.putString("KEY_ALARM_DATE", alarmDate);
        startMainActivityWithParam(context, bundle);
    }

    public void startMainActivityWithParam(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-Activity context has no task to launch into. Android therefore requires
        // FLAG_ACTIVITY_NEW_TASK, and without it startActivity throws from an application or
        // service context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void AddModuleFragment(Fragment fragment, String title, ColorStateList titleColor, Integer icon) {
        AddModuleFragmentTips(fragment, title, titleColor, icon, 0);
    }

    public void AddModuleFragmentTips(Fragment fragment, String title, ColorStateList titleColor, Integer icon, Integer tipImg) {
        sTabs.add(new TabEntity(fragment, title, titleColor, icon, tipImg));
    }

    public ArrayList<TabEntity> getTabList() {
        return sTabs;
    }

    public void setLeftMenuFragment(BaseFragment fragment) {
        sLeftMenuTab = new TabEntity(fragment, null, null, 0, 0);
    }

    public TabEntity getLeftMenuTab() {
        return sLeftMenuTab;
    }

    public boolean isTabLayoutHide() {
        return sTabLayoutHide;
    }

    public void setTabLayoutHide(Boolean hide) {
        // A null Boolean counts as false, so unboxing cannot throw here.
        sTabLayoutHide = hide != null && hide;
    }

    public TabLayout getTabLayout() {
        return sTabLayout;
    }

    public void AddComponent(List<ComponentEntity> components) {
        sComponents.addAll(components);
    }

    /**
     * removeAll drops every element that equals any entity in the argument. Equality comes from
     * ComponentEntity.equals, so an entity added twice is removed twice.
     */
    public void RemoveComponent(List<ComponentEntity> components) {
        sComponents.removeAll(components);
    }

    public List<ComponentEntity> getComponentEntities() {
        return sComponents;
    }

    public List<ComponentEntity> getComponentsByStyle(ComponentMode mode) {
        List<ComponentEntity> list = new ArrayList<>();
        for (ComponentEntity entity : sComponents) {
            if (entity.getStyle() == mode) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Returns the first entity with an equal key, or null. TextUtils.equals treats two nulls as
     * equal, so a null key matches an entity whose key is null.
     */
    public ComponentEntity getComponentEntityInfo(String key) {
        for (ComponentEntity entity : sComponents) {
            if (TextUtils.equals(entity.getKey(), key)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Returns distinct industries in first-seen order, and a null industry is kept once. Because
     * of list.contains, the cost grows with the square of the component count. Example: industries
     * A, B, A give [A, B].
     */
    public List<String> getIndustryList() {
        List<String> list = new ArrayList<>();
        for (ComponentEntity entity : sComponents) {
            if (!list.contains(entity.getIndustry())) {
                list.add(entity.getIndustry());
            }
        }
        return list;
    }

    public List<ComponentEntity> getComponentsOfIndustry(String industry) {
        List<ComponentEntity> list = new ArrayList<>();
        for (ComponentEntity entity : sComponents) {
            if (TextUtils.equals(entity.getIndustry(), industry)) {
                list.add(entity);
            }
        }
        return list;
    }
}
