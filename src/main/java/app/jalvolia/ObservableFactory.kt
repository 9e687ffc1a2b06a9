/*
 * Factory contract that wraps plain lambdas into this package's callable types: conditional
 * values, suppliers, mappers, transformers and memoizers. The results implement function
 * interfaces, so they can be invoked directly, and ConditionalValue and Supplier results can also
 * serve as property delegates.
 */
package app.jalvolia

interface ObservableFactory {

    /**
     * 条件计算值创建
     */
    fun <T> conditional(
        compute: () -> T,
        condition: (Boolean) -> T,
        onChange: (T) -> Unit
    ): ConditionalValue<T>

    fun <T> conditionalWithDefault(
        compute: () -> T,
        defaultValue: T
    ): ConditionalValue<T>

    /**
     * 供应器创建
     */
    fun <T> supplier(compute: () -> T): Supplier<T>

    /**
     * 获取计算值创建
     */
    fun <T> get(compute: () -> T): T

    fun <T> lazy(compute: () -> T): ConditionalValue<T>

    /**
     * 映射器创建
     */
    fun <K, V> mapper(callback: (K) -> V): Mapper<K, V>

    /**
     * 转换器创建
     */
    fun <K, V> transformer(callback: (K) -> V): Transformer<K, V>

    /**
     * 记忆化缓存创建
     */
    fun <K, V> memoizer(): Memoizer<K, V>
}
