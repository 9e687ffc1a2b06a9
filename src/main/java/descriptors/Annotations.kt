package descriptors

import names.FqName
import types.KotlinType

/** An annotation applied to a declaration, with its type. */
interface AnnotationDescriptor {
    val fqName: FqName?
}

/** The annotations of a declaration. */
interface Annotations : Iterable<AnnotationDescriptor> {
    fun isEmpty(): Boolean

    fun findAnnotation(fqName: FqName): AnnotationDescriptor? = firstOrNull { it.fqName == fqName }
}

/** Something that has a type. */
interface TypeSource {
    fun getType(): KotlinType
}
