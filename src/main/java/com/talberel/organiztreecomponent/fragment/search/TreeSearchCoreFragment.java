/*
 * Searches a tree of channel, device and organisation nodes and lists the matches, showing a
 * search-history view while no keyword is active. A keyword from applySearch or onSearchChanged
 * reaches doSearch, which hides the keyboard, shows the result list, clears old rows and calls
 * onSearchStarted. Subclasses override that hook to start a channel, device or group query on the
 * fragment-scoped view model. Results come back through that model's LiveData observers, and
 * showResult appends them to the adapter. The adapter and item binder are built in initData, the
 * data source in onActivityCreated, and selections can be merged into an activity-scoped view
 * model.
 */
package com.talberel.organiztreecomponent.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.SearchResult;
import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.DataInfo;
import com.android.business.entity.LoginInfo;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex;
import com.talberel.organiztreecomponent.fragment.base.BaseTreeListFragment;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.ui.search.HistorySearchView;
import com.talberel.ui.widget.CommonSearchView;

import factory.TreeSearchFactory;
import datainfo.DataInfoUtils;
import treeutil.TreeFragmentFactory;
import datainfo.DataInfoListener;
import app.grouptree.SearchResultAdapter2;
import app.grouptree.TreeAdapter;
import business.cache.TreeDataSource;
import business.cache.TreeItemBinder;
import app.permission.util.KeyboardUtils;
import app.permission.util.ViewUtils;
import search.viewmodel.SearchViewModel;
import search.viewmodel.SearchViewModelFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TreeSearchCoreFragment extends BaseTreeListFragment
        implements HistorySearchView.OnHistorySearchListener,
        BaseRecyclerAdapter.OnRecyclerItemClickListener,
        View.OnClickListener,
        DataInfoListener
{

    /**
     * Incremented by onSearchStarted before each query and passed, along with the keyword, to
     * every view-model search call.
     */
    protected int searchCount = 0;
    protected CommonSearchView searchView;
    protected HistorySearchView historySearchView;
    protected RecyclerView recyclerView;
    /**
     * Created in onActivityCreated and handed to every search call on the fragment view model.
     */
    protected TreeDataSource<DataInfo> dataSource;
    /**
     * Built in initData from the cloned arguments; it decides how a clicked row behaves in
     * handleItemClick and reports the header count that onRefresh2 checks.
     */
    protected TreeItemBinder<DataInfo> dataLoader;
    private TextView cancelView;
    protected Button confirmButton;
    protected View bottomLine;
    protected SearchResultAdapter2 adapter;
    private LinearLayout treeLayout;
    /**
     * Last submitted search text; reset to an empty string when the search box is cleared.
     */
    protected String keyword;

    /**
     * Scoped to the hosting activity, so it can hold results and selections shared with other
     * fragments of that activity; fragmentViewModel below is scoped to this fragment and runs the
     * queries.
     */
    protected SearchViewModel activityViewModel;
    private SearchViewModel fragmentViewModel;
    private TextView emptyTextView;

    /**
     * Read from the key_search_from_activity argument; when true, going back finishes the whole
     * activity instead of leaving only this screen.
     */
    private boolean searchFromActivity;

    /**
     * Deselects every row currently in the adapter in the shared select state for this tree tag,
     * then empties the adapter's list; onDestroy calls it when shouldClearData allows.
     */
    private void clearSelectedData() {
        List<DataInfo> data = adapter.getData();
        if (data.size() > 0) {
            Iterator it = data.iterator();
            while (it.hasNext()) {
                selectState.setSelected(this.treeTag, (DataInfo) it.next(), false);
            }
        }
        data.clear();
    }

    /**
     * Prefixes the key with the logged-in IP and user name, e.g. IP "h", user "u" and key "k" give
     * "huk"; if the login info is null or the lookup throws, the key is returned unchanged.
     */
    private String buildHistoryKey(String key) {
        try {
            LoginInfo userLoginInfo = OrganizeTreeComponentAbilityIndex.getUserLoginInfo();
            if (userLoginInfo != null) {
                return userLoginInfo.getIp() + userLoginInfo.getUserName() + key;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            // "input_method" is the Context.INPUT_METHOD_SERVICE name, and the flag 2 passed below
            // is InputMethodManager.HIDE_NOT_ALWAYS.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            try {
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each handler tags its result with a type code: 1 for channels, 2 for devices and 4 for
     * organisation nodes, the same codes TypeSearchFragment uses for its search type.
     */
    private void handleChannelResult(SearchResult searchResult) {
        showResult(1, searchResult);
    }

    private void handleDeviceResult(SearchResult searchResult) {
        showResult(2, searchResult);
    }

    private void handleOrgResult(SearchResult searchResult) {
        showResult(4, searchResult);
    }

    /**
     * Unchecks the item in the selection helper and then notifies the helper's observers so bound
     * views refresh.
     */
    private void updateDataState(DataInfo dataInfo) {
        selectionHelper.setChecked(dataInfo, false);
        selectionHelper.notifyChanged();
    }

    /**
     * Passes the current adapter selection to dispatchSelection; with the default
     * shouldSkipDispatch this has no effect.
     */
    private void cancelSelectedItems() {
        dispatchSelection(getSelectedItems());
    }

    /**
     * The keyboard is hidden and the result list shown before the query starts, so the progress
     * dialog and incoming rows appear over the list rather than the history view.
     */
    private void doSearch() {
        hideKeyboard();
        showSearchResultViews();
        startSearch(keyword);
    }

    /**
     * Old rows are cleared here because showResult appends, so rows from a previous keyword would
     * otherwise stay mixed in with the new ones.
     */
    private void startSearch(String text) {
        showWaitDialog();
        TreeAdapter u = adapter;
        if (u != null) {
            u.clearData();
        }
        onSearchStarted(text);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        emptyTextView = view.findViewById(R.id.txt_search_nothing);
        treeLayout = (LinearLayout) view.findViewById(R.id.lly_grouptree);
        cancelView = (TextView) view.findViewById(R.id.txt_search_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_search_confirm);
        bottomLine = view.findViewById(R.id.bottom_line);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_search);
        searchView = (CommonSearchView) view.findViewById(R.id.edit_search_input);
        historySearchView = (HistorySearchView) view.findViewById(R.id.history_search_view);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
    }

    /**
     * With results, the confirm button and its divider follow the tree config; with an empty
     * result both are hidden. showResult calls this after showResultList, which shows them
     * unconditionally, so this call sets their final visibility.
     */
    protected void updateResultViews(SearchResult searchResult) {
        if (!searchResult.isEmpty()) {
            ViewUtils.setVisible(confirmButton, treeConfig.isConfirmVisible());
            ViewUtils.setVisible(bottomLine, treeConfig.isConfirmVisible());
            return;
        }
        ViewUtils.setVisible(confirmButton, false);
        ViewUtils.setVisible(bottomLine, false);
    }

    protected void clearCheckedItems() {
        adapter.getSelection().clear();
    }

    /**
     * Copies this screen's selection into the activity view model. If that holds no map, or an
     * empty one, the selection map becomes its value; otherwise the entries are put into the
     * existing map in place, which skips setValue and so does not notify its observers. Nothing
     * happens when this screen has no selection.
     */
    protected void mergeSelectedItems() {
        Map value = activityViewModel.selectedItems.getValue();
        Map selectedItems = getSelectedItems();
        if (!selectedItems.isEmpty()) {
            if (value == null || value.isEmpty()) {
                activityViewModel.selectedItems.setValue(selectedItems);
            } else {
                value.putAll(selectedItems);
            }
        }
    }

    protected Map<DataInfo, Object> getSelectedItems() {
        return adapter.getSelection();
    }

    protected void showSearchResultViews() {
        ViewUtils.hide(historySearchView);
        ViewUtils.show(recyclerView);
    }

    /**
     * Hook that lets subclasses run extra steps, such as merging selections, before the base back
     * handling reached from handleBack.
     */
    protected boolean superBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Passed as the searchAll flag of a channel search; false unless a subclass overrides it.
     */
    protected boolean shouldSearchAll() {
        return false;
    }

    /**
     * The base version only clears the adapter's checked items; TypeSearchFragment extends it to
     * close the screen.
     */
    protected void clearSelectionAndBack() {
        clearCheckedItems();
    }

    /**
     * Registers for door push broadcasts only when the tree config enables them; a null filter
     * means no action is registered.
     */
    @Override
    protected IntentFilter createBroadCast() {
        if (treeConfig.isDoorPushEnabled()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CHANNEL_ACTION_PUSH_OPRATE_DOOR");
            return intentFilter;
        }
        return null;
    }

    /**
     * Device rows open only when the binder gives them a span size of 2. Channel rows ask the
     * binder for a view type, and -1 or any unhandled value ignores the click. Custom nodes are
     * handed back to the binder.
     */
    protected void handleItemClick(DataInfo dataInfo) {
        int itemViewType;
        if (DataInfoUtils.isDeviceNode(dataInfo)) {
            int itemSpanSize = dataLoader.getItemSpanSize(dataInfo);
            if (itemSpanSize == 2) {
                onItemOpened(dataInfo);
            }
        } else if (DataInfoUtils.isChannelNode(dataInfo)) {
            itemViewType = dataLoader.getItemViewType(dataInfo);
            if (itemViewType == -1) {
                return;
            }

            // 1 confirms the selection, 2 opens the node
            if (itemViewType == 1) {
                clearSelectionAndBack();
            } else if (itemViewType == 2) {
                onItemOpened(dataInfo);
            }
        } else if (DataInfoUtils.isCustomNode(dataInfo)) {
            dataLoader.onNodeClick(dataInfo);
        }
    }

    @Override
    public void onDataLoaded(List<? extends DataInfo> list) {
        handleSelectedList(list, false);
        TreeFragmentFactory.release(this);
        finishSelection();
    }

    protected void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A search error code shows the empty message and closes the progress dialog opened by
     * showWaitDialog.
     */
    protected void onLoadFailed(int code) {
        showEmptyView();
        baseUiProxy.dismissProgressDialog();
    }

    /**
     * A null or empty result shows the empty message only when the list has no rows yet, so an
     * empty answer for one node type does not wipe rows that another type already added. Otherwise
     * the match indexes are set before the rows are appended, and then the confirm button is
     * adjusted.
     */
    protected void showResult(int type, SearchResult searchResult) {
        baseUiProxy.dismissProgressDialog();
        if (searchResult == null || searchResult.isEmpty()) {
            if (adapter.getData().isEmpty()) {
                showEmptyView();
                adapter.clearData();
            }
            return;
        }
        showResultList();
        adapter.setMatchIndexes(searchResult.getMatchIndexList());
        adapter.appendData(searchResult.getDataList());
        updateResultViews(searchResult);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grouptree_search;
    }

    @Override
    public void onRefresh2() {
        // When the binder reports exactly one header row, the selection is closed and the screen
        // goes back.
        if (1 == dataLoader.getHeaderCount()) {
            clearSelectionAndBack();
            onBackPressed();
        }
    }

    /**
     * Clears the text and hides the keyboard first. A screen opened from an activity, or an
     * ALARMDOOR tree, finishes the activity and returns false; otherwise the inner edit text is
     * cleared and the result of superBackPressed is returned.
     */
    public boolean handleBack() {
        searchView.setText("");
        KeyboardUtils.hide(requireActivity());
        if (searchFromActivity) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return false;
        }
        if (TextUtils.equals(treeType, "ALARMDOOR")) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return false;
        }
        searchView.getInnerEditText().setText("");
        return superBackPressed();
    }

    /**
     * Runs the query and records the text in history.
     */
    public void search(String text) {
        applySearch(text, true, true);
    }

    @Override
    protected void initData() {
        // Fallback history key if the host or user lookup throws; on success it becomes host plus
        // user ID plus this text, and buildHistoryKey then prepends IP and user name as well.
        String historyKey = "KEY_SEARCHHISTORY";
        searchView.getInnerEditText().setTextColor(getResources().getColor(R.color.C_T1));
        searchView.getInnerEditText().setHintTextColor(getResources().getColor(R.color.C_T2));
        confirmButton.setBackgroundColor(getResources().getColor(R.color.C_B0));
        confirmButton.setTextColor(getResources().getColor(R.color.C_T1));
        // Input is limited to 32 characters.
        searchView.setMaxLength(32);
        // Posted to the view's message queue so focus and the keyboard are requested after the
        // current setup finishes; flag 1 is InputMethodManager.SHOW_IMPLICIT.
        searchView.getInnerEditText().post(new Runnable() {
            @Override
            public void run() {
                searchView.getInnerEditText().requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) searchView.getInnerEditText().getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(searchView.getInnerEditText(), 1);
                }
            }
        });
        treeLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.C0));
        // Cloned so the adapter-mode entry added below reaches only the binder factory and not the
        // fragment's own arguments.
        Bundle bundle = (Bundle) requireArguments().clone();
        searchFromActivity = bundle.getBoolean("key_search_from_activity", false);
        try {
            historyKey = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost()
                    + (OrganizeTreeComponentAbilityIndex.getUserInfo() != null
                    ? OrganizeTreeComponentAbilityIndex.getUserInfo().getUserId() : "") + "KEY_SEARCHHISTORY";
        } catch (Exception e) {
            e.printStackTrace();
        }
        historySearchView.bind(this, searchView.getInnerEditText(), buildHistoryKey(historyKey));
        bundle.putInt("key_tree_adapter_mode", 1);
        dataLoader = TreeSearchFactory.createBinder(requireContext(), selectState, treeTag, getRootData(), bundle);
        adapter = new SearchResultAdapter2(getActivity(), treeTag, treeType, dataLoader, selectionHelper);
        // Stable IDs are set before setAdapter, since RecyclerView rejects this change once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        adapter.setOnRecyclerItemClickListener(recyclerView.getId(), this);
        recyclerView.setAdapter(adapter);
        // The screen starts on the history view until a search runs.
        showHistoryView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchView.setSearchListener(new CommonSearchView.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // Empty text shows a toast instead of searching; clearing the box resets the
                // keyword and returns to the history view.
                if (!TextUtils.isEmpty(text)) {
                    search(text);
                } else {
                    baseUiProxy.toast(R.string.error_tip_data_is_empty);
                }
            }

            @Override
            public void onClear() {
                keyword = "";
                showHistoryView();
            }
        });
        cancelView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The observers are bound to this fragment's lifecycle; fragmentViewModel must already
        // exist here, and onCreate creates it.
        SearchViewModel searchViewModel = fragmentViewModel;
        searchViewModel.channelResultLive.observe(this, searchResult -> handleChannelResult(searchResult));
        searchViewModel.deviceResultLive.observe(this, searchResult -> handleDeviceResult(searchResult));
        searchViewModel.groupResultLive.observe(this, searchResult -> handleOrgResult(searchResult));
        searchViewModel.searchErrorLive.observe(this, code -> onLoadFailed(code));
    }

    /**
     * With runSearch false, only the keyword is stored and history is optionally saved, as
     * TypeSearchFragment does for prefilled text; the input focus is dropped in every case.
     */
    public void applySearch(String text, boolean runSearch, boolean saveHistory) {
        this.keyword = text;
        if (runSearch) {
            doSearch();
        }
        if (saveHistory) {
            recordHistory(text);
        }
        searchView.clearFocus();
    }

    /**
     * Each entry's flag is inverted into the shared select state: true becomes deselected, while
     * false or null becomes selected, e.g. {A=true} leaves A unselected. Entries are removed
     * through the iterator, which avoids ConcurrentModificationException, and each item is then
     * unchecked in the helper. Because the default shouldSkipDispatch returns true, this method
     * returns at once.
     */
    protected void dispatchSelection(Map<DataInfo, Object> map) {
        if (shouldSkipDispatch()) {
            return;
        }

        if (map != null && !map.isEmpty()) {
            Iterator<DataInfo> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                DataInfo info = iterator.next();
                Object flag = map.get(info);
                boolean selected = flag != null && (Boolean) flag;

                selectionHelper.selectState.setSelected(treeTag, info, !selected);
                iterator.remove();
                updateDataState(info);
            }
        }
    }

    protected void recordHistory(String text) {
        historySearchView.addHistory(text);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        dataSource = TreeSearchFactory.createDataSource(getRootData(), treeConfig.isLazyLoad(), this, selectState,
                getSourceType(), treeConfig.getLoaderKey());
    }

    @Override
    public void onClick(View view) {
        // Back-icon clicks arrive here from TypeSearchFragment, which registers this listener on
        // iv_back.
        if (view.getId() == R.id.iv_back) {
            handleBack();
        } else if (view == confirmButton) {
            // Confirm clears the text and then closes with the selection; cancel dispatches the
            // selection and releases the fragment.
            searchView.getInnerEditText().setText("");
            clearSelectionAndBack();
        } else if (view == cancelView) {
            cancelSelectedItems();
            TreeFragmentFactory.release(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        activityViewModel = new ViewModelProvider(requireActivity(), new SearchViewModelFactory()).get(SearchViewModel.class);
        fragmentViewModel = new ViewModelProvider(this, new SearchViewModelFactory()).get(SearchViewModel.class);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // Subclasses that return false keep the select states of the listed items after destroy.
        if (shouldClearData()) {
            clearSelectedData();
        }
        super.onDestroy();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A door push first redraws every row and then passes the intent extras on.
        if ("CHANNEL_ACTION_PUSH_OPRATE_DOOR".equals(intent.getAction())) {
            refreshAdapter();
            handlePushExtras(intent.getExtras());
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int recyclerId) {
        // The position indexes the adapter's data list directly.
        handleItemClick(adapter.getData().get(position));
    }

    /**
     * The three search methods pass the keyword, data source, query key and current searchCount to
     * the fragment view model; results arrive on the matching LiveData observed in initListener.
     */
    protected void searchDefault(String text, String queryKey, boolean searchAll) {
        fragmentViewModel.startChannelSearch(text, dataSource, queryKey, searchAll, searchCount);
    }

    protected void searchDevice(String text, String queryKey) {
        fragmentViewModel.startDeviceSearch(text, dataSource, queryKey, treeType, searchCount);
    }

    @Override
    public void onSearchChanged(String text, String[] keywords) {
        // Unlike applySearch, this always records history and runs the search, and it leaves focus
        // alone.
        this.keyword = text;
        historySearchView.addHistory(text);
        doSearch();
    }

    protected void searchOrg(String text, String queryKey) {
        fragmentViewModel.startGroupSearch(text, dataSource, queryKey, searchCount);
    }

    /**
     * Shows the confirm button and divider unconditionally; updateResultViews, called right after
     * in showResult, may hide them again.
     */
    protected void showResultList() {
        ViewUtils.hide(historySearchView);
        ViewUtils.hide(emptyTextView);
        ViewUtils.show(recyclerView);
        ViewUtils.show(confirmButton);
        ViewUtils.show(bottomLine);
    }

    @Override
    public void onItemChanged(DataInfo dataInfo, int index) {
        updateSelected(getSelectedList());
    }

    /**
     * Also hides the confirm button and divider; the list view's visibility is left as it is.
     */
    protected void showEmptyView() {
        emptyTextView.setVisibility(View.VISIBLE);
        emptyTextView.setText(getString(R.string.common_search_nothing_message));
        confirmButton.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
    }

    protected void showHistoryView() {
        historySearchView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
    }

    protected void showWaitDialog() {
        baseUiProxy.showProgressDialog(R.string.common_search_waiting);
    }

    /**
     * Overrides must call super so that searchCount advances before their query reads it.
     */
    @CallSuper
    protected void onSearchStarted(String text) {
        searchCount++;
    }

    /**
     * The default of true makes dispatchSelection return without doing anything.
     */
    protected boolean shouldSkipDispatch() {
        return true;
    }

    protected boolean shouldClearData() {
        return true;
    }

    /**
     * Does nothing here; TypeSearchFragment opens a node fragment.
     */
    protected void onItemOpened(DataInfo dataInfo) {
    }

    @Override
    public void onLoadMore2() {
    }
}
