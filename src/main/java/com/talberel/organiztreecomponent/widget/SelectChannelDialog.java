/*
 * Lists the nodes currently chosen in one tree, all ticked, under a title of the chosen count
 * against the maximum. Confirming reports the unticked ones to the listener, which does the
 * removing. The chosen list comes from the activity-scoped SelectViewModel under the tree key
 * passed to newInstance, so it holds what other screens of the same activity have chosen.
 */
package com.talberel.organiztreecomponent.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.business.entity.DataInfo;
import com.talberel.padgrouptreecomponent.R;

import java.util.ArrayList;
import java.util.List;

import datainfo.DataInfoUtils;
import search.viewmodel.SelectViewModel;
import search.viewmodel.SelectViewModelFactory;

/**
 * The chosen nodes of a tree ("n of max"): unticking some and confirming removes them from the
 * choice.
 */
public class SelectChannelDialog extends DialogFragment {
    /**
     * Receives the unticked nodes in their list order, and is called only when at least one was
     * unticked.
     */
    public interface OnChannelRemoveListener {
        void onChannelsRemoved(List<DataInfo> removed);
    }

    private OnChannelRemoveListener listener;
    private int count;
    private int selectType;

    /**
     * The tree key and maximum travel in the arguments; count, listener and select type are set
     * afterwards through the chained setters.
     */
    public static SelectChannelDialog newInstance(String treeKey, int maxSelect) {
        SelectChannelDialog dialog = new SelectChannelDialog();
        Bundle args = new Bundle();
        args.putString("key_tree_key", treeKey);
        args.putInt("key_max_select", maxSelect);
        dialog.setArguments(args);
        return dialog;
    }

    public SelectChannelDialog setSelectType(int selectType) {
        this.selectType = selectType;
        return this;
    }

    /**
     * The number shown before the slash in the title; the dialog does not count the list itself,
     * so with count 3 and maximum 16 the title ends in 3/16.
     */
    public SelectChannelDialog setCount(int count) {
        this.count = count;
        return this;
    }

    public SelectChannelDialog setListener(OnChannelRemoveListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SelectViewModel model = new ViewModelProvider(requireActivity(), new SelectViewModelFactory()).get(SelectViewModel.class);
        final List<DataInfo> selected = model.getSelectData(requireArguments().getString("key_tree_key")).getValue().getSelectedList();
        String[] names = new String[selected.size()];
        // Every entry starts ticked, and the multi-choice callback keeps this array in step with
        // the boxes.
        final boolean[] kept = new boolean[selected.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = DataInfoUtils.getDisplayName(selected.get(i));
            kept[i] = true;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.common_has_selected) + " " + count + "/" + requireArguments().getInt("key_max_select"))
                .setMultiChoiceItems(names, kept, (dialog, which, isChecked) -> kept[which] = isChecked)
                .setPositiveButton(R.string.common_sure, (dialog, which) -> {
                    // For example, with A, B and C listed and B unticked, removed is [B]; with
                    // nothing unticked the dialog only closes.
                    List<DataInfo> removed = new ArrayList<>();
                    for (int i = 0; i < kept.length; i++) {
                        if (!kept[i]) {
                            removed.add(selected.get(i));
                        }
                    }
                    if (listener != null && !removed.isEmpty()) {
                        listener.onChannelsRemoved(removed);
                    }
                })
                .create();
    }
}
