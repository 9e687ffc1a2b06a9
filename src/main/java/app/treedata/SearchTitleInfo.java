package app.treedata;

import com.android.business.entity.DataInfo;

/** The title row of one kind of search result (its name). */
public class SearchTitleInfo extends DataInfo {
    public SearchTitleInfo(String name) {
        setName(name);
        setUuid("search_title_" + name);
    }
}
