package com.talberel.organiztreecomponent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.SearchResult;

import app.grouptree.SearchResultAdapter;

/**
 * The results of a search over the whole tree: one short list per kind of node (org, device,
 * channel), in the order the kinds were added; a kind without matches is hidden.
 */
public class SearchResultView extends LinearLayout {
    private final SparseArray<RecyclerView> sections = new SparseArray<>();

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addSection(int type, SearchResultAdapter adapter) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        list.setVisibility(GONE);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sections.put(type, list);
    }

    /** Shows the first matches of one kind under its name. */
    public void showResult(int type, String name, SearchResult result) {
        RecyclerView list = sections.get(type);
        ((SearchResultAdapter) list.getAdapter()).showResult(name, result);
        list.setVisibility(VISIBLE);
    }

    /** Hides every kind (a new search starts). */
    public void clear() {
        for (int i = 0; i < sections.size(); i++) {
            sections.valueAt(i).setVisibility(GONE);
        }
    }
}
