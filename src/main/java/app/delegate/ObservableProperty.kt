/*
 * Stores a value and lets subclasses veto or react to each write through two hooks run around the
 * store; reads just return the current value.
 */
package app.delegate

import app.reflect.KPropertyBase

abstract class ObservableProperty<T>(initialValue: T) : PropertyDelegate<Any?, T> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KPropertyBase<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KPropertyBase<*>, value: T) {
        val oldValue = this.value
        // The old value is read first so both hooks see it, and a false answer keeps that value
        // and skips afterChange entirely.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: KPropertyBase<*>, oldValue: T, newValue: T): Boolean =
        true

    protected open fun afterChange(property: KPropertyBase<*>, oldValue: T, newValue: T) {}
}
