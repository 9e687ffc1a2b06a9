/*
 * Creates the item binder and the data source of an organisation tree from what TreeRegistry holds
 * for its tree type. For the binder, a registered binder class wins over a TreeBuilder, and the
 * default binder fills in when neither yields one; every binder is then attached. For the data
 * source the order differs: the TreeBuilder's loader comes first, then a class registered under
 * the loader key, then the default group loader. Reflection and builder failures inside the try
 * blocks surface as IllegalStateException.
 */
package factory;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.business.entity.DataInfo;
import com.talberel.organiztreecomponent.adapter.internal.base.DefaultAdapterChild;
import com.talberel.organiztreecomponent.loader.DefaultTreeLoaderCompose;

import business.cache.AdapterInitParams;
import business.cache.TreeDataSource;
import business.cache.TreeItemBinder;
import business.cache.TreeRegistry;
import tree.builder.TreeBuilder;

/**
 * Builds what a tree type registered: its item binder (TreeRegistry.registerAdapter, or a tree
 * builder's adapter block; the default binder else) and its data source (a tree builder's loader
 * block, or the one registered under the loader key; the default loader of groups else).
 */
public final class TreeFactory {
    private TreeFactory() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static TreeItemBinder<DataInfo> createItemBinder(Context context, AdapterInitParams nodeManager, String treeKey,
                                                            String sourceType, Bundle args) {
        // A missing bundle becomes an empty one, so binder constructors and the builder never get
        // null arguments.
        Bundle arguments = args == null ? new Bundle() : args;
        TreeItemBinder<DataInfo> binder = null;
        Class<? extends TreeItemBinder<?>> type = TreeRegistry.getAdapters().get(sourceType);
        TreeBuilder<DataInfo> builder = (TreeBuilder<DataInfo>) TreeRegistry.getFactories().get(sourceType);
        try {
            if (type != null) {
                // A registered binder class needs a public constructor taking a Bundle; otherwise
                // getConstructor throws and the call ends in the IllegalStateException below.
                binder = (TreeItemBinder<DataInfo>) type.getConstructor(Bundle.class).newInstance(arguments);
            } else if (builder != null) {
                binder = builder.createAdapter(context, nodeManager, treeKey, sourceType, arguments);
            }
        } catch (Exception e) {
            throw new IllegalStateException("tree binder of " + sourceType, e);
        }
        if (binder == null) {
            binder = new DefaultAdapterChild(arguments);
        }
        // Attach runs for every binder, whether registered, built or default, and hands over the
        // context, node manager, source type and tree key.
        binder.attach(context, nodeManager, sourceType, treeKey);
        return binder;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static TreeDataSource<DataInfo> createDataSource(String sourceType, String loaderKey, LifecycleOwner owner,
                                                            AdapterInitParams nodeManager) {
        Class<? extends TreeDataSource<?>> type = TreeRegistry.getDataSources().get(loaderKey);
        TreeBuilder<DataInfo> builder = (TreeBuilder<DataInfo>) TreeRegistry.getFactories().get(sourceType);
        // The builder's createLoader runs outside the try, so its exceptions propagate unwrapped;
        // a null result falls through to the registered class.
        TreeDataSource<DataInfo> source = builder == null ? null : builder.createLoader(owner, nodeManager);
        if (source != null) {
            return source;
        }
        try {
            if (type != null) {
                // A registered data source class needs a public constructor taking a
                // LifecycleOwner and an AdapterInitParams.
                return (TreeDataSource<DataInfo>) type.getConstructor(LifecycleOwner.class, AdapterInitParams.class).newInstance(owner, nodeManager);
            }
        } catch (Exception e) {
            throw new IllegalStateException("tree loader " + loaderKey, e);
        }
        return new DefaultTreeLoaderCompose(owner, nodeManager);
    }
}
