/*
 * Base for a typed item selector that keeps a layout type and a playback listener and shows itself
 * either as a right-side popup or as a bottom dialog. Subclasses supply items through loadItems,
 * itemCount and onItemSelected, and show hands this selector to the dialog or popup it creates.
 * The setters return the selector, so configuration can be chained before show.
 */
package app.dialog

import android.view.Gravity
import androidx.fragment.app.Fragment
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.ui.selectors.dialog.BottomTypeDialog
import playcontrol.PlayControlListener
import popup.SelectorPopup
import app.typeitem.TypeItem

abstract class BottomSelector<T> {

    //弹窗样式
    @get:JvmName("layoutTypeValue")
    var layoutType = 0
        private set
    /**
     * Renamed JVM getters keep the property accessors from clashing with the explicit getListener
     * and getLayoutType methods below.
     */
    @get:JvmName("listenerValue")
    var listener: PlayControlListener? = null
        private set

    /**
     * 底部弹窗
     */
    private fun showBottomDialog(fragment: Fragment) {
        //弹出类型选择框
        val dialog = BottomTypeDialog<T>()
        dialog.setSelector(this)
        // The concrete subclass name serves as the fragment tag.
        dialog.show(fragment.childFragmentManager, this.javaClass.getName())
    }

    /**
     * 悬浮弹窗
     */
    private fun showPopupWindow(fragment: Fragment) {
        val popupWindow = SelectorPopup(fragment.requireContext(), this)
        popupWindow.setAnimationStyle(R.style.dialog_anim_horizontal_translate)
        // The popup is anchored to the right edge of the fragment's root view with no offset.
        popupWindow.showAtLocation(fragment.requireView(), Gravity.RIGHT, 0, 0)
    }

    abstract fun loadItems(refresh: Boolean): List<TypeItem<T>>

    abstract fun onItemSelected(item: TypeItem<T>)

    abstract val itemCount: Int

    fun show(fragment: Fragment, isHorizontal: Boolean) {
        if (isHorizontal) {
            showPopupWindow(fragment)
        } else {
            showBottomDialog(fragment)
        }
    }

    fun getListener(): PlayControlListener? {
        return listener
    }

    fun getLayoutType(): Int {
        return layoutType
    }

    fun setLayoutType(layoutType: Int): BottomSelector<T> {
        this.layoutType = layoutType
        return this
    }

    fun setListener(listener: PlayControlListener): BottomSelector<T> {
        this.listener = listener
        return this
    }
}
