/*
 * Shows a bottom-sheet dialog that lists a BottomSelector's items in a horizontal flexbox list and
 * passes a tapped item back to the selector. setSelector must be called before the view is
 * created. onViewCreated reads the lateinit selector to load the items, set the title and find the
 * current choice.
 */
package com.talberel.dhplayer.extension.ui.selectors.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talberel.base.BaseBottomDialogFragment
import com.talberel.dhplayer.extension.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

import app.dialog.BottomSelector
import app.typeitem.TypeItem
import o4.TypeAdapter

class BottomTypeDialog<T> : BaseBottomDialogFragment() {
    private lateinit var typeSelector: BottomSelector<T>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dh_bottom_dialog_type_select, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click callback below indexes this same list to find the item that is already chosen.
        val items: List<TypeItem<T>> = typeSelector.loadItems(false)

        // Every tap first dismisses the dialog. The selector is told only when the tapped item's
        // data differs from the item at index layoutType, so picking the current choice again just
        // closes the sheet.
        val typeAdapter = TypeAdapter(items, {
            dismiss()
            if (it.data != items[typeSelector.layoutType].data) {
                typeSelector.onItemSelected(it)
            }
        })


        val title = view.findViewById<TextView>(R.id.tv_title)
        // itemCount goes to TextView.setText(int), so it is read as a string resource id and not
        // shown as a number.
        title.setText(typeSelector.itemCount)


        val recycler = view.findViewById<RecyclerView>(R.id.rv_type)
        recycler.layoutManager = FlexboxLayoutManager(recycler.context, FlexDirection.ROW, FlexWrap.NOWRAP)
        recycler.setHasFixedSize(true)
        recycler.adapter = typeAdapter
        recycler.setItemAnimator(null)
    }

    fun setSelector(typeSelector: BottomSelector<T>) {
        this.typeSelector = typeSelector
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
