/*
 * Carries, fixed once constructed, what the frame needs to add one module fragment as a tab. The
 * icon and tip image are boxed Integers, so either may be null when a tab has none.
 */
package com.talberel.base.entity;

import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

/**
 * A module fragment added to the frame as a tab: its title, title colours, icon and tip image.
 */
public class TabEntity {
    private final Fragment fragment;
    private final String title;
    /**
     * A ColorStateList, so the title can take a different colour in each view state, such as
     * selected.
     */
    private final ColorStateList titleColor;
    private final Integer icon;
    private final Integer tipImg;

    public TabEntity(Fragment fragment, String title, ColorStateList titleColor, Integer icon, Integer tipImg) {
        this.fragment = fragment;
        this.title = title;
        this.titleColor = titleColor;
        this.icon = icon;
        this.tipImg = tipImg;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public ColorStateList getTitleColor() {
        return titleColor;
    }

    public Integer getIcon() {
        return icon;
    }

    public Integer getTipImg() {
        return tipImg;
    }
}
