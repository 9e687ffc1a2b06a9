/*
 * Tests whether a type may hold a constant value.
 */
package resolve.descriptors

import builtins.loader.ArrayTypeChecks
import builtins.loader.BuiltinTypeChecks
import types.KotlinType
import types.TypeUtils

fun KotlinType.isConstValueCompatible(): Boolean {
    // && binds first, so special builtins pass even when dynamic.
    return (BuiltinTypeChecks.isBuiltinPrimitive(this) || ArrayTypeChecks.DEFAULT.isPrimitiveArray(this))
            && !TypeUtils.isDynamic(this) || BuiltinTypeChecks.isBuiltinSpecial(this)
}
