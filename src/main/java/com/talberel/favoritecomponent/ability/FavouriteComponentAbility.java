/*
 * A lazily created singleton of the favourites module. Its start-up work is to build a
 * FavoriteMenuItem and pass it the context and module configuration; unInitUnit does nothing.
 */
package com.talberel.favoritecomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

import almeza.FavoriteMenuItem;

/**
 * The favourites module: at start it offers its menu entry to the main frame.
 */
@AbilityUnit(provider = "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityProvider")
public class FavouriteComponentAbility {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile FavouriteComponentAbility instance;

    public static FavouriteComponentAbility getInstance() {
        if (instance == null) {
            synchronized (FavouriteComponentAbility.class) {
                if (instance == null) {
                    instance = new FavouriteComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        new FavoriteMenuItem().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }
}
