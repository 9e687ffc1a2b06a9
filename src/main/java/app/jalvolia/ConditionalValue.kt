package app.jalvolia

/**
 * 条件计算值
 */
interface ConditionalValue<T> : () -> T {
    /**
     * 检查条件是否满足
     */
    val isConditionMet: Boolean
}
