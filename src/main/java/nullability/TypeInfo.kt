/*
 * Wraps a type with an index and an enabled flag.
 */
package nullability

import mg.ClassType

internal open class TypeInfo(private val type: ClassType, private val index: Int, private val enabled: Boolean) {
    fun getIndex() = index
    open fun getType(): ClassType = type
    /**
     * Calls the open getType, so a subclass override changes this result too; returns null when
     * disabled.
     */
    fun getTypeIfEnabled() = getType().takeIf { enabled }

    fun isEnabled(): Boolean {
        return enabled
    }
}
