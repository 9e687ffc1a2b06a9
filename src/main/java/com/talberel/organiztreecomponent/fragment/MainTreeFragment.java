/*
 * Hosts a tree picker page: a title bar, a ViewPager with the tree fragment chosen by
 * TreeFragmentFactory plus an optional favourites tab, and a bottom panel with a selected count
 * and a confirm button, all shaped by treeConfig. onCreate fixes the tree key, restoring it after
 * recreation or making a random UUID, and writes it into the arguments that the child pages
 * receive. Selection changes arrive through the select LiveData and update the count, the confirm
 * button and treeViewModel. Confirm, search results, extras and change notices are forwarded to
 * treeFragment. Broadcasts close a confirmed search or rebuild the pages when the display mode
 * switches, and leaving goes through TreeFragmentFactory.onClose and treeViewModel.finish.
 */
package com.talberel.organiztreecomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.android.business.entity.DataInfo;
import com.talberel.base.FragmentAdapter;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.huadesign.button.HDButton;
import com.talberel.huadesign.tab.HDSlidingTabLayout;
import com.talberel.organiztreecomponent.fragment.base.BaseTreeListFragment;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.ui.tree.nav.TreeNav;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import business.cache.TreeExtraSink;

import treeutil.TreeFragmentFactory;
import datainfo.DataInfoQuery;

import selection.SelectData;

import app.permission.util.ViewUtils;

public class MainTreeFragment extends BaseTreeListFragment implements View.OnClickListener, TreeExtraSink {
    private ViewPager viewPager;
    private HDSlidingTabLayout tabLayout;
    private View titleLayout;
    private TextView countText;
    private View bottomPanel;
    private HDButton confirmButton;

    /**
     * Set by setupTabs; onResume and onHiddenChanged check it for null, while the other forwarding
     * methods expect the pages to have been built.
     */
    private TreeCoreFragment treeFragment;
    /**
     * Null when the configuration hides favourites, in which case onResume skips it.
     */
    private FavoriteTreeFragment favoriteFragment;
    /** This tree's search page is open over it. */
    private boolean searching;

    private void setupTabs() {
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // hasMore decides the title bar and the tab title, and hasChildren decides the bottom
        // panel and the confirm label; e.g. NoBottomTitleDeviceConfig hides the panel and leaves
        // the label untouched.
        ViewUtils.setVisible(titleLayout, treeConfig.hasMore());
        ViewUtils.setVisible(bottomPanel, treeConfig.hasChildren());

        if (treeConfig.hasMore()){
            tabTitles.add(treeConfig.getTitle());
        }else{
            tabTitles.add("");
        }

        if (treeConfig.hasChildren()){
            // A null or empty key falls back to the common "sure" string.
            if (!TextUtils.isEmpty(treeConfig.getKey())){
                confirmButton.setTextStr(treeConfig.getKey());
            }else{
                confirmButton.setTextStr(getString(R.string.common_sure));
            }
        }

        // The factory picks the tree page from the arguments and the configuration each time the
        // pages are rebuilt.
        treeFragment = TreeFragmentFactory.createTreeFragment(getArguments(), treeConfig);
        fragments.add(treeFragment);

        if(treeConfig.isShowFavorite()) {
            tabTitles.add(requireContext().getString(R.string.favorite_title));
            favoriteFragment = new FavoriteTreeFragment();
            // The favourites tab gets the same arguments, key_tree_key included, and is linked to
            // the tree page as its DataInfoListener.
            favoriteFragment.setArguments(getArguments());
            favoriteFragment.setCoreFragment(treeFragment);
            fragments.add(favoriteFragment);
        }

        // A single page gets no tab indicator.
        if (fragments.size() <= 1){
            tabLayout.setDrawIndicatorEnabled(false);
        }

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.onPageSelected(0);
    }

    private void refreshFragments() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            // Old child fragments are removed synchronously, before setupTabs creates new ones;
            // the state-loss variant lets this run even after state has been saved.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        setupTabs();
    }

    private void setConfirmEnabled(boolean enable){
        if (confirmButton.isEnabled() != enable){
            confirmButton.setEnabled(enable);
        }
    }

    private void updateSelectedCount(int counts){
        ViewUtils.setSelectedCount(countText,
                getString(R.string.common_has_selected),
                ViewUtils.isVisible(bottomPanel),
                counts,
                maxSelect,
                R.color.C_T1,
                R.color.C_T2);
    }

    @Override
    protected void onContentViewCreated(View rootView) {
        adjustStatusBar(rootView);

        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        titleLayout = rootView.findViewById(R.id.layout_title);
        countText = rootView.findViewById(R.id.txt_count);
        bottomPanel = rootView.findViewById(R.id.rly_bottompanel);
        confirmButton = rootView.findViewById(R.id.bt_confirm);
        View searchView = rootView.findViewById(R.id.iv_search);
        ViewUtils.setVisible(searchView, treeConfig.isShowSearch());
        // Confirm starts disabled until the selection LiveData reports a non-empty list.
        setConfirmEnabled(false);

        rootView.findViewById(R.id.bt_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.txt_count).setOnClickListener(this);
        searchView.setOnClickListener(this);

        // Pages are built after the listeners are attached, and every child fragment already
        // present is discarded first.
        refreshFragments();

        // The guide tip appears one second later, only when a guide is due and the tree can switch
        // display.
        if(DataInfoQuery.needShowGuide() && treeConfig.isOrgTreeSwitchable()) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showTip(rootView.findViewById(R.id.display_view));
                }
            }, 1000L);
        }
    }

    @Override
    public void putExtra(String key, Object extra){
        // Extras go to the tree page only, not to the favourites tab.
        treeFragment.putExtra(key, extra);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tree;
    }

    @Override
    protected void initListener() {
        super.initListener();
        getSelectLiveData().observe(this, new Observer<SelectData>() {
            @Override
            public void onChanged(SelectData selectData) {
                List<DataInfo> result = null;

                if (selectData != null) {
                    result = selectData.getSelectedList();
                }

                // A null SelectData or null list counts as zero and disables confirm, and an empty
                // list also disables it through isEmpty; e.g. three items show 3 and enable it.
                if (result != null) {
                    updateSelectedCount(result.size());
                    setConfirmEnabled(!result.isEmpty());
                } else {
                    updateSelectedCount(0);
                    setConfirmEnabled(false);
                }

                // treeViewModel receives the list even when it is null.
                treeViewModel.setList(treeType, treeFilter, result);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while visible and outside display mode 2; the tree page is told
        // first, its return value is ignored, and then the page closes.
        if (isVisible() && treeConfig.getDisplayMode() != 2) {
            treeFragment.onBackPressed();
            TreeFragmentFactory.onClose(this, treeConfig);
            treeViewModel.finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            TreeFragmentFactory.onClose(this, treeConfig);
            treeViewModel.finish();
        } else if (id == R.id.iv_search) {
            // Set before navigating so that the later search-confirm broadcast is taken as this
            // tree's.
            searching = true;
            TreeNav.with(this, treeType)
                    .withParam(searchParam)
                    .withArguments(getArguments())
                    .navigate();
        }else if (id == R.id.txt_count) {
            treeFragment.showSelectedList();
        }else if (id == R.id.bt_confirm){
            treeFragment.confirmSelect();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Arguments are required because the tree key is written into them; without them this
        // throws NullPointerException with this message.
        Objects.requireNonNull(arguments, "MainTreeFragment must set arguments!");
        // A key saved by onSaveInstanceState wins; otherwise an existing non-empty key is kept,
        // and only an empty one gets a new random UUID.
        if(savedInstanceState != null && savedInstanceState.containsKey("key_saved_key")) {
            treeKey = savedInstanceState.getString("key_saved_key");
        }
        if(TextUtils.isEmpty(treeKey)) {
            treeKey = UUID.randomUUID().toString();
        }
        // Put before super.onCreate, into the same Bundle that setupTabs later hands to both
        // pages.
        arguments.putString("key_tree_key", treeKey);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding is reported to TreeFragmentFactory; showing again ends any search, so a late
        // search-confirm broadcast is then ignored.
        if (hidden){
            TreeFragmentFactory.onHide(this);
        } else {
            searching = false;
        }

        if (treeFragment != null){
            // The tree page's visibility hint follows this page.
            treeFragment.setUserVisibleHint(!hidden);
        }
    }

    @Override
    protected boolean isUseBrocast(){
        return true;
    }

    @Override
    protected void onMessageCallback(MessageEvent event) {
        // The search page over this tree was confirmed: it closes, and the choice ticked there
        // (kept under this tree's key) is this tree's choice.
        if (searching && event.containsKey("event_type_search_confirm")) {
            searching = false;
            getParentFragmentManager().popBackStack();
            treeFragment.confirmSelect();
            return;
        }
        // Rebuilds only when the flag disagrees with the current page: 0 while a
        // DeviceTreeCoreFragment is shown, or 1 while another kind is; a matching flag or a
        // non-switchable configuration leaves the pages as they are.
        if(treeConfig.isOrgTreeSwitchable() && event.containsKey("ORG_TREE_SHOW_CHANGE")) {
            int param = event.getInt("ORG_TREE_SHOW_CHANGE");
            if((param == 0 && treeFragment instanceof DeviceTreeCoreFragment)
                        || (param == 1 && !(treeFragment instanceof DeviceTreeCoreFragment))) {
                refreshFragments();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The limit is reread from getOrder on every resume and pushed to both pages; e.g.
        // ConfirmConfig makes it Integer.MAX_VALUE.
        maxSelect = treeConfig.getOrder();
        if (treeFragment != null){
            treeFragment.setMaxSelect(maxSelect);
        }
        if(favoriteFragment != null) {
            favoriteFragment.setDisplayMode(maxSelect);
        }
        SelectData dataSource = getSelectData();
        if (dataSource != null){
            // The count is refreshed from the current selection without touching the confirm
            // button.
            updateSelectedCount(dataSource.getSelectedCount());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated page keeps the same tree key, which onCreate reads back.
        outState.putString("key_saved_key", treeKey);
    }

    @Override
    public void notifyChanged() {
        // Forwarded to the tree page only.
        treeFragment.notifyChanged();
    }
}
