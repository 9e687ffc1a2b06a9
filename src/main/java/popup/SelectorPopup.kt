package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BottomSelector
import com.talberel.dhplayer.extension.R
import o4.TypeAdapter

/**
 * A player menu shown at the screen's right edge in landscape: its title and entries; a tap on
 * another entry than the current one chooses it.
 */
class SelectorPopup<T>(context: Context, selector: BottomSelector<T>) :
    PopupWindow(LayoutInflater.from(context).inflate(R.layout.dh_right_dialog_type_select, null),
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {

    init {
        val items = selector.loadItems(true)
        contentView.findViewById<TextView>(R.id.tv_title).setText(selector.itemCount)
        contentView.findViewById<RecyclerView>(R.id.rv_type).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TypeAdapter(items) {
                dismiss()
                if (!it.isSelected) selector.onItemSelected(it)
            }
        }
    }
}
