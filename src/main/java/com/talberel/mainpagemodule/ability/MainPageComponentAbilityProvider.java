/*
 * Keeps three static registries shared by all instances, each locked on itself for every read and
 * write. The main page fragment and custom widgets are forwarded to MainPageComponentManager.
 * Features are held by key in insertion order. getModuleList and getIndustryList derive their
 * answers from that map on each call, and the dynamic card list is handed out as a copy.
 */
package com.talberel.mainpagemodule.ability;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talberel.base.BaseFragment;
import com.talberel.base.entity.ModuleEntity;
import com.velvara.ability.annotation.RegMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import component.MainPageComponentManager;

/**
 * The main page's API: its fragment, and the features, dynamic cards, widgets and scan entries
 * other modules add to it.
 */
public class MainPageComponentAbilityProvider {
    /**
     * LinkedHashMap keeps the order of first insertion; adding a key again replaces its entry but
     * keeps its place.
     */
    private static final Map<String, ModuleEntity> moduleEntities = new LinkedHashMap<>();
    private static final List<Fragment> dynamicFragments = new ArrayList<>();
    private static final List<Fragment> qrModuleFragments = new ArrayList<>();

    @RegMethod
    public Fragment getMainPageFragment(Context context) {
        return MainPageComponentManager.getInstance().getMainPageFragment(context);
    }

    @RegMethod
    public void addModuleInfo(String moduleKey, String moduleName, String industry, Integer iconRes, ModuleEntity.OnModuleLinstener listener) {
        synchronized (moduleEntities) {
            // A null icon is stored as 0, and an existing key is overwritten.
            moduleEntities.put(moduleKey, new ModuleEntity(moduleKey, moduleName, industry, iconRes == null ? 0 : iconRes, listener));
        }
    }

    @RegMethod
    public ModuleEntity getModuleEntity(String moduleKey) {
        synchronized (moduleEntities) {
            return moduleEntities.get(moduleKey);
        }
    }

    /** The added features of one industry. */
    @RegMethod
    public ArrayList<ModuleEntity> getModuleList(String industry) {
        // The result is a new list on each call, built under the lock.
        ArrayList<ModuleEntity> list = new ArrayList<>();
        synchronized (moduleEntities) {
            for (ModuleEntity entity : moduleEntities.values()) {
                // TextUtils.equals treats two nulls as equal, so a null industry matches only
                // features without one.
                if (TextUtils.equals(entity.getIndustry(), industry)) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /** The industries of the added features, each once. */
    @RegMethod
    public ArrayList<String> getIndustryList() {
        ArrayList<String> list = new ArrayList<>();
        synchronized (moduleEntities) {
            for (ModuleEntity entity : moduleEntities.values()) {
                // Industries come out in the order first seen: features of A, B, A give [A, B].
                if (!list.contains(entity.getIndustry())) {
                    list.add(entity.getIndustry());
                }
            }
        }
        return list;
    }

    /** The phone layout has no left menu. */
    @RegMethod
    public BaseFragment getLeftMenuFragment(Context context) {
        return null;
    }

    @RegMethod
    public void AddDynamicFragment(Fragment fragment) {
        synchronized (dynamicFragments) {
            dynamicFragments.add(fragment);
        }
    }

    @RegMethod
    public List<Fragment> getDynamicFragmentList() {
        synchronized (dynamicFragments) {
            // A copy is returned, so callers can iterate it while other threads add fragments.
            return new ArrayList<>(dynamicFragments);
        }
    }

    @RegMethod
    public void registerCustomWidgetFragment(String moduleKey, Fragment fragment) {
        MainPageComponentManager.getInstance().registerCustomWidgetFragment(moduleKey, fragment);
    }

    @RegMethod
    public void AddQRModuleFragment(Fragment fragment, String text, ColorStateList tint, Integer value) {
        synchronized (qrModuleFragments) {
            qrModuleFragments.add(fragment);
        }
    }
}
