/*
 * Hosts either a GIS map or a raster (grating) map as a child fragment, picking the default one
 * the first time the fragment is visible, from per-user encrypted preferences. The side menu
 * reports choices through onMapSelected, which closes the current map and calls switchToGisMap or
 * switchToGratingMap. After onSaveInstanceState sets paused, switches only set pending flags, and
 * onResume replays them, because fragment transactions cannot be committed after state is saved. A
 * MAP_NOTIFY_BITMAP_CHANGED broadcast reports raster maps being added, updated or deleted. A
 * deletion pops stacked raster fragments, and events from the current platform are forwarded to
 * the side menu. Back presses go first to the raster stack and then to the child fragments.
 */
package com.android.dahua.map;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.emap.EMapMoudleImpl;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.emap.GratingMap;
import com.android.dahua.map.ability.MapComponentAbilityIndex;
import com.android.dahua.map.gis.GisMapFragment;
import com.android.dahua.map.grating.GratingMapFragment;
import com.android.dahua.map.widget.SideMapMenuFragment;
import com.talberel.base.BaseFragment;
import com.talberel.base.business.BusinessException;

import gratingstack.GratingStackManager;

import mapcallback.MapScreenHotMapListener;
import mapui.MapTypeCallback;

import java.util.List;
import java.util.Stack;

import app.permission.util.EncryptedPrefs;

import asyncbuilder.AsyncBuilder;

import app.grating.GratingCover;

import mapmanager.MapManager;

import mapevent.MapSwitchEvent;

/**
 * 地图界面
 */
public class MapFragment extends BaseFragment implements MapTypeCallback, MapScreenHotMapListener {
    /**
     * Opens the side menu; the hideExchangeButton and showExchangeButton callbacks toggle it.
     */
    private ImageView exchangeButton;
    /**
     * Its width is set to a third of the screen width in initView.
     */
    private FrameLayout mapContainer;
    /**
     * 加载中/空布局
     */
    private LinearLayout waitingLayout;
    /**
     * These references outlive removal, so isAdded is checked before one is reused.
     */
    private GisMapFragment gisMapFragment = null;
    private GratingMapFragment gratingMapFragment = null;
    /**
     * Created on the first exchange click and then reused; dispatchMapEvent drops events while it
     * is null.
     */
    private SideMapMenuFragment sideMenuFragment = null;

    /**
     * The raster map to show next; showGratingMap and refreshGratingMap read it.
     */
    private GratingMap gratingMap;

    /**
     * The last GIS map type. It is passed to the side menu and compared in onMapSelected to skip
     * reselecting the same type.
     */
    private int mapType;

    private TextView emptyDescription;


    /**
     * 状态保存后暂缓切换地图，待onResume时执行
     */
    private boolean pendingGisSwitch, pendingGratingSwitch;
    /**
     * Set in onSaveInstanceState and cleared in onResume; while it is true, both switch methods
     * defer instead of committing.
     */
    private boolean paused;
    //是否已经加载了默认地图，防止重复加载
    private boolean defaultMapLoaded;


    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter filter = new IntentFilter();
        // The action string must match the one compared in onReceive.
        filter.addAction("MAP_NOTIFY_BITMAP_CHANGED");
        return filter;
    }

    @Override
    protected boolean isUseNightMode() {
        return true;
    }

    @Override
    protected void initData() {
        //初始化地图管理
        MapManager.getInstance().init(getActivity());
    }

    @Override
    protected void initListener() {

        //交换地图
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sideMenuFragment == null)
                    sideMenuFragment = new SideMapMenuFragment(MapFragment.this);

                // The arguments are rebuilt on each click so the menu always gets the current
                // mapType.
                Bundle bundle = new Bundle();
                bundle.putInt("Key_Gis_Map_Type", mapType);
                sideMenuFragment.setArguments(bundle);

                // executePendingTransactions runs the show at once, so a quick second click
                // already sees isAdded true and does not show the menu twice.
                if (!sideMenuFragment.isAdded()) {
                    sideMenuFragment.show(getChildFragmentManager().beginTransaction(), "SideMapMenuFragment");
                    getChildFragmentManager().executePendingTransactions();
                }
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        View contentView = inflater.inflate(R.layout.fragment_map, container, false);
        waitingLayout = contentView.findViewById(R.id.layout_map_waiting);
        mapContainer = contentView.findViewById(R.id.container_map_group);

        exchangeButton = contentView.findViewById(R.id.img_map_exchange);
        emptyDescription = contentView.findViewById(R.id.tx_map_empty_description);

        // Integer division, so a screen width of 1080 gives 360 and 1081 also gives 360.
        int width = baseUiProxy.getScreenWidth();
        mapContainer.getLayoutParams().width = width / 3;

        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The default map is loaded on the first visible hint once the view exists, before super
        // is notified. Otherwise onResume loads it.
        if (isVisibleToUser && !defaultMapLoaded && waitingLayout != null) {
            loadDefaultMap();
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped while detached, when there is no context to colour.
        if (getContext() != null && isVisibleToUser) {
            setStatusBarColor(Color.TRANSPARENT, isNightMode());
        }
    }

    /**
     * 加载默认地图
     */
    private void loadDefaultMap() {
        // The waiting layout is hidden here; later it comes back only for the DSS Express GIS case
        // or an empty raster list.
        waitingLayout.setVisibility(View.GONE);
        // Set before loading so that setUserVisibleHint and onResume together trigger at most one
        // load, even if loading fails.
        defaultMapLoaded = true;
        // With nothing stored, the default is true, so GIS is tried first.
        boolean defaultIsGis = EncryptedPrefs.getInstance(getActivity()).getBoolean(userScopedKey("Key_Default_Map_Type_Gis"), true);

        try {
            // The DSS Express platform always forces the raster map; if the lookup throws, the
            // stored preference stands.
            if (TextUtils.equals(MapComponentAbilityIndex.getPlatform(), "DSS Express")) defaultIsGis = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        MapManager.getInstance().setGisMap(defaultIsGis);
        if (defaultIsGis) {
            int mapType = EncryptedPrefs.getInstance(getActivity()).getInt(userScopedKey("Key_Gis_Map_Type"));
            // A stored type of 0 is treated as unset and replaced with type 2.
            if (mapType == 0) mapType = 2;
            switchToGisMap(mapType);
        } else {
            loadGratingMaps();
        }
    }

    private void loadGratingMaps() {
        // Both result callbacks dismiss this dialog.
        baseUiProxy.showProgressDialog();

        AsyncBuilder.create(new AsyncBuilder.Task2<List<GratingMap>>() {
            @Override
            public List<GratingMap> call() throws Exception {
                return EMapMoudleImpl.getInstance().queryGratingMaps(true, 2);
            }
        })
                .execute(this, new AsyncBuilder.ResultListener<List<GratingMap>>() {
                    @Override
                    public void onError(BusinessException businessException) {
                        // On error no map is shown and the waiting layout stays hidden.
                        baseUiProxy.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<GratingMap> gratingMaps) {
                        baseUiProxy.dismissProgressDialog();

                        // Marked loaded even when the list comes back empty.
                        MapManager.getInstance().setGratingLoaded(true);

                        // If a raster fragment was already created while the query ran, that
                        // choice wins over the default.
                        if (gratingMapFragment != null) return;
                        if (gratingMaps.size() > 0) {//切换到第一个栅格地图
                            gratingMap = gratingMaps.get(0);
                            // false means not full screen, so the first raster map is also saved
                            // as the default map type.
                            switchToGratingMap(false);
                        } else {
                            //无可用地图
                            waitingLayout.setVisibility(View.VISIBLE);
                            emptyDescription.setText(R.string.map_empty);
                        }
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        //返回时优先级：
        // 若栈内只剩一个GratingMapFragment，则跳出去不处理
        Stack<GratingMapFragment> gratingStack = GratingStackManager.getInstance().getStack();
        // Only a stack deeper than one is handled here; its top fragment takes the back press and
        // the press is consumed.
        if (gratingStack != null && gratingStack.size() > 1) {
            gratingStack.peek().onBackPressed();
            return true;
        }

        //其次再考虑其他Fragment的返回消费
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // The first child BaseFragment that consumes the press stops the search.
        for (Fragment item : fragments) {
            if (item instanceof BaseFragment && ((BaseFragment) item).onBackPressed())
                return true;
        }

        //在上面消费之后，仍然没有，则交给父类处理
        return super.onBackPressed();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (TextUtils.equals(intent.getAction(), "MAP_NOTIFY_BITMAP_CHANGED")) {
            Bundle bundle = intent.getExtras();
            // A broadcast without extras is ignored.
            if (bundle == null) return;

            //栅格地图变化
            GratingMap gratingMap = (GratingMap) bundle.getSerializable("gratingMap");
            // A missing type reads as 0, which matches none of the cases in dispatchMapEvent.
            int operateType = bundle.getInt("operateType", 0);

            //删除情况下，退回至父视图
            if (operateType == 3) {
                Stack<GratingMapFragment> gratingStack = GratingStackManager.getInstance().getStack();
                int popCount = 0;
                Fragment pendingFragment = null;
                // Stack iteration runs from bottom to top, so popCount counts the fragments below
                // the one showing the deleted map. With [A, B, C] and B deleted, popCount is 1 and
                // the loop pops until only A remains; if no fragment matches, popCount equals the
                // size and nothing is popped.
                for (GratingMapFragment item : gratingStack) {
                    if (TextUtils.equals(item.getDisplayedMap().getId(), gratingMap.getId())) {
                        pendingFragment = item;
                        break;
                    }
                    popCount++;
                }

                boolean toasted = false;
                // Each popBack must shrink the stack for this loop to end.
                while (GratingStackManager.getInstance().getStack().size() > popCount) {
                    // The toast appears at most once per broadcast, however many fragments are
                    // popped.
                    if (!toasted) {
                        baseUiProxy.toast(R.string.map_has_been_delete);
                        toasted = true;
                    }
                    if (pendingFragment != null)
                        GratingStackManager.getInstance().popBack(pendingFragment.getFragmentManager());
                }
            }

            try {
                //跨平台发布的地图，不处理
                if (MapComponentAbilityIndex.getPlatformInfo() == null) return;
                // The map's pid must be "-1" on a V8 platform and "0" otherwise; any other value
                // is left undispatched.
                if (!TextUtils.equals(gratingMap.getPid(), MapComponentAbilityIndex.getPlatformInfo().isV8Platform() ? "-1" : "0"))
                    return;

                dispatchMapEvent(operateType, gratingMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideExchangeButton(GratingMap gratingMap) {
        exchangeButton.setVisibility(View.GONE);
    }

    @Override
    public void refreshGratingMap() {
        // Does nothing unless the raster fragment is attached.
        if (gratingMapFragment != null && gratingMapFragment.isAdded()) {
            gratingMapFragment.setGratingMap(gratingMap);
            gratingMapFragment.refreshMap();
        }
    }

    @Override
    public void showExchangeButton(GratingMap gratingMap) {
        exchangeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pause is cleared before replaying so the switches commit instead of deferring again.
        // If both flags are set, GIS runs first and the raster switch then removes it, so the
        // raster map ends up shown.
        if (paused) {
            paused = false;
            if (pendingGisSwitch) {
                pendingGisSwitch = false;
                switchToGisMap(mapType);
            }
            if (pendingGratingSwitch) {
                pendingGratingSwitch = false;
                switchToGratingMap(false);
            }
        }
        // Covers the case where the visible hint arrived before the view existed, so waitingLayout
        // was still null.
        if (getUserVisibleHint() && !defaultMapLoaded && waitingLayout != null) {
            loadDefaultMap();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before super so that any switch from now on is deferred.
        paused = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMapSelected(GratingCover event) {
        // A null raster map means a GIS choice, and the event id is then the GIS type. Otherwise a
        // nonzero id is passed as gratingFullScreen, which skips saving raster as the default.
        GratingMap gratingMap = event.getGratingMap();
        if (gratingMap == null) {
            if (gisMapFragment != null && gisMapFragment.isAdded()) {

                // Reselecting the current type is a no-op.
                if (mapType == event.getId()) return;

                //dissmiss to refresh
                gisMapFragment.dismiss();
                // If the dismissed fragment still reports added, this only calls switchMapType;
                // otherwise a new GIS fragment is created.
                switchToGisMap(event.getId());
            } else {
                if (gratingMapFragment != null && gratingMapFragment.isAdded()) {
                    //关闭栅格地图Fragment
                    gratingMapFragment.closeMap();
                    // Cleared so that switchToGratingMap and the loadGratingMaps guard treat
                    // raster as not shown.
                    gratingMapFragment = null;
                }

                // 交换到另一个地图模式
                switchToGisMap(event.getId());
            }
        } else {
            if (gratingMapFragment != null && gratingMapFragment.isAdded()) {

                // Picking the raster map already shown does nothing.
                if (TextUtils.equals(gratingMapFragment.getGratingMap().getId(), gratingMap.getId())) return;

                //关闭栅格地图Fragment
                gratingMapFragment.closeMap();
                gratingMapFragment = null;
                this.gratingMap = gratingMap;
                switchToGratingMap(event.getId() != 0);
            } else {
                if (gisMapFragment != null && gisMapFragment.isAdded()) {
                    gisMapFragment.dismiss();
                }
                this.gratingMap = gratingMap;
                switchToGratingMap(event.getId() != 0);
            }
        }
    }

    private void switchToGratingMap(boolean gratingFullScreen) {
        waitingLayout.setVisibility(View.GONE);

        //记录已打开的栅格
        if (!gratingFullScreen) {
            EncryptedPrefs.getInstance(getActivity()).putBoolean(userScopedKey("Key_Default_Map_Type_Gis"), false);
            MapManager.getInstance().setGisMap(false);
        }

        // The gratingMap field is already set, so the replay in onResume shows the right map.
        if (paused) {
            pendingGratingSwitch = true;
            return;
        }
        // A new fragment is created when there is none or it is detached; an attached one is
        // updated in place.
        if (gratingMapFragment == null) {
            showGratingMap();
        } else {
            if (!gratingMapFragment.isAdded()) {
                showGratingMap();
            } else {//更新地图
                gratingMapFragment.setGratingMap(gratingMap);
                gratingMapFragment.refreshMap();
            }
        }
    }

    private void switchToGisMap(int mapType) {
        //记录已打开的GIS地图
        EncryptedPrefs.getInstance(getActivity()).putBoolean(userScopedKey("Key_Default_Map_Type_Gis"), true);
        EncryptedPrefs.getInstance(getActivity()).putInt(userScopedKey("Key_Gis_Map_Type"), mapType);

        this.mapType = mapType;

        MapManager.getInstance().setGisMap(true);
        try {
            // On DSS Express no GIS fragment is created; only the waiting message is shown.
            if (TextUtils.equals(MapComponentAbilityIndex.getPlatform(), "DSS Express")){
                waitingLayout.setVisibility(View.VISIBLE);
                emptyDescription.setText(R.string.map_type_query_waiting);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        waitingLayout.setVisibility(View.GONE);

        // The mapType field already holds this type, which onResume passes back in.
        if (paused) {
            pendingGisSwitch = true;
            return;
        }

        if (gisMapFragment == null) {
            showGisMap(mapType);
        } else {
            if (!gisMapFragment.isAdded()) {
                showGisMap(mapType);
            } else {//更新地图
                gisMapFragment.switchMapType(mapType);
            }
        }
    }

    /**
     * Prefixes the key with the login's ip and user name; for example, ip "srv" and user "user"
     * give "srvuserKey_Gis_Map_Type". With no login info, or if the lookup throws, the bare key is
     * used and settings are shared.
     */
    private String userScopedKey(String key) {
        try {
            LoginInfo loginInfo = MapComponentAbilityIndex.getUserLoginInfo();
            if (loginInfo != null) {
                return loginInfo.getIp() + loginInfo.getUserName() + key;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Always builds a new fragment. The GIS fragment is removed in the same transaction, so the
     * swap happens in one commit.
     */
    private void showGratingMap() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_Hot_Map_Entity", gratingMap);
        gratingMapFragment = new GratingMapFragment();
        gratingMapFragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (gisMapFragment != null && gisMapFragment.isAdded()) {
            transaction.remove(gisMapFragment);
        }
        transaction
                .add(R.id.layout_map_container, gratingMapFragment, "GratingMapFragment")
                .commit();
    }

    private void showGisMap(int mapType) {
        Bundle bundle = new Bundle();
        bundle.putInt("Key_Gis_Map_Type", mapType);
        gisMapFragment = new GisMapFragment();
        gisMapFragment.setArguments(bundle);
        // Registers this fragment as the GIS fragment's map listener before it is added.
        gisMapFragment.setMapListener(MapFragment.this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (gratingMapFragment != null && gratingMapFragment.isAdded()) {
            transaction.remove(gratingMapFragment);
        }
        transaction
                .add(R.id.layout_map_container, gisMapFragment, "GisMapFragment")
                .commit();

    }

    private void dispatchMapEvent(int operateType, GratingMap gratingMap) {
        // A null map drops the event.
        if (gratingMap == null) return;

        switch (operateType) {
            // Types 1, 2 and 3 add, update and remove the side menu item; any other type does
            // nothing.
            case 1:
                if (sideMenuFragment == null) return;
                sideMenuFragment.addGratingItem(gratingMap);
                break;
            case 2:
                if (sideMenuFragment == null) return;
                sideMenuFragment.updateGratingItem(gratingMap);
                break;
            case 3:
                if (sideMenuFragment == null) return;
                // On deletion, the side menu is told of a map switch only when no GIS fragment is
                // attached.
                if (gisMapFragment == null || !gisMapFragment.isAdded()) {
                    sideMenuFragment.onMapSwitched(new MapSwitchEvent(operateType, gratingMap));
                }
                sideMenuFragment.removeGratingItem(gratingMap);
                break;
        }
    }
}
