/*
 * Splits each hit into its DataInfo and its list of match indexes. The two lists run in parallel,
 * so position i in both belongs to hit i. Null or empty input gives the shared SearchResult.EMPTY.
 */
package com.android.business.device;

import com.android.business.SearchResult;
import com.android.business.entity.DataInfo;
import com.android.business.entity.MatchDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns search hits into a SearchResult.
 */
public class SearchUtil {

    public static SearchResult getSearchResult(List<MatchDataInfo> hits) {
        if (hits == null || hits.isEmpty()) {
            return SearchResult.EMPTY;
        }
        List<DataInfo> data = new ArrayList<>();
        List<List<Integer>> indexes = new ArrayList<>();
        for (MatchDataInfo hit : hits) {
            data.add(hit.getDataInfo());
            indexes.add(hit.getMatchIndex());
        }
        return new SearchResult(data, indexes);
    }
}
