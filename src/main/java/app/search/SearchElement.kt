/*
 * Pairs a string resource name with a numeric type that defaults to -1.
 */
package app.search

import androidx.annotation.StringRes

data class SearchElement(
    @StringRes
    val name: Int,
    val type: Int = -1
)
