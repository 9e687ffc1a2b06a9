package factory;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.android.business.entity.DataInfo;

import business.cache.AdapterInitParams;
import business.cache.TreeDataSource;
import business.cache.TreeItemBinder;

/**
 * The binder and data source of a tree's search page, below a root node (null: the whole
 * organisation): those registered for the tree type (see TreeFactory).
 */
public final class TreeSearchFactory {
    private TreeSearchFactory() {
    }

    public static TreeItemBinder<DataInfo> createBinder(Context context, AdapterInitParams selectState, String treeTag, DataInfo root, Bundle args) {
        return TreeFactory.createItemBinder(context, selectState, treeTag, args.getString("KEY_TREETYPE"), args);
    }

    public static TreeDataSource<DataInfo> createDataSource(DataInfo root, boolean lazy, LifecycleOwner owner, AdapterInitParams selectState,
                                                            String treeType, String loaderKey) {
        return TreeFactory.createDataSource(treeType, loaderKey, owner, selectState);
    }
}
