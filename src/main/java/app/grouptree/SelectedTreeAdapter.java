/*
 * Tree adapter that handles every selection itself. Its applySelection updates the checked state
 * through the view model and remembers each node's selection state the first time it is touched
 * outside a batch. It returns true, so the parent adapter's own selection rules never run.
 */
package app.grouptree;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.business.entity.DataInfo;

import java.util.HashMap;
import java.util.Map;

import business.cache.TreeItemBinder;
import search.viewmodel.SelectViewModel;

public class SelectedTreeAdapter extends TreeAdapter {
    private final Map<DataInfo, Object> selectedItems = new HashMap<>();

    public SelectedTreeAdapter(Context context, String sourceKey, String pageKey, TreeItemBinder<DataInfo> selectionPolicy, SelectViewModel proxy) {
        super(context, sourceKey, pageKey, selectionPolicy, proxy);
    }

    @NonNull
    public Map<DataInfo, Object> getSelectedItems() {
        return selectedItems;
    }

    @Override
    protected boolean applySelection(DataInfo info, boolean batch, boolean notify) {
        proxy.setCheckedState(info, notify);
        // Only the first recorded state is kept; later toggles of the same node leave its map
        // entry unchanged.
        if (!batch && !selectedItems.containsKey(info)) {
            selectedItems.put(info, isSelected(info));
        }
        proxy.notifyClear();
        if (isSelected(info) && notify) {
            notifyChanged();
        }
        return true;
    }
}
