/*
 * Adds the local-file module to menu navigation by supplying its label string, its normal and
 * selected tab icons, and an intent that opens LocalFileActivity. The base class gets the name of
 * a nested ability class as a string.
 */
package app.localfile

import android.content.Context
import android.content.Intent
import com.android.dahua.localfilemodule.R
import com.android.dahua.localfilemodule.main.LocalFileActivity
import com.talberel.base.entity.ModuleInfo
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

class LocalFileMenuEntry : BaseMenuNavObserver("com.android.dahua.localfilemodule.ability.LocalFileComponentAbility\$LocalFile") {
    /**
     * Returns false for every ModuleInfo, so this entry matches no module.
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean = false

    override fun menuName(): Int = R.string.local_app_name

    override fun menuNavIconBean(): MenuNavIconBean =
        MenuNavIconBean(
            tabNormalIconId = R.mipmap.icon_main_localfile_n,
            tabCheckIconId = R.mipmap.icon_main_localfile_s
        )

    override fun menuNavActionBean(context: Context): MenuNavActionBean =
        MenuNavActionBean(Intent(context, LocalFileActivity::class.java)
            .apply {
                // The activity receives the host app's package name from the calling context under
                // this key.
                putExtra("LocalFile_Apk_HostAPP_Package_Name", context.packageName)
            })
}
