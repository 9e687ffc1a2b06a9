package com.talberel.mainpagemodule.ability;

import android.content.Context;

import com.talberel.mainpagemodule.mainpage.MainRecentPlayFragment;
import com.velvara.ability.annotation.AbilityUnit;

import component.MainPageComponentManager;
import ixvalia.IxvaLiaItem;

/**
 * The main page module: at start it offers the home tab to the main frame's menu and registers
 * its own recent-play card as a home widget.
 */
@AbilityUnit(provider = "com.talberel.mainpagemodule.ability.MainPageComponentAbilityProvider")
public class MainPageComponentAbility {
    public static final String RECENT_PLAY_WIDGET_KEY = "Key_Recent_Play_Widget";
    private static volatile MainPageComponentAbility instance;

    public static MainPageComponentAbility getInstance() {
        if (instance == null) {
            synchronized (MainPageComponentAbility.class) {
                if (instance == null) {
                    instance = new MainPageComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        new IxvaLiaItem().init(context, moduleConfig);
        MainPageComponentManager.getInstance().registerCustomWidgetFragment(RECENT_PLAY_WIDGET_KEY, new MainRecentPlayFragment());
    }

    public void unInitUnit() {
    }
}
