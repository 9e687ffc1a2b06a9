/*
 * Shows a fixed list of OperationBean entries in a RecyclerView, each as a text view with an icon
 * above its label. onCreateViewHolder builds a bare AppCompatTextView styled by
 * OperationTextStyle, and onBindViewHolder fills it from the bean at that position.
 */
package alarm.operation

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.alarmhostcomponent.R

class OperationAdapter(
    private val items: List<OperationBean>,
    private val onItemClick: (OperationBean) -> Unit
) : RecyclerView.Adapter<OperationViewHolder>() {
    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        items[position].run bean@{
            holder.itemView.run {
                (this as TextView).run {
                    // The icon resource goes in the top slot; the zeros leave left, right and
                    // bottom without a drawable.
                    setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
                    setText(name)
                    // Each binding sets a new listener over the old one, so a recycled view
                    // reports only the bean it now shows to onItemClick.
                    setOnClickListener {
                        onItemClick(this@bean)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        return OperationViewHolder(
            AppCompatTextView(ContextThemeWrapper(parent.context, R.style.OperationTextStyle))
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
