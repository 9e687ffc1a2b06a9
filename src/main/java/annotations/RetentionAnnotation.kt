/*
 * Presents a Java @Retention annotation as the built-in retention annotation, and exposes its
 * argument as an enum constant.
 */
package annotations

import annotations.java.JavaAnnotation
import annotations.nullability.NullabilityContext
import builtins.loader.KotlinBuiltIns
import constants.ConstantValue
import names.Name

/**
 * Implements annotation got from java
 * by reading @Retention meta annotation
 **/
class RetentionAnnotation(annotation: JavaAnnotation, c: NullabilityContext) :
    AnnotationBase(c, annotation, KotlinBuiltIns.FQ_NAMES.retention) {

    /**
     * Built through the context's storage on first request. If the argument can't be made into an
     * enum value, the map is empty rather than null.
     */
    private val allValueArgumentsLazy = c.getStorage().createLazyValue {
        ConstantValueFactory.createEnumValue(getAnnotation())
            ?.let { mapOf(AnnotationNames.retentionValueName() to it) } ?: emptyMap()
    }

    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = allValueArgumentsLazy()
}
