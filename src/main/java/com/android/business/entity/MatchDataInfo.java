package com.android.business.entity;

import java.util.List;

/**
 * A search hit: the node and where the keyword stands in its text (first and last index).
 */
public class MatchDataInfo {
    private final DataInfo dataInfo;
    private final List<Integer> matchIndex;

    public MatchDataInfo(DataInfo dataInfo, List<Integer> matchIndex) {
        this.dataInfo = dataInfo;
        this.matchIndex = matchIndex;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public List<Integer> getMatchIndex() {
        return matchIndex;
    }
}
