package annotations.nullability

import app.jalvolia.Transformer

/** Creates lazily computed and memoised values. */
object StorageManager {
    fun <T> createLazyValue(compute: () -> T): () -> T {
        val value by lazy(compute)
        return { value }
    }

    fun <K, V> createMemoizedFunction(compute: (K) -> V): Transformer<K, V> = object : Transformer<K, V> {
        private val cache = HashMap<K, V>()
        override fun invoke(key: K): V = synchronized(cache) { cache.getOrPut(key) { compute(key) } }
    }
}

/** What the annotation readers need while they resolve. */
open class NullabilityContext {
    fun getStorage(): StorageManager = StorageManager
}

/** The components shared by lazy Java resolution. */
class JavaResolverComponents {
    val storageManager: StorageManager get() = StorageManager
}

class LazyJavaResolverContext(val components: JavaResolverComponents = JavaResolverComponents()) : NullabilityContext()
