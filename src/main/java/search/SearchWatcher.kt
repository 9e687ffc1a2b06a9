package search

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches a search field: its text changes (all optional) and onClear, when the field is cleared
 * or the search is entered from its idle state.
 */
interface SearchWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {}

    fun onClear() {}
}
