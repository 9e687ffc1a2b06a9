/*
 * One popup row: a title and an optional icon, open for subclassing.
 */
package valrovex

import android.graphics.drawable.Drawable

open class PopupItem @JvmOverloads constructor(
    val title: String,
    val icon: Drawable? = null
)
