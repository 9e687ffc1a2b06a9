package chart

/** One slice of a pie: its label and value. */
data class ChartEntry(val label: String, val value: Int)
