/*
 * Wraps a non-empty list of breadcrumb items together with the index of the selected item. The
 * one-argument constructor selects the first item.
 */
package app.breadcrumb;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class BreadcrumbList implements Serializable {
    private List<BreadcrumbItem> items;
    private int selectedIndex = -1;

    public BreadcrumbList(@NonNull List<BreadcrumbItem> items) {
        this(items, 0);
    }

    public BreadcrumbList(@NonNull List<BreadcrumbItem> items, int selectedIndex) {
        // Null and empty lists are rejected here, so callers of getItems and getSelectedItem can
        // count on at least one item.
        if (items == null || items.isEmpty()) {
            throw new IllegalArgumentException("Items shouldn't be null empty.");
        }
        // The caller's list is kept as it is, so later changes to that list show through getItems.
        this.items = items;
        // The index is stored without a range check, so a value outside 0..size-1 makes
        // getSelectedItem throw from List.get.
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    public List<BreadcrumbItem> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    public BreadcrumbItem getSelectedItem() {
        return items.get(getSelectedIndex());
    }
}
