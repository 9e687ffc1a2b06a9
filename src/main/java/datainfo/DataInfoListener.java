/*
 * Listener for list data events; implementers must supply onDataLoaded, onRefresh2 and
 * onItemChanged, while the other methods default to no-ops or forwards: onSelectLimitReached calls
 * onSuccessLoadMore and onSelectionChanged calls onDataChanged, so overriding the target alone
 * receives both events.
 */
package datainfo;

import com.android.business.entity.DataInfo;

import java.util.List;

public interface DataInfoListener {
    void onDataLoaded(List<? extends DataInfo> lis);

    void onRefresh2();

    default void onLoadMore2() {
    }

    void onItemChanged(DataInfo dataInfo, int position);

    default void onItemsLoaded(List<? extends DataInfo> items) {
    }

    /** The choice is full (TreeAdapter's onSelectLimitReached). */
    default void onSuccessLoadMore() {
    }

    default void onItemSelected(DataInfo item, boolean isSelected) {
    }

    default void onDataChanged() {
    }

    default void onSelectLimitReached() {
        onSuccessLoadMore();
    }

    default void onSelectionChanged() {
        onDataChanged();
    }
}
