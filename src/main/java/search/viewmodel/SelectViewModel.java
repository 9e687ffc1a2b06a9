package search.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.business.entity.DataInfo;

import app.grouptree.TreeAdapter;
import app.permission.util.SingleLiveData;
import business.cache.AdapterInitParams;
import business.cache.TreeViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import selection.CheckedState;
import selection.SelectData;

/**
 * Holds selection state for each ui component, plus one-shot events for checks, clears and
 * selections.
 */
public class SelectViewModel extends ViewModel {
    /**
     * Select data per ui component, keyed by the component's id.
     */
    private final Map<String, MutableLiveData<SelectData>> selectDataMap = new HashMap<>();

    /**
     * Keeps track of which items are selected.
     */
    public final AdapterInitParams selectHelper = new AdapterInitParams();

    private final MutableLiveData<CheckedState> checkedState = new SingleLiveData<>();
    public final LiveData<CheckedState> checkedStateLive = checkedState;

    private final MutableLiveData<Void> clearEvent = new SingleLiveData<>();
    public final LiveData<Void> clearEventLive = clearEvent;

    private final MutableLiveData<Pair<DataInfo, TreeAdapter>> selectEvent = new SingleLiveData<>();
    public final LiveData<Pair<DataInfo, TreeAdapter>> selectEventLive = selectEvent;

    private void applySelection(final String id, DataInfo data, boolean checked) {
        if (checked) {
            selectHelper.select(id, data);
        } else {
            selectHelper.unselect(id, data);
        }
    }

    /**
     * Applies each item, then marks the component's SelectData dirty on a checked commit. An
     * unchecked commit never clears the flag. The caller's list is emptied afterwards, so it must
     * be a modifiable list that is not reused.
     */
    public void commitSelection(final String id, List<DataInfo> items, boolean checked) {
        if (items.size() > 0) {
            for (DataInfo item : items) {
                applySelection(id, item, checked);
            }
        }

        // An id without initSelectData is tolerated here: the items are still applied and only the
        // dirty step is skipped.
        LiveData<SelectData> selectData = selectDataMap.get(id);
        if (selectData != null) {
            SelectData data = selectData.getValue();
            if (data != null && !data.isDirty() && checked) {
                data.markDirty();
            }
        }

        // reset the cache for a new select operation
        items.clear();
    }

    /**
     * Posts {@link SelectViewModel#selectEvent} for the given item and adapter.
     */
    public void postSelectEvent(final DataInfo dataInfo, TreeAdapter adapter) {
        selectEvent.setValue(new Pair<>(dataInfo, adapter));
    }

    /**
     * Throws NullPointerException unless initSelectData was called earlier for this id.
     */
    public LiveData<SelectData> getSelectData(final String id) {
        LiveData<SelectData> selectData = selectDataMap.get(id);
        return Objects.requireNonNull(selectData, "please call initSelectData() method first!");
    }

    /**
     * Initialize the select data for the ui component with given id.
     * If there is already select data for the component, it won't create a new one.
     */
    public void initSelectData(final String id) {
        // A null or empty id is ignored, so a later getSelectData for it throws. An existing entry
        // keeps its state.
        if (!TextUtils.isEmpty(id) && !selectDataMap.containsKey(id)) {
            MutableLiveData<SelectData> selectData = new MutableLiveData<>();
            selectData.setValue(new SelectData());
            selectDataMap.put(id, selectData);
        }
    }

    /**
     * Triggers the clear event.
     */
    public void notifyClear() {
        // A Void event carries null; observers react only to the emission.
        clearEvent.setValue(null);
    }

    public void setCheckedState(final DataInfo item, boolean checked) {
        checkedState.setValue(new CheckedState(item, checked));
    }

    public void setSelectData(String id, SelectData selectData) {
        MutableLiveData<SelectData> selectDataLiveData = selectDataMap.get(id);
        Objects.requireNonNull(selectDataLiveData, "please call initSelectData() method first!")
                .setValue(selectData);
    }

    /** The organisation tree's names of the events above and of the node state store. */
    public final LiveData<CheckedState> channelChecked = checkedStateLive;
    public final LiveData<Pair<DataInfo, TreeAdapter>> itemSelected = selectEventLive;
    public final AdapterInitParams expandState = selectHelper;

    private final Map<String, MutableLiveData<List<DataInfo>>> defaultSelects = new HashMap<>();
    private final Map<String, List<DataInfo>> savedTrees = new HashMap<>();
    /** Where the callers of the trees read the chosen nodes (the activity's TreeViewModel). */
    public TreeViewModel results;

    /** The nodes a caller asked to be chosen when the tree opens. */
    public MutableLiveData<List<DataInfo>> getDefaultSelect(String treeType, String messageType) {
        String key = treeType + messageType;
        MutableLiveData<List<DataInfo>> data = defaultSelects.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            defaultSelects.put(key, data);
        }
        return data;
    }

    /** The chosen nodes, where the caller reads them. */
    public void setList(String treeType, String filter, List<DataInfo> list) {
        results.setList(treeType, filter, list);
    }

    /** Keeps the rows of a tree for its next opening; with clear the tree starts anew. */
    public void saveTree(String treeKey, List<DataInfo> items, boolean clear) {
        if (clear) {
            savedTrees.remove(treeKey);
        } else {
            savedTrees.put(treeKey, new ArrayList<>(items));
        }
    }

    /** The tree was closed: the clear event goes out. */
    public void finish() {
        notifyClear();
    }

    /** A node was tapped in a tree page: the core tree handles it (itemSelected). */
    public void onItemClick(DataInfo dataInfo, TreeAdapter adapter) {
        postSelectEvent(dataInfo, adapter);
    }

    /** The tree search's names: the node store, a node ticked from outside, and a change of the ticks. */
    public final AdapterInitParams selectState = selectHelper;
    private final MutableLiveData<Void> changed = new SingleLiveData<>();
    public final LiveData<Void> changedLive = changed;

    public void setChecked(DataInfo item, boolean checked) {
        setCheckedState(item, checked);
    }

    public void notifyChanged() {
        changed.setValue(null);
    }
}
