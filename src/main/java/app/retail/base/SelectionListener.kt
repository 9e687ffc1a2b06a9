/*
 * Callback interface that receives the position whose selection changed.
 */
package app.retail.base

interface SelectionListener {
    fun onSelectionChanged(position: Int)
}
