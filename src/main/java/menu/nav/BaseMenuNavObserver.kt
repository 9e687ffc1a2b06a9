/*
 * Base class for observers that add one menu entry per matching module once the platform menu
 * arrives. A subclass calls init to store the context and a JSON module list and to register with
 * MenuNavFacade. When onReceiverPltMenu runs, it checks the optional right key. It then parses the
 * JSON and adds a MenuNavBean for each module that moduleMatch accepts, using the name, icon and
 * action that the subclass supplies.
 */
package menu.nav

import android.content.Context
import androidx.annotation.StringRes
import com.talberel.base.entity.ComponentMode
import com.talberel.base.entity.ModuleInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braranix.container.ability.HOCContainerAbilityIndex
import com.braranix.entity.HOCContainerObserver
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavBean
import com.braranix.entity.MenuNavIconBean

open abstract class BaseMenuNavObserver(private val rightKey: String? = null) :
    HOCContainerObserver() {

    /**
     * Maps a module's style string to a show-type code; any style other than FRAME_BOTTOM or ICON
     * gets the default code.
     */
    private fun showType(style: String): Int {
        return when (style) {
            ComponentMode.FRAME_BOTTOM.toString() -> 1045248
            ComponentMode.ICON.toString() -> 1044992
            else -> 1044736
        }
    }

    /**
     * Must be called before onReceiverPltMenu, which reads context with a non-null assertion and
     * parses jsonParam.
     */
    fun init(context: Context, jsonParam: String) {
        this.context = context
        this.jsonParam = jsonParam
        MenuNavFacade.registerObserver(this)
    }

    override fun prepare() {

    }

    /**
     * With no rightKey the right check is skipped; with a key that lacks the menu right, only
     * onMenuRightNotAllowed runs and no menus are added.
     */
    override fun onReceiverPltMenu() {
        if (rightKey != null) {
            val hasRight: Boolean = HOCContainerAbilityIndex.hasMenuRightByKey(rightKey)
            if (!hasRight) {
                onMenuRightNotAllowed()
                return
            }
        }
        onMenuRightAllowed()
        val jsonParam = this.jsonParam
        // The JSON is parsed again on every call, so each platform menu notification rebuilds the
        // beans; MenuStore drops those that equal a stored bean.
        val moduleInfoList: List<ModuleInfo> =
            Gson().fromJson(jsonParam, object : TypeToken<List<ModuleInfo>>() {}.type)
        moduleInfoList.forEach { moduleInfo: ModuleInfo ->
            if (moduleMatch(moduleInfo)) {
                // One bean per matching module, which takes its priority and key from the module
                // and its show type from the module's style.
                MenuNavFacade.addMenu(
                    MenuNavBean(
                        1044993, moduleInfo.priority, moduleInfo.moduleKey,
                        menuName(), menuNavIconBean(), menuNavActionBean(context!!), 0, showType(
                            moduleInfo.style
                        ), false, "base"
                    )
                )
            }
        }
    }

    /**
     * Whether a module from the JSON parameter gets this menu entry.
     */
    open fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        return true
    }

    /**
     * Called when the menu right is granted.
     */
    open fun onMenuRightAllowed() {

    }

    /**
     * Called when the menu right is missing.
     */
    open fun onMenuRightNotAllowed() {

    }

    /**
     * String resource of the menu name.
     */
    @StringRes
    abstract fun menuName(): Int

    /**
     * Icon of the menu entry.
     */
    abstract fun menuNavIconBean(): MenuNavIconBean

    /**
     * Action of the menu entry.
     *
     * @param context context
     */
    abstract fun menuNavActionBean(context: Context): MenuNavActionBean
}
