/*
 * Shows a horizontally scrollable row of equal-width text tabs with a 3 dp bar drawn under the
 * current one. The tabs live in an inner LinearLayout whose dispatchDraw paints the bar after its
 * children, at the bounds of the child at currentTab. setViewPager reads the pager's titles into
 * setTitles and listens for page changes. A tap, setCurrentTab and a page change all end in
 * select, which updates currentTab, the tab colors, the bar and the pager; only taps reach the
 * TabSelectCallback.
 */
package com.talberel.huadesign.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.permission.util.DensityUtils;

/**
 * A row of tab titles with a bar under the current one. Bound to a ViewPager it takes the
 * pager's page titles and follows its pages; a tap on a tab selects it (and the page) and is
 * reported to the select callback.
 */
public class HDSlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private boolean drawIndicator = true;
    private ViewPager viewPager;
    private TabSelectCallback callback;
    private int currentTab;

    public HDSlidingTabLayout(Context context) {
        this(context, null);
    }

    public HDSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to this view's width, so the weight-1 tabs share
        // that width evenly.
        setFillViewport(true);
        indicatorHeight = DensityUtils.dp2px(context, 3);
        indicatorPaint.setColor(SELECTED_COLOR);
        tabs = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                View tab = getChildAt(currentTab);
                if (drawIndicator && tab != null) {
                    // The bar spans the tab's left to right edge over the bottom indicatorHeight
                    // pixels of the row, on top of the children.
                    canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Set before setTitles so that its closing select lands on the pager's page rather than an
        // old index.
        currentTab = pager.getCurrentItem();
        PagerAdapter adapter = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        // A null adapter gives an empty title list, so all tabs are removed.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab label.
            titles.add(title == null ? "" : title.toString());
        }
        setTitles(titles);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                HDSlidingTabLayout.this.onPageSelected(position);
            }
        });
        onPageSelected(pager.getCurrentItem());
    }

    public void setTitles(List<String> titles) {
        tabs.removeAllViews();
        int padding = DensityUtils.dp2px(getContext(), 12);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setText(titles.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, true);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the old index where it still fits: with currentTab 5 and 3 titles it selects 2;
        // with no titles it passes 0, which select ignores, so currentTab stays as it was.
        select(Math.min(currentTab, Math.max(0, titles.size() - 1)), false);
    }

    public void setTabTitles(List<String> titles) {
        setTitles(titles);
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        select(index, false);
    }

    /** The pager moved to this page. */
    public void onPageSelected(int position) {
        select(position, false);
    }

    public void setOnSlidingTabSelectCallback(TabSelectCallback callback) {
        this.callback = callback;
    }

    public void setDrawIndicatorEnabled(boolean enabled) {
        drawIndicator = enabled;
        tabs.invalidate();
    }

    private void select(int index, boolean byUser) {
        // Out-of-range indexes, and any index when there are no tabs, are dropped with no change
        // and no callback.
        if (index < 0 || index >= tabs.getChildCount()) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The selected state lets a selector on the tab react; the text color is also set
            // directly.
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // Redraws the row so dispatchDraw moves the bar to the new tab.
        tabs.invalidate();
        // Moves the pager only when it shows another page; the page change that follows calls back
        // into select with the same index, which then finds the pager already there.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        // Only taps report to the callback; pager moves and setCurrentTab stay silent.
        if (byUser && callback != null) {
            callback.onTabSelect(index);
        }
    }

    public interface TabSelectCallback {
        void onTabSelect(int position);
    }
}
