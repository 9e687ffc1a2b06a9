/*
 * Describes the FaceSearchByPicture navigation entry, which opens FaceHomeActivity, with the usual
 * label, icon pair and key test. It also overrides onMenuRightAllowed to pass a fragment from the
 * FaceHouseComponentManager singleton to ValleNorComponentAbilityIndex.AddQRModuleFragment. The
 * fragment goes with its label text, text color state list and selector background.
 */
package vallenor.menu

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.talberel.base.entity.ModuleInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex
import com.talberel.intelligentsearchcomponent.ui.face.home.FaceHomeActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import menu.nav.BaseMenuNavObserver
import q6.FaceHouseComponentManager

class FaceSearchMenuAbility : BaseMenuNavObserver("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility\$FaceSearchByPicture") {
    override fun menuName(): Int {
        return R.string.intelligent_face_capture
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // The intent is only wrapped here and not started, so the receiver of the bean decides
        // when to launch it.
        val intent = Intent(context, FaceHomeActivity::class.java)
        return MenuNavActionBean(intent)
    }

    /**
     * One drawable serves both normal and checked states, so selection does not change the icon.
     */
    override fun menuNavIconBean() = MenuNavIconBean(tabNormalIconId = R.drawable.icon_face_recongnition_h, tabCheckIconId = R.drawable.icon_face_recongnition_h)

    /**
     * 模块是否匹配
     * @param moduleInfo
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        // Only the exact, case-sensitive key FaceSearchByPicture matches, and a null moduleKey
        // gives false.
        return "FaceSearchByPicture" == moduleInfo.moduleKey
    }

    override fun onMenuRightAllowed() {
        try {
            // Both context!! uses throw if the inherited context is null. That, like any exception
            // from the singleton lookup or the add call, lands in the catch below, and no fragment
            // is added.
            ValleNorComponentAbilityIndex.AddQRModuleFragment(FaceHouseComponentManager.getInstance().fragment,
                context!!.resources.getString(R.string.intelligent_face),
                ContextCompat.getColorStateList(context!!, R.color.color_face_preview_text),
                R.drawable.selector_face_preview)
        } catch (e: Exception) {
            // Exceptions are printed and not rethrown, so callers of onMenuRightAllowed see no
            // failure.
            e.printStackTrace()
        }
    }
}
