/*
 * Static wrapper, callable from Java, for the const-value type test.
 */
package resolve.descriptors

import types.KotlinType

object ConstValueChecker {
    @JvmStatic
    fun canBeUsedForConstVal(type: KotlinType): Boolean {
        return type.isConstValueCompatible()
    }
}
