package filter

/**
 * One filter choice: the value a query uses and the label shown.
 */
data class FilterItem(val value: String, val label: String) {
    var isSelected: Boolean = false

    /** An item chosen from the start. */
    constructor(value: String, label: String, selected: Boolean) : this(value, label) {
        isSelected = selected
    }
}
