package ye

import mg.ClassType
import resolve.descriptors.DeclarationSource
import vf.SimpleName

/** An annotation: its type, its arguments and where it comes from. */
interface AnnotationEntry {
    fun getType(): ClassType
    fun arguments(): Map<SimpleName, bg.ArgumentValue<*>>
    fun source(): DeclarationSource
}

/** The annotations of a declaration. */
interface DeclarationAnnotations : Iterable<AnnotationEntry> {
    fun findAnnotation(fqName: vf.QualifiedName): AnnotationEntry? = firstOrNull { it.getType().classFqName == fqName }
    fun isEmpty(): Boolean

    object Defaults {
        private val EMPTY = object : DeclarationAnnotations {
            override fun isEmpty(): Boolean = true
            override fun iterator(): Iterator<AnnotationEntry> = emptyList<AnnotationEntry>().iterator()
        }

        /** No annotations. */
        fun empty(): DeclarationAnnotations = EMPTY
    }
}
