/*
 * Names the annotation classes that the readers look up. Tests whether a type is one of the eight
 * non-null primitives, a non-null string or unsigned type, or a primitive array such as
 * kotlin.IntArray.
 */
package builtins.loader

import names.FqName
import types.KotlinType

/** Qualified names of the built-in classes. */
object KotlinBuiltIns {
    object FQ_NAMES {
        val retention = FqName("kotlin.annotation.Retention")
        val target = FqName("kotlin.annotation.Target")
        val deprecated = FqName("kotlin.Deprecated")
    }
}

/**
 * Each primitive as kotlin.<Name>. isPrimitiveArray derives the array names from these; for
 * example, kotlin.Int gives kotlin.IntArray.
 */
private val PRIMITIVES = listOf("Boolean", "Char", "Byte", "Short", "Int", "Float", "Long", "Double").map { FqName("kotlin.$it") }

object BuiltinTypeChecks {
    /**
     * A type marked nullable, such as Int?, does not count as a primitive here.
     */
    fun isBuiltinPrimitive(type: KotlinType): Boolean = !type.isMarkedNullable && type.fqName in PRIMITIVES

    /** String and the unsigned types may also be constants. */
    fun isBuiltinSpecial(type: KotlinType): Boolean =
        !type.isMarkedNullable && type.fqName.asString in setOf("kotlin.String", "kotlin.UByte", "kotlin.UShort", "kotlin.UInt", "kotlin.ULong")
}

class ArrayTypeChecks {
    /**
     * Unlike the checks above, this one does not test nullability.
     */
    fun isPrimitiveArray(type: KotlinType): Boolean =
        PRIMITIVES.any { type.fqName.asString == "${it.asString}Array" }

    companion object {
        val DEFAULT = ArrayTypeChecks()
    }
}
