/*
 * Hosts a swappable map child fragment and feeds it data: a loader with id 101 queries the points
 * inside the child's visible area and posts the resulting MapQueryResult on EventBus. A load runs
 * when the fragment becomes visible or when a MapRefreshEvent asks for one, and loadRequested
 * makes each request post at most one result. Channel choices from the tree navigation arrive as
 * MessageEvents. The channel's point is looked up among the loaded points, or else queried from
 * the server, before a LocateChannelEvent is posted. Hot map clicks and displays swap a tagged
 * child fragment and are forwarded to the HotMapListener set by the owner.
 */
package com.android.dahua.map.gis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.emap.EMapMoudleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.dahua.map.R;
import com.android.dahua.map.grating.GratingMapFragment;
import com.talberel.base.BaseFragment;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.base.business.BusinessException;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.tree.nav.TreeNav;

import mapevent.LocateChannelEvent;
import mapevent.MapQueryResult;
import mapevent.MapRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import hotmap.HotMapListener;

import mapcommon.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import asyncbuilder.AsyncBuilder;

public class GisMapFragment extends BaseFragment implements CommonMapFragment.OnMapFailListener, LoaderManager.LoaderCallbacks<MapQueryResult>, HotMapListener {
    private CommonMapFragment mapFragment;
    private View searchLayout;
    private ImageView treeButton;
    private TextView emptyView;
    private CommonTitle titleBar;
    private TextView searchButton;
    /**
     * Holds the type of the child currently shown; initData sets it from the arguments (default
     * 2), and switchMapType updates it while ignoring requests for the same type.
     */
    private int mapType;
    /**
     * 是否需要处理本次加载结果
     */
    private boolean loadRequested;
    /**
     * Must be set through setMapListener before any hot map event arrives, since showHotMap and
     * onHotMapClicked call it without a null check.
     */
    private HotMapListener mapListener;

    /**
     * Points of the last accepted full load; the loader writes them and findChannelPoint copies
     * them, both under a lock on this list. The list is only cleared and refilled, never replaced,
     * so the lock object stays the same.
     */
    private List<EMapPoint> mapPoints = new ArrayList<>();
    //视频点缓存
    private Map<String, List<EMapChannelPoint>> channelPointCache = new ConcurrentHashMap<>();

    /**
     * Yields a loader whose load returns null, so onLoadFinished clears loadRequested without
     * posting anything.
     */
    private DataLoader createEmptyLoader() {
        return new DataLoader(getActivity(), null) {
            @Override
            public Object loadData() throws Exception {
                return null;
            }
        };
    }

    /**
     * Gateway-type devices (DEV_TYPE_MDVR and DEVTYPE_TRANSPORT_STANDARD_DEV) are matched by
     * device code against the channel's device uuid; all others are matched by channel id against
     * its serial code. If the device lookup throws, the channel is matched as a non-gateway
     * channel.
     */
    private EMapChannelPoint findChannelPoint(ChannelInfo channelInfo) {
        boolean gateway = false;
        try {
            DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channelInfo.getDeviceUuid());
            if (device.getType() == DeviceType.DEV_TYPE_MDVR
                    || device.getType() == DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV) {
                gateway = true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        EMapChannelPoint result = null;
        // Searches a copy of this fragment's loaded points followed by the child map's points, so
        // the lock is held only while copying; the first match wins, and null means none was
        // found.
        List<EMapPoint> points = new ArrayList<>();
        synchronized (mapPoints) {
            points.addAll(mapPoints);
        }
        if (mapFragment != null) {
            points.addAll(mapFragment.getMapPoints());
        }
        for (EMapPoint point : points) {
            if (point instanceof EMapChannelPoint) {
                EMapChannelPoint channelPoint = (EMapChannelPoint) point;
                if (gateway ? TextUtils.equals(channelPoint.getDeviceCode(),
                        channelInfo.getDeviceUuid()) :
                        TextUtils.equals(channelPoint.getChannelId(), channelInfo.getChnSncode())) {
                    result = channelPoint;
                    break;
                }
            }
        }
        return result;
    }

    private FragmentManager getChildFragmentManager2() {
        return getChildFragmentManager();
    }

    /**
     * Fallback for a channel that is not among the loaded points: it queries the channel's map
     * point in the background and shows a progress dialog until either callback runs.
     */
    private void loadChannelPoint(final ChannelInfo channel) {
        baseUiProxy.showProgressDialog();
        AsyncBuilder.create(new AsyncBuilder.Task2<EMapChannelPoint>() {
            @Override
            public EMapChannelPoint call() throws Exception {
                return EMapMoudleImpl.getInstance().queryEMapChannel(channel.getChnSncode(), false, true, true);
            }
        }).execute(this, new AsyncBuilder.ResultListener<EMapChannelPoint>() {
            @Override
            public void onError(BusinessException exception) {
                baseUiProxy.dismissProgressDialog();
                baseUiProxy.toast(R.string.map_no_gps_info);
            }

            @Override
            public void onSuccess(EMapChannelPoint channelPoint) {
                baseUiProxy.dismissProgressDialog();
                if (channelPoint != null) {
                    try {
                        // The map id string decides the outcome: a value above 0 only shows a
                        // toast, and 0 or a negative value posts the locate event. A value that
                        // does not parse as a number also posts it, through the catch below.
                        if (Long.valueOf(channelPoint.getMapId()) > 0) {
                            baseUiProxy.toast(R.string.map_not_belong_to_current_map);
                        } else {
                            EventBus.getDefault().post(new LocateChannelEvent(channelPoint, channelPoint.getDeviceCode()));
                        }
                    } catch (Exception e) {
                        EventBus.getDefault().post(new LocateChannelEvent(channelPoint, channelPoint.getDeviceCode()));
                    }
                } else {
                    baseUiProxy.toast(R.string.map_no_gps_info);
                }
            }
        });
    }

    /**
     * The flag is set before initLoader so that the result for this request gets posted;
     * initLoader reuses an existing loader with id 101, whereas the refresh event restarts it.
     */
    private void startLoading() {
        loadRequested = true;
        getLoaderManager().initLoader(101, null, this);
        LoaderManager.enableDebugLogging(false);
    }

    /**
     * Clears any selected point before opening the secondary tree navigation, the same as the
     * search layout's click handler.
     */
    private void openTreeNav(View view) {
        if (mapFragment != null) {
            mapFragment.selectPoint(null);
        }
        TreeNav.activityNavSecondary(requireActivity(),"MAPTYPE")
                .start();
    }

    /**
     * Only title position 1 reacts: it clears the selection and opens the primary tree navigation,
     * like the tree button.
     */
    private void onTitleSelected(int position) {
        switch (position) {
            case 1:
                if (mapFragment != null) {
                    mapFragment.selectPoint(null);
                }
                TreeNav.activityNav(requireActivity(),"MAPTYPE")
                        .start();
                break;
            default:
                break;
        }
    }

    /**
     * 地图未加载出来
     */
    @Override
    public void onMapRemoved() {
        // The failing fragment is captured now and checked when the posted task runs, so if
        // switchMapType has installed a new child in between, the new one is not removed.
        final CommonMapFragment failedFragment = mapFragment;
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                if (failedFragment == null || failedFragment != mapFragment) {
                    return;
                }
                // Once mapFragment is null, every null-checked caller skips the map until
                // switchMapType installs a new child.
                getChildFragmentManager2().beginTransaction().remove(failedFragment).commit();
                mapFragment = null;
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void switchMapType(int type) {
        // A request for the type already shown is ignored, so a removed child of that same type is
        // not recreated here.
        if (type == mapType) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        mapType = type;
        Bundle bundle = new Bundle();
        bundle.putInt("Key_Gis_Map_Type", type);
        CommonMapFragment fragment = CommonMapFragment.newInstance(bundle);
        // Listeners are attached before the transaction, and commitAllowingStateLoss lets the swap
        // go through even after state has been saved.
        fragment.setMapLoadListener(this);
        fragment.setHotMapListener(this);
        getChildFragmentManager2().beginTransaction().replace(R.id.map_layout, fragment).commitAllowingStateLoss();
        mapFragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader<MapQueryResult> loader, MapQueryResult queryResult) {
        // Only a result for a pending request is posted; null results, such as those from the
        // empty loader, clear the flag without posting.
        if (loadRequested) {
            loadRequested = false;
            if (queryResult != null) {
                EventBus.getDefault().post(queryResult);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<MapQueryResult> loader) {

    }

    public void setMapListener(HotMapListener mapListener) {
        this.mapListener = mapListener;
    }

    public void dismiss() {
        // The popup is dismissed only while the child is attached to its host.
        if (mapFragment != null && mapFragment.isAdded()) {
            mapFragment.dismissPopup();
        }
    }

    @Override
    public void onHotMapClicked(GratingMap map) {
        // Removes the child that showHotMap added under the tag "GisHotMapFragment", shows the
        // search bar again and forwards the click.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment gisHotMapFragment = getChildFragmentManager().findFragmentByTag("GisHotMapFragment");
        if (gisHotMapFragment != null) {
            transaction.remove(gisHotMapFragment).commit();
        }
        searchLayout.setVisibility(View.VISIBLE);
        mapListener.onHotMapClicked(map);
    }

    @Override
    protected void initData() {
        // The fragment needs arguments; a missing key falls back to map type 2. commitNow attaches
        // the child synchronously, so mapFragment is in place before the listeners are set.
        mapType = getArguments().getInt("Key_Gis_Map_Type", 2);
        mapFragment = CommonMapFragment.newInstance(getArguments());
        getChildFragmentManager2().beginTransaction().replace(R.id.map_layout, mapFragment).commitNow();
        mapFragment.setMapLoadListener(this);
        mapFragment.setHotMapListener(this);
        titleBar.setLeftVisible(View.GONE);
    }

    @Override
    protected void initListener() {
        // The search layout and search button open the secondary tree navigation, while the tree
        // button and title position 1 open the primary one; each clears the map selection first.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapFragment != null) {
                    mapFragment.selectPoint(null);
                }
                TreeNav.activityNavSecondary(requireActivity(),"MAPTYPE")
                        .start();
            }
        });
        searchButton.setOnClickListener(this::openTreeNav);
        titleBar.setOnTitleClickListener(this::onTitleSelected);
        treeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapFragment != null) {
                    mapFragment.selectPoint(null);
                }
                TreeNav.activityNav(requireActivity(),"MAPTYPE")
                        .start();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // initData and initListener use these fields, so this method must run before them.
        View view = inflater.inflate(R.layout.fragment_gis_map, container, false);
        searchLayout = view.findViewById(R.id.layout_group_search);
        treeButton = (ImageView) view.findViewById(R.id.img_group_tree);
        emptyView = (TextView) view.findViewById(R.id.tx_google_service_empty);
        titleBar = (CommonTitle) view.findViewById(R.id.common_title);
        searchButton = (TextView) view.findViewById(R.id.tv_search);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Each child fragment gets the back press first, in the manager's order; the first one
        // that consumes it ends the loop, and otherwise the base class handles it.
        List<Fragment> fragmentList = getChildFragmentManager2().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseFragment
                    && ((BaseFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    public Loader<MapQueryResult> onCreateLoader(int i, Bundle bundle) {
        // Each guard returns an empty loader instead of querying: the fragment is not attached,
        // there is no map child, there is no visible area, or the box's max X is below its min X.
        if (!isAdded()) {
            return createEmptyLoader();
        }
        if (mapFragment == null) {
            return createEmptyLoader();
        }
        final EMapQueryEntity queryEntity = mapFragment.getQueryEntity();
        if (queryEntity == null) {
            return createEmptyLoader();
        }
        if (queryEntity.maxMapX < queryEntity.minMapX) {
            return createEmptyLoader();
        }
        // The branches below modify the captured query entity in place, setting counts, isCluster
        // or zoom before each region query.
        return new DataLoader(getActivity(), null) {
            @Override
            public Object loadData() throws Exception {
                // The total count picks the path: 0 gives an empty result; 512 or more below zoom
                // 21 gives one cluster point; otherwise the full point list is loaded at the
                // current zoom. For example, 600 channels give a cluster at zoom 18 but full
                // points at zoom 21.
                int counts = EMapMoudleImpl.getInstance().queryChannelCounts(queryEntity);
                MapQueryResult result;
                if (counts == 0) {
                    // If the map status changed while querying, this returns MapQueryResult(true,
                    // null) instead of data built for the old viewport.
                    if (mapFragment.isStatusChanged()) {
                        return new MapQueryResult(true, null);
                    } else {
                        result = new MapQueryResult(false, null);
                        result.setCount(0);
                    }
                } else if (counts >= 512 && !(mapFragment.getZoom() >= 21)) {
                    // The cluster path asks for a sample of 10 unclustered points only to place
                    // the single cluster marker, whose count is the full total.
                    queryEntity.counts = 10;
                    queryEntity.isCluster = false;
                    List<EMapPoint> points = EMapMoudleImpl.getInstance().queryRegionsPoints(queryEntity, true);
                    if (points != null) {
                        if (mapFragment.isStatusChanged()) {
                            // A stale or failed query hands the fragment's last cache snapshot
                            // back to the module through setChannelPointsMapOutSide before
                            // returning an empty result.
                            if (channelPointCache != null) {
                                EMapMoudleImpl.getInstance().setChannelPointsMapOutSide(channelPointCache);
                            }
                            return new MapQueryResult(true, null);
                        } else {
                            double center_x = 0;
                            double center_y = 0;
                            // Sums the sample's GPS coordinates for the mean below: samples (10,
                            // 20) and (14, 24) give sums 24 and 44 and a centre of (12, 22), while
                            // an empty sample gives (0, 0).
                            for (EMapPoint point : points) {
                                center_x += point.getGPSX();
                                center_y += point.getGPSY();
                            }
                            EMapClusterPoint channelPoint = new EMapClusterPoint();
                            // The cluster stands at the middle of the sampled points.
                            channelPoint.setGPSX(points.isEmpty() ? 0 : center_x / points.size());
                            channelPoint.setGPSY(points.isEmpty() ? 0 : center_y / points.size());
                            channelPoint.setCount(counts);
                            List<EMapPoint> mapPoints = new ArrayList<>();
                            mapPoints.add(channelPoint);
                            result = new MapQueryResult(false, mapPoints);
                            result.setCount(counts);
                        }
                    } else {
                        if (channelPointCache != null) {
                            EMapMoudleImpl.getInstance().setChannelPointsMapOutSide(channelPointCache);
                        }
                        return new MapQueryResult(true, null);
                    }
                } else {
                    // The zoom is truncated, so 17.8 is sent as 17.
                    queryEntity.zoom = (int) mapFragment.getZoom();
                    List<EMapPoint> points = EMapMoudleImpl.getInstance().queryRegionsPoints(queryEntity, true);
                    if (points == null) {
                        if (channelPointCache != null) {
                            EMapMoudleImpl.getInstance().setChannelPointsMapOutSide(channelPointCache);
                        }
                        result = new MapQueryResult(true, null);
                    } else if (mapFragment.isStatusChanged()) {
                        if (channelPointCache != null) {
                            EMapMoudleImpl.getInstance().setChannelPointsMapOutSide(channelPointCache);
                        }
                        result = new MapQueryResult(true, null);
                    } else {
                        // An accepted load replaces the cache snapshot with the module's current
                        // cache, which the stale and failed branches later hand back.
                        channelPointCache.clear();
                        if (EMapMoudleImpl.getInstance().getCacheChannelPointsMap() != null) {
                            channelPointCache.putAll(EMapMoudleImpl.getInstance().getCacheChannelPointsMap());
                        }
                        synchronized (mapPoints) {
                            mapPoints.clear();
                            // The same list object goes into the result, so the next accepted load
                            // changes the list a previous MapQueryResult holds.
                            mapPoints.addAll(points);
                        }
                        result = new MapQueryResult(true, mapPoints);
                    }
                }
                // Hot maps are fetched for every result that reaches this point; the early returns
                // above carry none.
                List<GratingMap> hotMaps = EMapMoudleImpl.getInstance().queryGratingMaps(true, 1);
                result.setGratingMaps(hotMaps);
                return result;
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapRefreshEvent event) {
        if (event != null) {
            if (event.isRefresh()) {
                loadRequested = true;
                // restartLoader drops any running load and queries again with the current
                // viewport, unlike initLoader in startLoading.
                getLoaderManager().restartLoader(101, null, this);
            }
        }
    }

    @Override
    protected void onMessageCallback(MessageEvent event) {
        super.onMessageCallback(event);
        // The "MAPTYPE" value is read as a list of channel ids, and only the first one is used.
        Object value = event.getObjectValue("MAPTYPE");
        if (value != null) {
            List<String> list = (List<String>) value;
            ChannelModuleProxy channelModuleProxy = ChannelModuleProxy.getInstance();
            try {
                ChannelInfo channelInfo = channelModuleProxy.getChannel(list.get(0));
                if (channelInfo == null) {
                    return;
                }
                final ChannelInfo channel = channelInfo;

                // A channel already on the map is located directly with the channel's device uuid;
                // otherwise loadChannelPoint fetches it and posts with the point's device code.
                EMapChannelPoint channelPoint = findChannelPoint(channel);
                if (channelPoint != null) {
                    EventBus.getDefault().post(new LocateChannelEvent(channelPoint, channel.getDeviceUuid()));
                } else {
                    loadChannelPoint(channel);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
                baseUiProxy.toast(R.string.map_no_gps_info);
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading starts each time the fragment becomes visible while attached; hints that arrive
        // before attachment are ignored.
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            startLoading();
        }
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public void showHotMap(GratingMap map) {
        // Adds the child under the tag "GisHotMapFragment", which onHotMapClicked uses to remove
        // it, and hides the search bar while it is shown; the child reports back through this
        // fragment as its listener.
        Bundle bundle = new Bundle();
        GratingMapFragment fragment = new GratingMapFragment();
        bundle.putSerializable("Key_Hot_Map_Entity", map);
        bundle.putBoolean("Key_Hot_Map_From_Gis", true);
        fragment.setGratingMapListener(this);
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.container_hot_fragment, fragment, "GisHotMapFragment").commit();
        searchLayout.setVisibility(View.GONE);
        mapListener.showHotMap(map);
    }

}
