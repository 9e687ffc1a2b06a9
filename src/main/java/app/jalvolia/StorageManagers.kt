package app.jalvolia

/** Creates lazily computed values. */
interface j_2 {
    fun <T> a(compute: () -> T): ConditionalValue<T>
}

/** A storage manager named for debugging. */
open class b_2(private val debugName: String) : j_2 {
    override fun <T> a(compute: () -> T): ConditionalValue<T> = object : ConditionalValue<T> {
        private val value by lazy(compute)
        override val isConditionMet: Boolean get() = true
        override fun invoke(): T = value
    }

    override fun toString(): String = debugName
}
