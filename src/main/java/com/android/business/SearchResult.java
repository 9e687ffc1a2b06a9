/*
 * Wraps one search's outcome as two index-aligned lists, the nodes and their keyword positions,
 * which are copied when the result is built so that the caller's lists can change afterwards;
 * isEmpty looks only at the node list.
 */
package com.android.business;

import com.android.business.entity.DataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search hits: the nodes and, at the same positions, where the keyword stands in each.
 */
public class SearchResult {
    public static final SearchResult EMPTY = new SearchResult(Collections.emptyList(), Collections.emptyList());

    private final List<DataInfo> dataList;
    private final List<List<Integer>> matchIndexList;

    public SearchResult(List<DataInfo> dataList, List<List<Integer>> matchIndexList) {
        // Both lists are copied here, and the getters hand out these copies themselves; null for
        // either argument makes the copy throw NullPointerException.
        this.dataList = new ArrayList<>(dataList);
        this.matchIndexList = new ArrayList<>(matchIndexList);
    }

    public List<DataInfo> getDataList() {
        return dataList;
    }

    public List<List<Integer>> getMatchIndexList() {
        return matchIndexList;
    }

    public boolean isEmpty() {
        return dataList.isEmpty();
    }
}
