/*
 * Kotlin extension form of ViewUtils.setVisible, callable on nullable views.
 */
package app.permission.util

import android.view.View

fun View?.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
