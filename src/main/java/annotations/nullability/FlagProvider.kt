/*
 * Supplies one boolean flag, with a default object that is always false.
 */
package annotations.nullability

/**
 * 提供一个布尔标志。
 */
interface FlagProvider {
    fun isEnabled(): Boolean

    /** 始终返回 false 的默认实现。 */
    object DisabledFlagProvider : FlagProvider {
        override fun isEnabled(): Boolean {
            return false
        }
    }

}
