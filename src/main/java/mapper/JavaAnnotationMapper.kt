/*
 * Turns a Java annotation into a descriptor that holds only its qualified name, or null when it
 * has none. The context argument is not used. The lookup form first finds the annotation on its
 * owner by name, then maps it the same way.
 */
package mapper

import annotations.nullability.LazyJavaResolverContext
import descriptors.AnnotationDescriptor
import names.FqName
import structure.JavaAnnotation
import structure.JavaAnnotationOwner

/** Maps Java annotations to annotation descriptors by their qualified name. */
object JavaAnnotationMapper {
    private class MappedAnnotation(override val fqName: FqName?) : AnnotationDescriptor

    fun mapJavaAnnotation(annotation: JavaAnnotation, context: LazyJavaResolverContext): AnnotationDescriptor? =
        annotation.fqName?.let { MappedAnnotation(it) }

    fun findMappedJavaAnnotation(fqName: FqName, owner: JavaAnnotationOwner, context: LazyJavaResolverContext): AnnotationDescriptor? =
        owner.findAnnotation(fqName)?.let { mapJavaAnnotation(it, context) }
}
