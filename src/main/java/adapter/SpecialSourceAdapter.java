/*
 * Lists alarm special sources with a check mark per row. Each tap flips the source's isSelect flag
 * in the shared list. It then redraws only that row and passes the index and the bound recycler id
 * to the base adapter's click listener, so the listener sees the new selection state.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.business.entity.AlarmSpecialSource;
import com.talberel.alarm.R;
import com.talberel.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Access / parking-lot sources with a check mark; a tap flips the source's selection and is
 * reported to the click listener.
 */
public class SpecialSourceAdapter extends BaseRecyclerAdapter {
    private final List<AlarmSpecialSource> sources;

    public SpecialSourceAdapter(Context context, List<AlarmSpecialSource> sources) {
        super(context);
        this.sources = sources;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_alarm_special_source_select_layout, parent, false));
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, int position) {
        AlarmSpecialSource source = sources.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tx_rule_name)).setText(source.name);
        holder.itemView.findViewById(R.id.img_rule_check).setSelected(source.isSelect);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when tapped and checked against the list, so a tap on a stale
            // holder or during a removal changes nothing.
            int index = holder.getAdapterPosition();
            if (index < 0 || index >= sources.size()) {
                return;
            }
            sources.get(index).isSelect = !sources.get(index).isSelect;
            notifyItemChanged(index);
            if (mClickListener != null) {
                mClickListener.onRecyclerItemClick(index, mBindRecyclerId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sources == null ? 0 : sources.size();
    }
}
