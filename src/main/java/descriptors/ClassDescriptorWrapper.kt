/*
 * Wraps a class descriptor as a type source whose type is the class's default type. Equality and
 * hash depend on the descriptor alone.
 */
package descriptors

import resolve.descriptors.ClassDescriptor
import types.KotlinType

open class ClassDescriptorWrapper(private val classDescriptor: ClassDescriptor, original: ClassDescriptorWrapper?) :
    TypeSource, ClassDescriptorSource {

    /**
     * A null original makes the wrapper its own original.
     */
    private val original = original ?: this
    private val descriptor = classDescriptor

    override fun getType(): KotlinType = classDescriptor.defaultType

    /**
     * Wrappers with equal descriptors are equal whatever their originals are. A non-wrapper is
     * never equal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorWrapper)?.classDescriptor
    }

    override fun hashCode(): Int = classDescriptor.hashCode()

    final override fun getClassDescriptor(): ClassDescriptor = classDescriptor

    override fun toString(): String = "Class{${getType()}}"
}
