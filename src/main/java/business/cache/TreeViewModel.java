/*
 * Shares tree lists between the screens of one activity through LiveData, keyed by the adapter key
 * joined with the tree key, and also carries a refresh signal. of returns the instance that the
 * activity's ViewModelProvider keeps, so every caller with the same activity sees the same maps.
 * postList and getLiveList use one map, while setList and getList/getListOrEmpty use the other, so
 * a posted list can be observed but is not read back by getList.
 */
package business.cache;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeViewModel extends ViewModel {
    // ViewModel 工厂
    private static final ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Every requested class gets a TreeViewModel; the cast is unchecked.
            return (T) new TreeViewModel();
        }
    };

    private final MutableLiveData<Void> refreshSignal = new MutableLiveData<>();

    /**
     * 外部观察刷新事件
     */
    public final LiveData<Void> refreshEvents = refreshSignal;

    private final Map<String, MutableLiveData<List<?>>> sourceLists = new HashMap<>();

    private final Map<String, MutableLiveData<List<?>>> listsByKey = new HashMap<>();

    @NonNull
    private MutableLiveData<List<?>> getOrCreateData(String group, Map<String, MutableLiveData<List<?>>> lists) {
        MutableLiveData<List<?>> liveList = lists.get(group);
        if (null == liveList) {
            liveList = new MutableLiveData<>();
            lists.put(group, liveList);
        }
        return liveList;
    }

    /**
     * 获取当前 TreeViewModel 实例
     *
     * @param activity 当前 Activity
     * @return TreeViewModel 实例
     */
    public static <T extends ComponentActivity> TreeViewModel of(T activity) {
        // 从Activity获取
        return new ViewModelProvider(activity, factory)
                .get(TreeViewModel.class);
    }

    @NonNull
    public LiveData<List<?>> getLiveList(String adapterTag, String treeTag) {
        // Creates an empty LiveData under the key if none exists yet, so an observer can attach
        // before the first postList.
        return getOrCreateData(adapterTag + treeTag, listsByKey);
    }

    @NonNull
    public List<?> getList(String adapterKey) {
        return getListOrEmpty(adapterKey, null);
    }

    @NonNull
    public List<?> getListOrEmpty(String adapterKey, String treeKey) {
        // Java turns a null part into the text null: getList("a") reads the key "anull", which
        // setList("a", null, x) writes.
        String key = adapterKey + treeKey;
        LiveData<List<?>> lists = sourceLists.get(key);
        if (null == lists || null == lists.getValue()) {
            return Collections.emptyList();
        }
        return lists.getValue();
    }

    public void notifyRefresh() {
        // setValue must run on the main thread, so this method may only be called there.
        refreshSignal.setValue(null);
    }

    public void postList(String adapterKey, String treeKey, List<?> list) {
        // Only the case where both keys are null is rejected; a single null key still builds a key
        // such as "anull".
        if (null == adapterKey && null == treeKey) {
            return;
        }
        String tag = adapterKey + treeKey;
        MutableLiveData<List<?>> data = getOrCreateData(tag, listsByKey);
        // On the main thread the value is set at once; elsewhere postValue hands it to the main
        // thread later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(list);
        } else {
            data.postValue(list);
        }
    }

    public void postListByKey(String key, List<?> lists) {
        postList(key, null, lists);
    }

    public void setList(String adapterKey, String treeKey, List<?> list) {
        if (null == adapterKey && null == treeKey) {
            return;
        }
        String tag = adapterKey + treeKey;
        getOrCreateData(tag, sourceLists).setValue(list);
    }
}
