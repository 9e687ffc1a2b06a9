/*
 * Holds the favourites module's methods that can be called by name, each marked @RegMethod. One
 * opens the folder screen. The other two build a portrait dialog or a landscape popup already
 * bound to one channel, and return it without showing it.
 */
package com.talberel.favoritecomponent.ability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.android.business.entity.ChannelInfo;
import com.talberel.favoritecomponent.FavoriteFolderActivity;
import com.talberel.favoritecomponent.dialog.FavoriteVerDialog;
import com.velvara.ability.annotation.RegMethod;

import favorite.popwindow.FavoriteHorPopwindow;

/**
 * The favourites module's API: the folder screen, and the panels that add a channel to a folder
 * (a bottom dialog in portrait, a side panel in landscape).
 */
public class FavouriteComponentAbilityProvider {
    @RegMethod
    public void startFavoritesFolderActivity(Activity activity) {
        Intent intent = new Intent(activity, FavoriteFolderActivity.class);
        // Adds the caller's package name as an extra under a fixed key. Because the context is an
        // Activity, the launch needs no NEW_TASK flag.
        intent.putExtra("LocalFile_Apk_HostAPP_Package_Name", activity.getPackageName());
        activity.startActivity(intent);
    }

    @RegMethod
    public DialogFragment getFavoriteVerDialog(Context context, ChannelInfo channelInfo) {
        FavoriteVerDialog dialog = new FavoriteVerDialog();
        dialog.setChannelInfo(channelInfo);
        return dialog;
    }

    @RegMethod
    public PopupWindow getFavoriteHorPopWindow(Context context, ChannelInfo channelInfo) {
        FavoriteHorPopwindow popwindow = FavoriteHorPopwindow.create(context);
        popwindow.setChannel(channelInfo);
        return popwindow;
    }
}
