/*
 * Supplies a navigation menu entry for favorites: a title string, one mipmap used for both icon
 * slots with no first value, and an action whose intent opens FavoriteFolderActivity. moduleMatch
 * returns false for every ModuleInfo.
 */
package almeza

import android.content.Context
import android.content.Intent
import com.talberel.base.entity.ModuleInfo
import com.talberel.favoritecomponent.FavoriteFolderActivity
import com.talberel.favoritecomponent.R
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

class FavoriteMenuItem :
    BaseMenuNavObserver("com.talberel.favoritecomponent.ability.FavouriteComponentAbility\$Favorite") {
    override fun menuName() = R.string.favorite_title

    override fun menuNavIconBean() = MenuNavIconBean(
        null,
        R.mipmap.icon_main_favorite,
        R.mipmap.icon_main_favorite
    )

    override fun moduleMatch(moduleInfo: ModuleInfo) = false

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        return MenuNavActionBean(Intent(context, FavoriteFolderActivity::class.java).apply {
            // Each call builds a fresh intent, and the extra holds the package name of whichever
            // context is passed in.
            putExtra("LocalFile_Apk_HostAPP_Package_Name", context.packageName)
        })
    }
}
