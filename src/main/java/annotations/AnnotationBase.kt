package annotations

import annotations.java.JavaAnnotation
import annotations.java.JavaAnnotationArgument
import annotations.nullability.NullabilityContext
import constants.ConstantValue
import names.FqName
import names.Name

/** A Java annotation of a known kind, whose value arguments are read lazily by the subclass. */
abstract class AnnotationBase(
    protected val c: NullabilityContext,
    private val annotation: JavaAnnotation,
    val fqName: FqName
) {
    /** The annotation's value argument (the first one), or null when it has none. */
    protected fun getAnnotation(): JavaAnnotationArgument? = annotation.arguments.firstOrNull()

    abstract fun getAllValueArguments(): Map<Name, ConstantValue<*>>
}
