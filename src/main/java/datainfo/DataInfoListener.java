package datainfo;

import com.android.business.entity.DataInfo;

import java.util.List;

public interface DataInfoListener {
    /**
     * The wildcard lets a list of any DataInfo subtype be passed.
     */
    void onDataLoaded(List<? extends DataInfo> lis);

    void onRefresh2();

    void onLoadMore2();

    void onItemChanged(DataInfo dataInfo, int position);
}
