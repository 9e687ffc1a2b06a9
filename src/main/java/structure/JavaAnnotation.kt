package structure

import names.FqName

/** An annotation as read from a Java class file or source. */
interface JavaAnnotation {
    val fqName: FqName?
}

/** A Java element that carries annotations. */
interface JavaAnnotationOwner {
    val annotations: Collection<JavaAnnotation>
    val isDeprecatedInJavaDoc: Boolean

    fun findAnnotation(fqName: FqName): JavaAnnotation? = annotations.firstOrNull { it.fqName == fqName }
}
