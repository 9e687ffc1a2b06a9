/*
 * Runs searches limited to one node type, taken from the key_search_type argument: 2 searches
 * devices, 4 searches organisation nodes, and any other value searches channels. On start it shows
 * the result the activity view model already holds for that type, fills the box with
 * key_search_text, and sets the hint and title from the type name. Each new search broadcasts its
 * text as a history-refresh event and queries only that type. Going back merges this screen's
 * selection into the activity view model, while confirming clears it, leaves the screen and
 * broadcasts a confirm event.
 */
package com.talberel.organiztreecomponent.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.android.business.SearchResult;
import com.android.business.entity.DataInfo;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.padgrouptreecomponent.R;

import datainfo.DataInfoQuery;
import business.cache.TreeLoaderConfig;
import app.permission.util.KeyboardUtils;
import app.permission.util.ViewUtils;

import java.util.Locale;
import java.util.Objects;

public class TypeSearchFragment extends TreeSearchCoreFragment {

    /**
     * Read in onCreate; 2 and 4 select devices and organisation nodes, and any other value selects
     * channels.
     */
    private int searchType;
    private TextView titleView;
    private View titleLayout;
    /**
     * True when the fragment is recreated from saved state, which stops initData from recording
     * the prefilled text in history again.
     */
    private boolean restarted;

    /**
     * Replaces the list rather than appending to it, and only for a non-null, non-empty result;
     * anything else leaves the current view as it is.
     */
    private void showSearchResult(SearchResult searchResult) {
        if (searchResult != null && !searchResult.isEmpty()) {
            showSearchResultViews();
            updateResultViews(searchResult);
            adapter.setMatchIndexes(searchResult.getMatchIndexList());
            adapter.setData(searchResult.getDataList());
        }
    }

    /**
     * A non-empty title from the tree config takes precedence over the built-in string for that
     * type.
     */
    private String getTypeName(int type) {
        if (type == 4) {
            TreeLoaderConfig treeLoaderConfig = this.treeConfig;
            if (treeLoaderConfig != null && !TextUtils.isEmpty(treeLoaderConfig.getOrgTitle())) {
                return this.treeConfig.getOrgTitle();
            }
            return getString(R.string.common_org);
        } else if (type == 2) {
            TreeLoaderConfig treeLoaderConfig = this.treeConfig;
            if (treeLoaderConfig != null && !TextUtils.isEmpty(treeLoaderConfig.getDeviceTitle())) {
                return this.treeConfig.getDeviceTitle();
            }
            return getString(R.string.common_device);
        } else {
            TreeLoaderConfig treeLoaderConfig = this.treeConfig;
            if (treeLoaderConfig != null && !TextUtils.isEmpty(treeLoaderConfig.getChannelTitle())) {
                return this.treeConfig.getChannelTitle();
            }
            return getString(R.string.common_channel);
        }
    }

    /**
     * A null bundle is replaced with a new one; a bundle that is passed in is modified in place
     * and becomes the arguments.
     */
    public static TypeSearchFragment newInstance(int type, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("key_search_type", type);
        TypeSearchFragment searchTypeFragment = new TypeSearchFragment();
        searchTypeFragment.setArguments(bundle);
        return searchTypeFragment;
    }

    private void sendConfirmMessage() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.putInt("event_type_search_confirm", 0);
        sendMessage(messageEvent);
    }

    protected SingleNodeFragment createNodeFragment(DataInfo dataInfo) {
        return SingleNodeFragment.newInstance(dataInfo, getArguments());
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        adjustStatusBar(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_back);
        imageView.setOnClickListener(this);
        ViewUtils.show(imageView);
        titleLayout = view.findViewById(R.id.layout_search_title);
        titleView = (TextView) view.findViewById(R.id.tv_title);
    }

    /**
     * The title bar appears only with a non-empty result.
     */
    @Override
    protected void updateResultViews(SearchResult searchResult) {
        super.updateResultViews(searchResult);
        if (!searchResult.isEmpty()) {
            ViewUtils.show(titleLayout);
        }
    }

    @Override
    protected void onItemOpened(DataInfo dataInfo) {
        startFragment(createNodeFragment(dataInfo));
    }

    /**
     * Merges the selection into the activity view model before the base back step.
     */
    @Override
    protected boolean superBackPressed() {
        mergeSelectedItems();
        return super.superBackPressed();
    }

    @Override
    protected void clearSelectionAndBack() {
        super.clearSelectionAndBack();
        // Calls the inherited back handling directly, bypassing this class's onBackPressed
        // override and so the merge in superBackPressed; the confirm event is sent after that
        // step.
        super.onBackPressed();
        sendConfirmMessage();
    }

    @Override
    protected void initData() {
        super.initData();
        int type = this.searchType;
        if (1 == type) {
            // Shows the result the activity view model already holds for this type, if any.
            showSearchResult(this.activityViewModel.channelResultLive.getValue());
        } else if (2 == type) {
            showSearchResult(this.activityViewModel.deviceResultLive.getValue());
        } else {
            showSearchResult(this.activityViewModel.groupResultLive.getValue());
        }
        String string = requireArguments().getString("key_search_text");
        this.searchView.setText(string);
        String typeName = getTypeName(this.searchType);
        this.searchView.setHintText(String.format(Locale.getDefault(), getString(R.string.tree_please_input), typeName));
        this.titleView.setText(typeName);
        // With text passed in, this only records history and runs no query; it is skipped after
        // recreation so the same text is not added twice.
        if (!TextUtils.isEmpty(string) && !this.restarted) {
            applySearch(string, false, true);
        }
        // Posted so the keyboard opens after the current message-queue pass, once the view setup
        // is done.
        this.searchView.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.show(TypeSearchFragment.this.searchView);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Any selection change redraws every row.
        selectionHelper.changedLive.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void ignored) {
                TypeSearchFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return handleBack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = Objects.requireNonNull(getArguments());
        this.searchType = arguments.getInt("key_search_type");
        boolean restart = false;
        if (bundle != null) {
            restart = bundle.getBoolean("restart", false);
        }
        this.restarted = restart;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Marks any later recreation as a restart for onCreate to read.
        bundle.putBoolean("restart", true);
    }

    @Override
    protected void showHistoryView() {
        super.showHistoryView();
        ViewUtils.hide(this.titleLayout);
    }

    /**
     * Hides the title during the query, tells listeners to refresh their history with the text,
     * then queries only this screen's type with a key built from the tree type and subtype.
     */
    @Override
    protected void onSearchStarted(String text) {
        super.onSearchStarted(text);
        ViewUtils.hide(this.titleLayout);
        String buildKey = DataInfoQuery.buildKey(this.treeType, this.treeSubType);
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.putString("event_refresh_search_history", text);
        sendMessage(messageEvent);
        int type = this.searchType;
        if (type == 2) {
            searchDevice(text, buildKey);
        } else if (type == 4) {
            searchOrg(text, buildKey);
        } else {
            searchDefault(text, buildKey, shouldSearchAll());
        }
    }

    @Override
    protected boolean shouldClearData() {
        return false;
    }
}
