/*
 * Exposes a Java element's annotations as Kotlin annotation descriptors and maps each one only
 * when it is asked for. Each Java annotation goes through a memoized mapping function.
 * findAnnotation tries the owner's own annotation first and then falls back to the mapper's
 * lookup. Iteration maps every annotation, appends the mapped deprecated annotation and drops
 * nulls.
 */
package annotations.nullability

import app.jalvolia.Transformer
import builtins.KotlinBuiltIns
import descriptors.AnnotationDescriptor
import descriptors.Annotations
import mapper.JavaAnnotationMapper
import names.FqName
import structure.JavaAnnotation
import structure.JavaAnnotationOwner

/**
 * 延迟从 Java 注解映射到 Kotlin 注解实例。
 *
 * 设计说明：
 * - [LazyJavaAnnotations] 将 Java 注解映射到 Kotlin 的注解（[JavaAnnotationMapper]）
 * - 合并内置注解与 Java 注解
 *
 */
class LazyJavaAnnotations(
    private val context: LazyJavaResolverContext,
    private val annotationOwner: JavaAnnotationOwner
) : Annotations {
    /**
     * Created by the storage manager's memoizer, so a repeated annotation reuses its earlier
     * mapping. A mapping may also be null.
     */
    private val annotations: Transformer<JavaAnnotation, AnnotationDescriptor?> =
        context.components.storageManager.createMemoizedFunction { annotation: JavaAnnotation ->
            JavaAnnotationMapper.mapJavaAnnotation(
                annotation,
                context
            )
        }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val annotation = annotationOwner.findAnnotation(fqName)

        if (annotation != null) {
            val result = annotations.invoke(annotation)
            if (result != null) return result
        }

        // Reached when the owner has no annotation with this name or its mapping gave null.
        return JavaAnnotationMapper.findMappedJavaAnnotation(fqName, annotationOwner, context)
    }

    override fun isEmpty(): Boolean {
        // A Javadoc deprecation makes this non-empty, since iterator can add a mapped deprecated
        // annotation for it.
        return annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Lazy sequence: annotations are mapped only as the iterator advances.
        return annotationOwner.annotations.asSequence()
            .map(annotations)
            .plus(
                JavaAnnotationMapper.findMappedJavaAnnotation(
                    KotlinBuiltIns.FQ_NAMES.deprecated,
                    annotationOwner,
                    context
                )
            )
            .filterNotNull()
            .iterator()
    }
}
