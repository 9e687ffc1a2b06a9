package zd

/** Small collection helpers. */
object CollectionHelpers {
    /** The first element, or null for an empty list. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    /** The only element, or null when the list does not hold exactly one. */
    @JvmStatic
    fun <T> singleOrNull(list: List<T>): T? = list.singleOrNull()

    /** A read-only list of the given elements. */
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()
}
