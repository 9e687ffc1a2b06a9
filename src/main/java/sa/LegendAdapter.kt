package sa

/**
 * Selection modes of the filter chips.
 */
object LegendAdapter {
    const val SINGLE = 0
    const val MULTIPLE = 1
}
