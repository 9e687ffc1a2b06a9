package zd

/** Small collection helpers. */
object l_2 {
    /** The first element, or null for an empty list. */
    @JvmStatic
    fun <T> X(list: List<T>): T? = list.firstOrNull()

    /** The first element, or null for an empty list. */
    @JvmStatic
    fun <T> M(list: List<T>): T? = list.firstOrNull()

    /** The only element, or null when the list does not hold exactly one. */
    @JvmStatic
    fun <T> O(list: List<T>): T? = list.singleOrNull()

    /** A read-only list of the given elements. */
    @JvmStatic
    fun <T> h(vararg elements: T): List<T> = elements.asList()
}
