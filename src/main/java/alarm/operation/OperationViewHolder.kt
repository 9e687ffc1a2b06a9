/*
 * Bare holder for the text view that OperationAdapter creates and binds.
 */
package alarm.operation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OperationViewHolder(view: View) : RecyclerView.ViewHolder(view)
