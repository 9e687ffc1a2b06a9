/*
 * Function object that builds a ViewModel: it calls the given initializer when there is one, and
 * otherwise calls clazz's no-argument constructor by reflection.
 */
package app.selbelia

import androidx.lifecycle.ViewModel

class ViewModelInitializer(
    private val initializer: (() -> ViewModel)?,
    private val clazz: Class<out ViewModel>
) :
    () -> ViewModel {

    override fun invoke(): ViewModel {
        return if (initializer != null) {
            initializer.invoke()
        } else {
            // Throws if clazz has no accessible no-argument constructor.
            clazz.newInstance()
        }
    }
}
