/*
 * Selectable scene with key, name and icon resources and a priority; createComponent asks the
 * factory on each call.
 */
package scene.manager

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Scene(val key:String, @StringRes val name:Int, @DrawableRes val icon: Int, val priority:Int, private val factory:SceneFactory) {

    /**
     * Declared in the body, so it stays outside equals and hashCode.
     */
    var isSelected = false

    fun createComponent():SceneComponent {
        return factory.create()
    }

    override fun toString(): String {
        return "DHScene(key=$key, name=$name, icon=$icon, priority=$priority, factory=$factory)"
    }
}
