package theme

import app.permission.util.DensityUtils

/** This many dp in pixels of the screen. */
fun Int.toDp(): Int = DensityUtils.dpToPx(this)
