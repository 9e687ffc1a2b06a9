package app.delegate

import app.reflect.KPropertyBase

/**
 * Read and write access to a property's value for a given owner.
 */
interface PropertyDelegate<R, T> {
    /**
     * Returns the value of the property for the given object.
     *
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    fun getValue(thisRef: R, property: KPropertyBase<*>): T

    /**
     * Sets the value of the property for the given object.
     *
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @param value the value to set.
     */
    fun setValue(thisRef: R, property: KPropertyBase<*>, value: T)
}
