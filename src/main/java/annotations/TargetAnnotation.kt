/*
 * Presents a Java @Target annotation as the built-in target annotation, and always turns its
 * argument into an array value stored under the target parameter name.
 */
package annotations

import annotations.java.JavaAnnotation
import annotations.java.JavaArrayAnnotationArgument
import annotations.java.JavaSingleValue
import annotations.nullability.NullabilityContext
import builtins.loader.KotlinBuiltIns
import constants.ConstantValue
import names.Name

class TargetAnnotation(annotation: JavaAnnotation, c: NullabilityContext) :
    AnnotationBase(c, annotation, KotlinBuiltIns.FQ_NAMES.target) {

    private val allValueArgumentsLazy = c.getStorage().createLazyValue {
        val arg = getAnnotation()
        // An array argument keeps its elements and a single value becomes a one-element array, so
        // @Target(METHOD) and @Target({METHOD}) have the same shape. Any other argument gives an
        // empty map.
        val value = if (arg is JavaArrayAnnotationArgument) {
            ConstantValueFactory.createArrayValue(arg.getElements())
        } else if (arg is JavaSingleValue) {
            ConstantValueFactory.createArrayValue(listOf(arg))
        } else null
        value?.let { mapOf(AnnotationNames.targetValueName() to it) } ?: emptyMap()
    }

    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = allValueArgumentsLazy()
}
