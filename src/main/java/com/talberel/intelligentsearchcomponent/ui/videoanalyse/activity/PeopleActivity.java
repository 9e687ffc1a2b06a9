/*
 * Shows a paged list of people captured for one channel and time window, with a filter panel in a
 * drawer on the end edge. start packs the search conditions and the channel name into the Intent.
 * initData reads them back, fills the header rows, places the filter fragment and sets up the
 * adapter, then starts a refresh. Paging is driven by pageIndex. onRefresh sets it to 0 and
 * onLoadMore raises it, and both call loadResults, which runs queryHumans and then replaces or
 * appends the adapter's rows. applyFilter writes new conditions into the shared searchInfo and
 * refreshes again, so the next query uses them.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asyncbuilder.AsyncBuilder;

import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.huadesign.input.HDMultiItemView;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.fragment.PeopleCaptureFilterFragment;
import com.talberel.ui.loading.LoadRefreshLayout;
import com.talberel.ui.title.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import dictionary.DictionaryManager;

import logging.AppLogger;

import search.DictionaryCache;

import app.permission.util.TimeFormatter;
import app.permission.util.DensityUtils;

import jalvera.ItemClickListener;
import listadapter.PeopleAdapter;

/**
 * Serves as the refresh and load-more listener for the list and as the click listener for its
 * rows.
 */
public class PeopleActivity extends BaseActivity implements LoadRefreshLayout.RefreshListener, ItemClickListener {
    private static final String TAG = "PeopleActivity";
    private DrawerLayout drawerLayout;
    private PeopleAdapter adapter;
    private FrameLayout container;
    private RecyclerView resultList;
    private LoadRefreshLayout refreshLayout;
    /**
     * Zero-based page number. 0 means the list is being rebuilt and higher values mean a
     * load-more. A failed load-more steps it back by one.
     */
    private int pageIndex = 0;
    private CommonTitle titleBar;
    private HDMultiItemView channelView;
    private HDMultiItemView timeView;
    /**
     * Read from the Intent in initData, changed in place by applyFilter and sent with every query,
     * so it must be set before the first refresh.
     */
    private HumanSearchInfo searchInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_peopleresult);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_videoanalyse);
        container = (FrameLayout) findViewById(R.id.fly_container);
        resultList = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (LoadRefreshLayout) findViewById(R.id.load_refresh_layout);
        channelView = (HDMultiItemView) findViewById(R.id.videoanalyse_channel);
        timeView = (HDMultiItemView) findViewById(R.id.videoanalyse_time);
        channelView.setTextSize(14);
        timeView.setTextSize(14);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Title button 0 closes the screen and button 1 opens the filter drawer. Any other
                // index is ignored.
                if (i == 0) {
                    PeopleActivity.this.finish();
                } else if (i == 1) {
                    drawerLayout.openDrawer(Gravity.END);
                }
            }
        });
    }

    /**
     * 获得人群分析结果
     *
     * @return 人群分析结果
     */
    private List queryHumans() throws Exception {
        // The cursor is empty strings when the adapter holds no rows. Otherwise it is the id and
        // capture time of the last row: a last row with captureTime 1234 sends "1234". On a
        // refresh the adapter still holds the previous list, so the cursor comes from that list's
        // last row.
        String lastId = "";
        String lastTime = "";
        if (adapter.getData().size() > 0) {
            lastId = adapter.getData().get(adapter.getData().size() - 1).id;
            lastTime = "" + adapter.getData().get(adapter.getData().size() - 1).captureTime;
        }
        // The page size is DictionaryCache.defaultLimit. The raw List returned here is consumed by
        // loadResults as a List of VAHumanInfo.
        return DictionaryManager.getInstance().queryVdoAysHumanList(pageIndex,
                DictionaryCache.defaultLimit, lastId, lastTime, searchInfo);
    }

    /**
     * 启动函数
     *
     * @param context    上下文
     * @param searchInfo 搜索条件
     * @param channelId  通道名称
     */
    public static void start(Context context, HumanSearchInfo searchInfo, String channelId) {
        // The extra keys "PeopleActivity" and "ChannelName" must match the ones initData reads.
        Intent intent = new Intent(context, PeopleActivity.class);
        intent.putExtra("PeopleActivity", searchInfo);
        intent.putExtra("ChannelName", channelId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        String channelName = getIntent().getStringExtra("ChannelName");
        channelView.setContent(channelName);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The drawer panel is set to five sixths of the screen width. A 1080 px screen gives 1080
        // * 5 / 6 = 900 px, and multiplying before dividing keeps integer precision.
        layoutParams.width = DensityUtils.getScreenWidth(PeopleActivity.this) * 5 / 6;
        container.setLayoutParams(layoutParams);
        searchInfo = (HumanSearchInfo) getIntent().getSerializableExtra("PeopleActivity");
        // Builds the filter fragment from the current conditions and puts it in the drawer
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fly_container, PeopleCaptureFilterFragment.newInstance(searchInfo)).commit();
        // startTime and endTime are in seconds. The 1000L factor turns them into milliseconds and
        // forces long arithmetic.
        String startTime = TimeFormatter.format(searchInfo.startTime * 1000L);
        String endTime = TimeFormatter.format(searchInfo.endTime * 1000L);
        timeView.setContent(startTime + "-" + endTime);
        List<String> keys = new ArrayList<String>();
        keys.add(DictionaryCache.getInstance().getGenderLabelsByCode().get(searchInfo.gender));
        // The adapter is created before the refresh starts, because queryHumans reads its rows.
        adapter = new PeopleAdapter(this);
        resultList.setLayoutManager(new LinearLayoutManager(PeopleActivity.this, RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(this);
        resultList.setAdapter(adapter);
        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout.startRefresh();
    }

    /**
     * 人群分析加载结果
     */
    private void loadResults() {
        AppLogger.info(TAG, "load result start");
        // The query runs as an AsyncBuilder task. Both callbacks below branch on pageIndex to tell
        // a refresh from a load-more.
        AsyncBuilder.create(new AsyncBuilder.Task<List<VAHumanInfo>>() {
            @Override
            public List<VAHumanInfo> call() throws Exception {
                return queryHumans();
            }
        }).execute(null, new AsyncBuilder.ResultListener<List<VAHumanInfo>>() {
            @Override
            public void onError(BusinessException businessException) {
                AppLogger.info(TAG, "load result error");
                // A failed refresh empties the list. A failed load-more steps pageIndex back, so a
                // failure on page 2 returns it to 1 and the next load-more asks for page 2 again.
                if (pageIndex == 0) {
                    adapter.setData(new ArrayList<>());
                    refreshLayout.finishRefresh();
                } else {
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(List<VAHumanInfo> data) {
                AppLogger.info(TAG, "load result end");
                // On page 0 a non-null result replaces the rows, and an empty one also shows the
                // no-result toast. A null result keeps the old rows. In every case the refresh
                // indicator is stopped.
                if (pageIndex == 0) {
                    if (data != null) {
                        if (data.size() == 0) {
                            baseUiProxy.toast(R.string.common_search_result_null);
                        }
                        adapter.setData(data);
                    }
                    refreshLayout.finishRefresh();
                } else {
                    // A load-more appends its rows. An empty page shows the no-more toast but
                    // leaves pageIndex advanced.
                    if (data != null) {
                        adapter.addData(data);
                        if (data.size() == 0) {
                            baseUiProxy.toast(R.string.common_no_more);
                        }
                    }
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 0.
        pageIndex = 0;
        loadResults();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadResults();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer. The screen closes only when the drawer is
        // already shut.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 过滤
     */
    public void applyFilter(String gender, String coat, List<String> coatColor,
                            String trousers, List<String> trousersColor, String hat, String bag) {
        // Each value overwrites the earlier condition in the shared searchInfo. Closing the drawer
        // and then refreshing reloads page 0 with the new conditions.
        searchInfo.gender = gender;
        searchInfo.coat = coat;
        searchInfo.coatColor = coatColor;
        searchInfo.trousers = trousers;
        searchInfo.trousersColor = trousersColor;
        searchInfo.hat = hat;
        searchInfo.bag = bag;
        drawerLayout.closeDrawer(Gravity.END);
        refreshLayout.startRefresh();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's current list, and that row is handed to the detail
        // screen.
        List<VAHumanInfo> results = adapter.getData();
        PeopleDetailActivity.start(this, results.get(position));
    }
}
