/*
 * Contract in which getOrCompute takes a key and a compute function and returns a V.
 */
package app.jalvolia

/**
 * 记忆化缓存
 */
interface Memoizer<K, V> {
    fun getOrCompute(key: K, compute: () -> V): V
}
