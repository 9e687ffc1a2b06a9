/*
 * Holds one category's type, name and high, medium and low chart values.
 */
package alarm.statistic

data class PriorityData(
    val type: Int,
    val name: String,
    val high: Float,
    val medium: Float,
    val low: Float,
)
