/*
 * Adapts a list of module items to a grid, keeping the caller's list by reference. removeItem,
 * addItem, insertItem and removeItemByName all change that same list. None of them calls
 * notifyDataSetChanged, so the caller must refresh the grid after a change. Each cell shows the
 * item's name and its icon, or a default icon when the icon resource id is 0.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberel.mainpagemodule.R;

import java.util.List;

import model.ModuleItem;

/**
 * The cells of the module grid: icon and name of each feature, in the list's order, which the
 * grid's drag rearranges.
 */
public class ModulePagerAdapter extends BaseAdapter {
    private final Context context;
    private final List<ModuleItem> items;

    public ModulePagerAdapter(Context context, List<ModuleItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ModuleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItem(ModuleItem item) {
        items.remove(item);
    }

    public void addItem(ModuleItem item, int position) {
        if (item != null) {
            // The position is clamped into 0..size, so an out-of-range position still inserts.
            // With 5 items, -2 inserts at the front and 9 adds at the end. A null item is ignored.
            items.add(Math.min(Math.max(position, 0), items.size()), item);
        }
    }

    public void insertItem(ModuleItem item, int position) {
        addItem(item, position);
    }

    public void removeItemByName(String name) {
        // Only the first item with a matching name is removed. TextUtils.equals treats two nulls
        // as equal, so a null name removes the first unnamed item.
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getName(), name)) {
                items.remove(i);
                return;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.fragment_main_view_item, parent, false);
        ModuleItem item = getItem(position);
        ImageView icon = view.findViewById(R.id.ivModuleIcon);
        if (item.getIconRes() != 0) {
            icon.setImageResource(item.getIconRes());
        } else {
            icon.setImageResource(R.drawable.icon_module_default_main);
        }
        // The extra icon is hidden on every bind, including reused views.
        view.findViewById(R.id.ivModuleExIcon).setVisibility(View.GONE);
        TextView name = view.findViewById(R.id.tvModuleName);
        name.setText(item.getName());
        return view;
    }
}
