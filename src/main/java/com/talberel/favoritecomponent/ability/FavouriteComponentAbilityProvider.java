package com.talberel.favoritecomponent.ability;

import android.app.Activity;
import android.content.Intent;

import com.talberel.favoritecomponent.FavoriteFolderActivity;
import com.velvara.ability.annotation.RegMethod;

/**
 * The favourites module's API: the folder screen.
 */
public class FavouriteComponentAbilityProvider {
    @RegMethod
    public void startFavoritesFolderActivity(Activity activity) {
        Intent intent = new Intent(activity, FavoriteFolderActivity.class);
        intent.putExtra("LocalFile_Apk_HostAPP_Package_Name", activity.getPackageName());
        activity.startActivity(intent);
    }

}
