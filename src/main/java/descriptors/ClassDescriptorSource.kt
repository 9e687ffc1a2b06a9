/*
 * A type source that can also return the class descriptor behind its type.
 */
package descriptors

import resolve.descriptors.ClassDescriptor

interface ClassDescriptorSource : TypeSource {

    fun getClassDescriptor(): ClassDescriptor
}
