package treeutil;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talberel.base.BaseFragment;
import com.talberel.organiztreecomponent.config.base.ConfirmConfig;
import com.talberel.organiztreecomponent.fragment.DeviceTreeCoreFragment;
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment;

import app.permission.util.AppContext;
import app.permission.util.EncryptedPrefs;
import business.cache.TreeLoaderConfig;
import business.cache.TreeRegistry;
import datainfo.DataInfoQuery;

/**
 * Builds the pages of a tree and closes them: the config registered for a tree type, the core
 * tree (by groups, or by devices when the user chose that display and the tree may switch), and
 * the way back to the page that opened the tree.
 */
public final class TreeFragmentFactory {
    private TreeFragmentFactory() {
    }

    /**
     * The config of a tree type: the class registered for it (built with the arguments when it
     * takes them), else the one of a registered tree builder, else a tree with a confirm button.
     */
    public static TreeLoaderConfig createConfig(String treeType, Bundle args) {
        Class<? extends TreeLoaderConfig> type = TreeRegistry.getLoaders().get(treeType);
        try {
            if (type != null) {
                try {
                    return type.getConstructor(Bundle.class).newInstance(args);
                } catch (NoSuchMethodException e) {
                    return type.newInstance();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("tree config of " + treeType, e);
        }
        tree.builder.TreeBuilder<?> builder = TreeRegistry.getFactories().get(treeType);
        TreeLoaderConfig config = builder == null ? null : builder.createConfig(args);
        return config != null ? config : new ConfirmConfig();
    }

    /** The core tree: by devices when the tree may switch and the user's display is 1, else by groups. */
    public static TreeCoreFragment createTreeFragment(Bundle args, TreeLoaderConfig config) {
        boolean byDevice = config.isOrgTreeSwitchable()
                && EncryptedPrefs.getInstance(AppContext.getContext()).getInt(DataInfoQuery.buildKey("ORG_TREE_SHOW")) == 1;
        TreeCoreFragment fragment = byDevice ? new DeviceTreeCoreFragment() : new TreeCoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Closes the tree page: back to the page that opened it, or the tree's own activity ends. */
    public static void onClose(Fragment fragment, TreeLoaderConfig config) {
        if (!fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            fragment.requireActivity().finish();
        }
    }

    /** The tree page was hidden (by its navigator). */
    public static void onHide(Fragment fragment) {
        if (fragment instanceof BaseFragment && fragment.getView() != null) {
            fragment.getView().clearFocus();
        }
    }

    /** Closes a page opened over the tree (the search). */
    public static void release(Fragment fragment) {
        onClose(fragment, null);
    }

    /** Opens a page over the parent page. */
    public static void startChildFragment(Fragment parent, Fragment child) {
        BaseFragment.startFragment(parent, child);
    }
}
