/*
 * Callback interface that reports the index of a newly selected page.
 */
package app.retail.base

interface PageSelectListener {

    /**
     * 某个下标选中
     */
    fun onPageSelected(position: Int)
}
