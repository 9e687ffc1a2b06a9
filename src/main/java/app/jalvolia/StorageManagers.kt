/*
 * Hands out values that are computed on first use. The named manager's values always report their
 * condition as met.
 */
package app.jalvolia

/** Creates lazily computed values. */
interface StorageManager {
    fun <T> createLazyValue(compute: () -> T): ConditionalValue<T>
}

/** A storage manager named for debugging. */
open class NamedStorageManager(private val debugName: String) : StorageManager {
    override fun <T> createLazyValue(compute: () -> T): ConditionalValue<T> = object : ConditionalValue<T> {
        // Kotlin's lazy runs compute on the first invoke and returns the stored result afterwards.
        private val value by lazy(compute)
        override val isConditionMet: Boolean get() = true
        override fun invoke(): T = value
    }

    override fun toString(): String = debugName
}
