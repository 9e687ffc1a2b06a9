package app.search

import androidx.annotation.UiThread
import androidx.fragment.app.Fragment

interface FusionSearch {
    interface SearchStateListener {

        /**
         * Called when search tab are be shown.
         */
        @UiThread
        fun onFragmentShown(fragment: Fragment?)

        /**
         * Called when search tab are be hidden.
         */
        @UiThread
        fun onFragmentHidden(fragment: Fragment?)
    }

    fun addSearchElement(searchKey: String, searchElement: SearchElement)
    fun searchContent(content: String, onSearchListener: SearchStateListener)
}
