/*
 * Holds the landscape layout's bottom and right controller views together.
 */
package app.playback.ui

import android.view.View

data class HorizontalControllerViewHolder(
    val bottomControllerView: View,
    val rightControllerView: View
)
