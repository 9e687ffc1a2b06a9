/*
 * Holds one non-null value per delegate instance, and reads fail with an IllegalStateException
 * naming the property until the first write.
 */
package app.delegate

import app.reflect.KPropertyBase

internal class NotNullProperty<T : Any> : PropertyDelegate<Any?, T> {
    /**
     * Null here only means never set, because T excludes null.
     */
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KPropertyBase<*>): T {
        return value ?: throw IllegalStateException(
            "Property ${property.name} should be initialized before get."
        )
    }

    override fun setValue(thisRef: Any?, property: KPropertyBase<*>, value: T) {
        this.value = value
    }
}
