/*
 * Lists vehicle captures matching search criteria passed in the intent, paging results from the
 * dictionary service into a refreshable list. A refresh resets to page 1, and load-more asks
 * loadVehicleList for the next page, keeping pageIndex in step with successes and failures. A side
 * drawer hosts the filter fragment, which calls applyFilter to change brand and color and reload,
 * and tapping a row opens VehicleDetailActivity for that capture.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.fragment.VehicleCaptureFilterFragment;
import com.talberel.ui.loading.LoadRefreshLayout;
import com.talberel.ui.title.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import app.permission.util.DensityUtils;
import app.permission.util.TimeFormatter;

import asyncbuilder.AsyncBuilder;

import dictionary.DictionaryManager;

import logging.AppLogger;

import search.DictionaryCache;

import jalvera.ItemClickListener;
import results.VehicleResultAdapter;

public class VehicleActivity extends BaseActivity implements LoadRefreshLayout.RefreshListener, ItemClickListener {
    private static final String TAG = VehicleActivity.class.getSimpleName();
    private CommonTitle titleBar;
    private DrawerLayout drawerLayout;
    private FrameLayout flyContainer;
    private RecyclerView resultList;
    private LoadRefreshLayout refreshLayout;
    private TextView channelText;
    private TextView timeText;
    private VehicleResultAdapter adapter;
    /**
     * One-based number of the last page requested; onLoadMore increments it before the request and
     * a failed load rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Search criteria read from the intent in initData; loadVehicleList and applyFilter mutate it
     * in place, so it must be set before the first load.
     */
    private VehicleSearchInfo searchInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_vehicleresult);
    }


    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_videoanalyse);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_ayout);
        flyContainer = (FrameLayout) findViewById(R.id.fly_container);
        resultList = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (LoadRefreshLayout) findViewById(R.id.load_refresh_layout);
        channelText = (TextView) findViewById(R.id.videoanalyse_channel);
        timeText = (TextView) findViewById(R.id.videoanalyse_time);
    }

    /**
     * 查询车辆列表
     */
    private void loadVehicleList(final int page) {
        AppLogger.log(TAG, "load result start");
        // Before every request, including page 1, the id and capture time of the last item
        // currently shown are copied into searchInfo as split markers; with an empty list they
        // keep their previous values.
        List<VAVehicleInfo> infos = adapter.getDataList();
        if (infos != null && !infos.isEmpty()) {
            searchInfo.splitId = infos.get(infos.size() - 1).id;
            searchInfo.splitTime = infos.get(infos.size() - 1).captureTime + "";
        }

        AsyncBuilder.fromTask(new AsyncBuilder.Task2<List<VAVehicleInfo>>() {
            @Override
            public List<VAVehicleInfo> call() throws Exception {
                return DictionaryManager.getInstance().queryVdoAysVehicleList(page, DictionaryCache.defaultLimit, searchInfo);
            }
        }).execute(null, new AsyncBuilder.ResultListener<List<VAVehicleInfo>>() {
            @Override
            public void onError(BusinessException e) {
                AppLogger.log(TAG, "load result error");
                // A failed first page clears the list so results from an earlier search are not
                // left on screen.
                if (page == 1) {
                    adapter.setData(new ArrayList<VAVehicleInfo>());
                    refreshLayout.finishRefresh();
                } else {
                    // Roll back only if no newer request has moved pageIndex: if page 3 fails
                    // while pageIndex is 3, it becomes 2, so the next load-more asks for page 3
                    // again.
                    if (pageIndex == page) {
                        pageIndex = page - 1;
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(List<VAVehicleInfo> infos) {
                AppLogger.log(TAG, "load result end");
                // Page 1 replaces the adapter contents, toasting when the search found nothing; a
                // null list leaves the old data in place but still ends the refresh.
                if (page == 1) {
                    if (infos != null) {
                        if (infos.size() == 0) {
                            baseUiProxy.toast(R.string.common_search_result_null);
                        }
                        adapter.setData(infos);
                    }
                    refreshLayout.finishRefresh();
                } else {
                    // Later pages append; an empty page means the end was reached and triggers the
                    // no-more toast.
                    if (infos != null) {
                        adapter.addData(infos);
                        if (infos.size() == 0) {
                            baseUiProxy.toast(R.string.common_no_more);
                        }
                    }
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * initData reads the criteria back under the key "VehicleActivity" and the channel label under
     * "ChannelName", so these keys must match.
     */
    public static void start(Context context, VehicleSearchInfo vehicleSearchInfo, String channel) {
        Intent intent = new Intent(context, VehicleActivity.class);
        intent.putExtra("VehicleActivity", vehicleSearchInfo);
        intent.putExtra("ChannelName", channel);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        VehicleDetailActivity.start(this, adapter.getDataList().get(position));
    }

    @Override
    protected void initData() {
        channelText.setText(getIntent().getStringExtra("ChannelName"));
        ViewGroup.LayoutParams layoutParams = flyContainer.getLayoutParams();
        // The filter drawer takes five sixths of the screen width; on a 1080-pixel screen that is
        // 5 * 1080 / 6 = 900 pixels, and multiplying first means only the final division
        // truncates.
        layoutParams.width = 5 * DensityUtils.getScreenWidth(this) / 6;
        flyContainer.setLayoutParams(layoutParams);
        searchInfo = (VehicleSearchInfo) getIntent().getSerializableExtra("VehicleActivity");
        getSupportFragmentManager().beginTransaction().replace(R.id.fly_container, VehicleCaptureFilterFragment.newInstance(searchInfo)).commit();
        // Start and end are stored in seconds, so they are scaled to milliseconds for the
        // formatter.
        timeText.setText(TimeFormatter.format(searchInfo.startTime * 1000L) + "-" + TimeFormatter.format(searchInfo.endTime * 1000L));

        // Each criteria code is looked up in a DictionaryCache name map (type in the category map,
        // brand in the color map, color in the style map, plate color in the size map); a code
        // absent from its map adds null.
        List<String> carType = new ArrayList<>();
        for (String s : searchInfo.carType) {
            carType.add(DictionaryCache.getInstance().getCategoryNamesByCode().get(s));
        }

        List<String> carBrand = new ArrayList<>();
        for (String s : searchInfo.carBrand) {
            carBrand.add(DictionaryCache.getInstance().getColorNamesByCode().get(s));
        }

        List<String> carColor = new ArrayList<>();
        for (String s : searchInfo.carColor) {
            carColor.add(DictionaryCache.getInstance().getStyleNamesByCode().get(s));
        }

        List<String> plateColor = new ArrayList<>();
        for (String s : searchInfo.plateColor) {
            plateColor.add(DictionaryCache.getInstance().getSizeNamesByCode().get(s));
        }

        adapter = new VehicleResultAdapter(this);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(this);
        resultList.setAdapter(adapter);
        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout.startRefresh();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Title index 0 closes the screen and index 1 opens the filter drawer from the end
                // edge.
                if (i == 0) {
                    finish();
                }
                if (i == 1) {
                    drawerLayout.openDrawer(Gravity.END);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and only leaves the screen when the drawer is
        // shut.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: with pageIndex 1 this requests page 2 and leaves pageIndex at 2 even
        // before the response.
        loadVehicleList(++pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadVehicleList(pageIndex);
    }

    /**
     * Called with the filter's new brand and color codes; they overwrite the shared criteria, the
     * drawer closes and a refresh is started with them.
     */
    public void applyFilter(List<String> carBrand, List<String> carColor) {
        searchInfo.carBrand = carBrand;
        searchInfo.carColor = carColor;
        drawerLayout.closeDrawer(Gravity.END);
        refreshLayout.startRefresh();
    }
}
