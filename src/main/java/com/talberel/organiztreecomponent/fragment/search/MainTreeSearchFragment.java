package com.talberel.organiztreecomponent.fragment.search;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.business.SearchResult;
import com.android.business.entity.DataInfo;
import com.talberel.organiztreecomponent.widget.SearchResultView;
import com.talberel.padgrouptreecomponent.R;

import app.grouptree.SearchResultAdapter;
import datainfo.DataInfoQuery;

/**
 * Search over the whole tree by its three kinds at once (org 4, device 2, channel 1): the first
 * matches of each kind show in its section of the result view; a section's "more" row opens the
 * kind's full list, a device or channel opens as in the tree's search. When every kind has
 * answered, onFragmentHidden tells that something was found, onFragmentShown that nothing was.
 */
public abstract class MainTreeSearchFragment extends TreeSearchCoreFragment implements SearchResultAdapter.SearchListener {
    private static final int[] TYPES = {4, 2, 1};
    protected View layoutSearch;
    protected View tvSearchTip;
    protected View layoutSearchType;
    protected Button btnSearchConfirm;
    protected SearchResultView searchResultView;
    /** The kinds of the running search still to answer, and whether one of them found nodes. */
    private int pending;
    private boolean found;

    protected SingleNodeFragment createNodeFragment(DataInfo dataInfo) {
        return SingleNodeFragment.newInstance(dataInfo, getArguments());
    }

    protected TypeSearchFragment createTypeSearchFragment(int searchType, Bundle args) {
        return TypeSearchFragment.newInstance(searchType, args);
    }

    protected SearchResultView getSearchResultView() {
        return searchResultView;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        layoutSearch = view.findViewById(R.id.layout_search);
        tvSearchTip = view.findViewById(R.id.tv_search_tip);
        layoutSearchType = view.findViewById(R.id.layout_search_type);
        btnSearchConfirm = confirmButton;
        searchResultView = view.findViewById(R.id.search_result_view);
    }

    @Override
    protected void initData() {
        super.initData();
        for (int type : TYPES) {
            SearchResultAdapter section = new SearchResultAdapter(getActivity(), treeTag, treeType, dataLoader, selectionHelper, type);
            section.setListener((SearchResultAdapter.SearchListener) this);
            section.setItemListener(this);
            getSearchResultView().addSection(type, section);
        }
    }

    /** Opens the full list of one kind for the keyword. */
    public void applySearchType(int type) {
        Bundle args = new Bundle(requireArguments());
        args.putString("key_search_text", keyword);
        startFragment(createTypeSearchFragment(type, args));
    }

    @Override
    protected void onSearchStarted(String text) {
        super.onSearchStarted(text);
        getSearchResultView().clear();
        pending = TYPES.length;
        found = false;
        String key = DataInfoQuery.buildKey(treeType, treeSubType);
        searchOrg(text, key);
        searchDevice(text, key);
        searchDefault(text, key, shouldSearchAll());
    }

    @Override
    protected void showResult(int type, SearchResult searchResult) {
        activityViewModel.setResult(type, searchResult);
        getSearchResultView().showResult(type, getString(type == 4 ? R.string.common_org
                : type == 2 ? R.string.common_device : R.string.common_channel), searchResult);
        found = true;
        onKindAnswered();
    }

    @Override
    protected void onLoadFailed(int code) {
        onKindAnswered();
    }

    private void onKindAnswered() {
        if (--pending != 0) {
            return;
        }
        baseUiProxy.dismissProgressDialog();
        if (found) {
            onFragmentHidden();
        } else {
            showEmptyView();
            onFragmentShown();
        }
    }

    @Override
    protected void onItemOpened(DataInfo dataInfo) {
        startFragment(createNodeFragment(dataInfo));
    }

    /** The search found nothing. */
    protected void onFragmentShown() {
    }

    /** The search found nodes. */
    protected void onFragmentHidden() {
    }

    @Override
    public void onItemClick(DataInfo info) {
        handleItemClick(info);
    }

    @Override
    public void onMoreClick(int id) {
        applySearchType(id);
    }

    @Override
    public void onBack() {
        handleBack();
    }
}
