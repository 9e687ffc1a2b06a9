package filter

/**
 * One group of filter choices: its id (to read the choice back), its title, and whether several
 * items may be chosen.
 */
data class FilterGroup(val id: Int, val title: String, val multi: Boolean = false)
