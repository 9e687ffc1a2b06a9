package sa

/**
 * Selection modes of the filter chips.
 */
object FilterSelectionMode {
    const val SINGLE = 0
    const val MULTIPLE = 1
}
