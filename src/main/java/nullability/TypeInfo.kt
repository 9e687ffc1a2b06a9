package nullability

import mg.b0_2

internal open class TypeInfo(private val type: b0_2, private val index: Int, private val enabled: Boolean) {
    fun getIndex() = index
    open fun getType(): b0_2 = type
    /**
     * Goes through the overridable getType, so subclass overrides apply. Returns null when
     * disabled.
     */
    fun getTypeIfEnabled() = getType().takeIf { enabled }

    fun isEnabled(): Boolean {
        return enabled
    }
}
