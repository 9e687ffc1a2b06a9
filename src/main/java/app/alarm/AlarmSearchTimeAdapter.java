/*
 * Adapts a list of checkable time labels for an AdapterView. Each row is a text view whose
 * selected state, background and text color follow the item's checked flag. The list is held by
 * reference, so changes made to it by the caller show up on the next getView.
 */
package app.alarm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import alarmui.CheckableItem;

import com.talberel.alarm.R;

import java.util.List;

public class AlarmSearchTimeAdapter extends BaseAdapter {

    private List<CheckableItem> items;

    private Context context;

    public AlarmSearchTimeAdapter(Context context, List<CheckableItem> data){
        this.context = context;
        this.items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is never reused. The lint
        // annotation suppresses the warning about this.
        View view = LayoutInflater.from(context).inflate(R.layout.item_alarm_search_time, parent, false);
        TextView pick_time = view.findViewById(R.id.tx_time);
        pick_time.setText(items.get(position).getLabel());
        pick_time.setSelected(items.get(position).isChecked());
        // Checked items get the highlighted box and white text, unchecked ones the normal box and
        // the T1 color.
        pick_time.setBackgroundResource(items.get(position).isChecked() ? R.drawable.hd_check_box_bg_h : R.drawable.hd_check_box_bg_n);
        pick_time.setTextColor(ContextCompat.getColor(context, items.get(position).isChecked() ? R.color.bg_color_ffffff :R.color.C_T1));
        return view;
    }
}
