/*
 * Converts Java annotation arguments into constant values: single ones become their string form,
 * and arrays are converted element by element, recursing into nested arrays.
 */
package annotations

import annotations.java.JavaAnnotationArgument
import annotations.java.JavaArrayAnnotationArgument
import annotations.java.JavaSingleValue
import constants.ConstantValue

/** Turns Java annotation arguments into constant values. */
object ConstantValueFactory {
    fun createEnumValue(argument: JavaAnnotationArgument?): ConstantValue<*>? =
        (argument as? JavaSingleValue)?.value?.let { ConstantValue(it.toString()) }

    fun createArrayValue(elements: List<JavaAnnotationArgument>): ConstantValue<List<ConstantValue<*>>> =
        ConstantValue(elements.mapNotNull {
            // Elements that are not single values with a non-null value yield null and are dropped
            // by mapNotNull, so the result can be shorter than the input.
            if (it is JavaArrayAnnotationArgument) createArrayValue(it.getElements()) else createEnumValue(it)
        })
}

/** Names of the value arguments of the annotations read here. */
object AnnotationNames {
    private val VALUE = names.Name("value")

    fun retentionValueName(): names.Name = VALUE

    fun targetValueName(): names.Name = VALUE
}
