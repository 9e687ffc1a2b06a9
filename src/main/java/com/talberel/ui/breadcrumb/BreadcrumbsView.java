/*
 * Renders a list of BreadcrumbList levels as a horizontal row of clickable TextViews with ">"
 * separators between them. Every change to the list goes through refresh, which throws away and
 * rebuilds all crumb views, colours the last crumb as current and the others as links, and then
 * scrolls to the right end. The many trimming methods all end in removeItemsFrom, which cuts the
 * list at a position. Clicks only report the position to the callback and do not change the list
 * themselves.
 */
package com.talberel.ui.breadcrumb;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.breadcrumb.BreadcrumbItem;
import app.breadcrumb.BreadcrumbList;
import app.breadcrumb.BreadcrumbListener;
import app.permission.util.DensityUtils;

/**
 * The path through a tree as a row of crumbs ("Root > Area > Building"), each showing the
 * selected item of its level (its subtitle, or its title when it has none). A tap on a crumb
 * reports its position; the owner then usually cuts the path after it.
 */
public class BreadcrumbsView extends HorizontalScrollView {
    /**
     * ARGB colours: the current (last) crumb is dark and the earlier ones are blue links.
     */
    private static final int CURRENT_COLOR = 0xFF212121;
    private static final int LINK_COLOR = 0xFF1E88E5;

    /**
     * The one child a HorizontalScrollView allows; all crumbs and separators go inside it.
     */
    private final LinearLayout row;
    private final List<BreadcrumbList> items = new ArrayList<>();
    private BreadcrumbListener callback;

    public BreadcrumbsView(Context context) {
        this(context, null);
    }

    public BreadcrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(BreadcrumbListener callback) {
        this.callback = callback;
    }

    /**
     * Returns the live list; changing it directly does not redraw, so use setItems or addItem.
     */
    public List<BreadcrumbList> getItems() {
        return items;
    }

    public void setItems(List<BreadcrumbList> list) {
        items.clear();
        items.addAll(list);
        refresh();
    }

    public void addItem(BreadcrumbList item) {
        items.add(item);
        refresh();
    }

    /** Removes the crumbs from this position on. */
    public void removeItemsFrom(int position) {
        // Removes from the end until position items remain. Example: 5 items and position 2 leave
        // indices 0 and 1. A negative position acts as 0, and a position at or past the size
        // removes nothing but still redraws.
        while (items.size() > Math.max(0, position)) {
            items.remove(items.size() - 1);
        }
        refresh();
    }

    /** Keeps the first count crumbs. */
    public void trimTo(int count) {
        removeItemsFrom(count);
    }

    /**
     * Same as trimTo: navigateTo(count) keeps the first count crumbs.
     */
    public void navigateTo(int count) {
        removeItemsFrom(count);
    }

    public void clearItems() {
        removeItemsFrom(0);
    }

    public void reset() {
        clearItems();
    }

    public void setup() {
        clearItems();
    }

    private void refresh() {
        row.removeAllViews();
        int padding = DensityUtils.dp2px(getContext(), 6);
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click listener reports its own index, not the
            // loop's final value.
            final int position = i;
            if (i > 0) {
                TextView separator = new TextView(getContext());
                separator.setText(">");
                row.addView(separator);
            }
            BreadcrumbItem selected = items.get(i).getSelectedItem();
            TextView crumb = new TextView(getContext());
            crumb.setPadding(padding, padding, padding, padding);
            // Shows the subtitle, falling back to the title when the subtitle is null or empty.
            crumb.setText(TextUtils.isEmpty(selected.getSubtitle()) ? selected.getTitle() : selected.getSubtitle());
            boolean last = i == items.size() - 1;
            crumb.setTextColor(last ? CURRENT_COLOR : LINK_COLOR);
            crumb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onBreadcrumbClick(BreadcrumbsView.this, position);
                    }
                }
            });
            row.addView(crumb);
        }
        // Posted so the scroll runs after layout has measured the new, wider row; called at once
        // it would use the old width.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }
}
