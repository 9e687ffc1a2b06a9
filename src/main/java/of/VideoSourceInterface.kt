/*
 * Internal interface with a covariant result type. isLocal defaults to true and the single-class
 * name and supertype lookups default to null. Implementations must provide supertype selection,
 * naming, supertype registration and descriptor lookup.
 */
package of

import resolve.descriptors.ClassDescriptor
import types.KotlinType

internal interface VideoSourceInterface<out T> {
    val isLocal: Boolean
        get() = true

    fun getClassName(classDescriptor: ClassDescriptor): String? = null

    fun getSupertype(kotlinType: KotlinType): KotlinType? = null

    fun getSupertypes(kotlinType: MutableCollection<KotlinType>): KotlinType?

    fun getName(classDescriptor: ClassDescriptor): String


    fun setSupertype(name: KotlinType, supertype: ClassDescriptor)

    fun getDescriptor(classDescriptor: ClassDescriptor): T?
}
