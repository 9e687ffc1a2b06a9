/*
 * Exposes a list through the wheel adapter contract, returning items by position and an empty
 * string for any index outside the list.
 */
package app.picker;

import java.util.List;

import app.adapter.WheelAdapter;

public class ListWheelAdapter<T> implements WheelAdapter {

    private List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }
}
