package app.treedata;

import com.android.business.entity.DataInfo;

/** The last row of one kind of search result when it has more matches than shown: their number. */
public class SearchFooterInfo extends DataInfo {
    private final int count;

    public SearchFooterInfo(int count, String name) {
        this.count = count;
        setName(name);
        setUuid("search_footer_" + name);
    }

    public int getCount() {
        return count;
    }
}
