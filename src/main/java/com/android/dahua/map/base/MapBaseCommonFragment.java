/*
 * Sets up a shared map screen: once the map loads, it configures gestures and controls, registers
 * this fragment for status, click, marker and touch callbacks, and centres on a fixed start point.
 * onCreateView builds a grid of 8-point cells from the two MapManager coordinate arrays. The grid
 * is drawn as overlays only while gridVisible is true and the zoom is 8 or less. Location
 * callbacks recentre the map once for each request flagged by locating. Coordinate helpers convert
 * between the source system chosen by ConvertModeHolder and the system of the current map type,
 * and getQueryEntity uses them to turn the visible screen area into a query box.
 */
package com.android.dahua.map.base;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.entity.emap.EMapQueryEntity;
import com.android.dahua.map.R;
import com.velvara.android.mapadapter.CommonMap;
import com.talberel.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.map.api.LocationService;
import app.map.api.MapController;
import app.map.api.MapOverlay;

import geocoord.ConvertModeHolder;

import logging.AppLogger;

import x1.GeoPoint;
import x1.MyLocationConfig;
import x1.SearchQuery;

import y1.MapStatus;

import mapmanager.MapManager;

import coordconvert.CoordinateConverter;

/**
 * 地图
 */
public abstract class MapBaseCommonFragment extends BaseFragment implements MapController.MapStatusListener, MapController.MapClickListener
        , MapController.MarkerClickListener, MapController.MapStateListener, MapController.MapTouchListener, LocationService.LocationListener {
    /**
     * Subclasses assign this; zoomIn, zoomOut, onPause and onResume skip when it is null, but
     * the map callbacks assume it is set.
     */
    protected CommonMap mapView;
    //正在定位
    protected boolean locating;
    //是否为网格状态
    protected boolean gridVisible;
    // 网格，每个格子8个点
    protected List<List<GeoPoint>> gridCells;
    //添加的覆盖物
    protected List<MapOverlay> gridOverlays = new ArrayList<>();

    /**
     * 添加网格
     */
    private void addGridOverlays() {
        // Overlays are built only when none exist, so repeated status changes at low zoom do not
        // stack duplicates; removeGridOverlays empties the list so the next call rebuilds them.
        // gridCells must already be filled by onCreateView.
        if (gridOverlays.size() == 0) {
            for (int i = 0; i < gridCells.size(); i++) {
                // The line width is twice the screen density truncated to an int: a density of
                // 2.75 gives 2 * 2 = 4 pixels.
                SearchQuery query = new SearchQuery().width(2 * (int) baseUiProxy.getScreenDensity())
                        .color(0xFF62A0F8).points(gridCells.get(i));
                // Each handle returned by the map is kept so that removeGridOverlays can later
                // take that overlay off the map.
                gridOverlays.add(mapView.addOverlay(query));
            }
        }
    }

    /**
     * Reads the platform status bar height; if the system dimension is not found (id 0), it falls
     * back to the app's own default dimension.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height;
        if (resourceId > 0) {//根据资源ID获取响应的尺寸值
            height = getResources().getDimensionPixelSize(resourceId);
        } else {
            height = (int) getResources().getDimension(R.dimen.status_bar_default_height);
        }
        return height;
    }

    /**
     * 删除网格
     */
    private void removeGridOverlays() {
        // Every overlay is removed from the map before the list is cleared, so no drawn grid line
        // is left without a handle.
        for (MapOverlay overlay : gridOverlays) {
            overlay.remove();
        }
        gridOverlays.clear();
    }

    /**
     * 可视范围
     *
     * @return 可视范围（minMapX minMapY 为可视范围的左下角 maxMapX maxMapY为可视范围的右上角）
     */
    public EMapQueryEntity getQueryEntity() {
        // Maps two screen corners to map coordinates: the upper right sits just below the status
        // bar, and the lower left sits just above the bottom bar. For a 1080 x 1920 screen with a
        // 60 px status bar and a 150 px bottom bar, the corners are (1080, 60) and (0, 1770), and
        // the window is 1080 wide and 1710 high.
        int width = baseUiProxy.getScreenWidth();
        int statusBarHeight = getStatusBarHeight();
        int height = baseUiProxy.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.activity_home_bottom_height);
        Point upperRightOnScreen = new Point(width, statusBarHeight);
        Point lowerLeftOnScreen = new Point(0, height);
        GeoPoint upperRight = mapView.fromScreenLocation(upperRightOnScreen);
        GeoPoint lowerLeft = mapView.fromScreenLocation(lowerLeftOnScreen);
        // If the map cannot resolve either corner, the method returns null instead of a box.
        if (upperRight != null && lowerLeft != null) {
            // The corners are converted back into the source coordinate system for the current map
            // type, so the box is expressed in source coordinates rather than in the map's display
            // system.
            upperRight = toSourceCoordinate(upperRight, MapManager.getInstance().getMapType());
            lowerLeft = toSourceCoordinate(lowerLeft, MapManager.getInstance().getMapType());
            double lowerLeftX = lowerLeft.longitude;
            double lowerLeftY = lowerLeft.latitude;
            double upperRightX = upperRight.longitude;
            double upperRightY = upperRight.latitude;


            EMapQueryEntity eMapQueryEntity = new EMapQueryEntity();
            eMapQueryEntity.minMapX = lowerLeftX;
            eMapQueryEntity.minMapY = lowerLeftY;
            eMapQueryEntity.maxMapX = upperRightX;
            eMapQueryEntity.maxMapY = upperRightY;
            eMapQueryEntity.windowWidth = width - 0;
            eMapQueryEntity.windowHeight = height - statusBarHeight;
            return eMapQueryEntity;
        }
        return null;
    }

    /**
     * zoomIn and zoomOut do nothing until a subclass has assigned mapView.
     */
    protected void zoomIn() {
        if(mapView == null) {
            return;
        }
        mapView.zoomIn();
    }

    protected void zoomOut() {
        if(mapView == null) {
            return;
        }
        mapView.zoomOut();
    }

    /**
     * 当要接收到位置信息时，触发该方法调
     *
     * @param location 位置信息
     */
    @Override
    public void onReceiveLocation(MyLocationConfig location) {
        // Only a fix that arrives while a locate request is pending recentres the map; the flag is
        // cleared first, so later fixes only update the location marker.
        if (locating) {
            locating = false;
            if (location == null) {
                baseUiProxy.toast(R.string.map_location_failed);
                return;
            }
            AppLogger.info("onReceiveLocation", location.getLatitude() + "" + location.getLongitude());
            // A fix whose latitude and longitude both equal Double.MIN_VALUE, compared through
            // their string forms, is treated as failed and leaves the map where it is.
            if (TextUtils.equals(Double.MIN_VALUE + "", String.valueOf(location.getLatitude())) &&
                    TextUtils.equals(Double.MIN_VALUE + "", String.valueOf(location.getLongitude()))) {
                baseUiProxy.toast(R.string.map_location_failed);
                return;
            }
            GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
            // Zoom 15 lies inside the 4 to 21 range set in onMapLoaded.
            mapView.setCenterAndZoom(point, 15);
        }
        // Reached by every location delivered outside a pending request, and by a pending request
        // that produced a usable fix; failed fixes have already returned above.
        mapView.setMyLocationData(location);
    }

    @Override
    public void onMapLoaded(boolean isSuccess) {
        // If loading failed, nothing is configured or registered, so this fragment then receives
        // no status, click, marker or touch callbacks.
        if (isSuccess) {
            mapView.setMapType(1);
            // The my-location layer is turned on only while the grid is hidden.
            mapView.setMyLocationEnabled(!gridVisible);
            mapView.setRotateGesturesEnabled(false);
            mapView.setCompassEnabled(true);
            // 删除自带的定位图标
            mapView.setMyLocationButtonEnabled(false);
            // 删除缩放按钮
            mapView.setZoomControlsEnabled(false);
            // 删除自带的比例尺图标
            mapView.setScaleControlEnabled(false);
            // 不允许手势实现地图平行与垂直效果
            mapView.setOverlookingGesturesEnable(false);

            // Registering only after a successful load is what routes later map events into this
            // class's callback methods.
            mapView.setOnMapStatusChangeListener(this);
            mapView.setOnMapClickListener(this);
            mapView.setOnMarkerClickListener(this);
            mapView.setOnMapTouchListener(this);

            // Allows zoom levels from 4 up to 21; the grid threshold of 8 in onMapStatusChange
            // lies within this range.
            mapView.setMaxAndMinZoomLevel(21, 4);
            // Every successful load starts at the same fixed point at zoom 15, before any location
            // fix arrives.
            mapView.setCenterAndZoom(new GeoPoint(28.7041, 77.1025), 15);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        // The grid follows the zoom only while gridVisible is set: above 8 it is removed and at 8
        // or below it is drawn, so zoom 8.0 shows it and 8.5 hides it.
        if (gridVisible) {
            // 删除网格
            if (status.getZoom() > 8) {
                removeGridOverlays();
            } else {
                // 显示网格
                addGridOverlays();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化网格
        gridCells = new ArrayList<>();
        // The two arrays are read in pairs, and every 8 consecutive entries form one cell: a cell
        // starts at index 0, 8, 16 and is added at index 7, 15, 23. A trailing group shorter than
        // 8 is built but never added, so 20 entries yield two cells.
        double[] latitudes = MapManager.GRID_LATITUDES;
        double[] longitudes = MapManager.GRID_LONGITUDES;
        List<GeoPoint> cell = null;
        for (int i = 0; i < latitudes.length; i++) {
            int col = i % 8;
            if (col == 0) {
                cell = new ArrayList<>();
            }
            GeoPoint point = new GeoPoint(longitudes[i], latitudes[i], 2);
            cell.add(point);
            if (col == 7) {
                gridCells.add(cell);
            }
        }
        // The view itself comes from the base fragment; this override only prepares the grid data
        // first, and it does so again on every view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the fragment lifecycle only once it is assigned; before that, pause
        // and resume reach only the base class.
        if(mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 源坐标转页面地图坐标
     *
     * @param geoPoint 源坐标
     * @return 返回的用以展示的地图坐标
     */
    protected GeoPoint toMapCoordinate(GeoPoint geoPoint) {
        // Converts a source point into the map's display system: in source mode 2 it goes through
        // bd09ToGcj02, and in any other mode through wgs84ToGcj02. Unlike fromSourceCoordinate, it
        // does not consult the current map type.
        if (ConvertModeHolder.getInstance().getSourceMode() == 2) {
            double[] latlng = CoordinateConverter.bd09ToGcj02(geoPoint.latitude, geoPoint.longitude);
            geoPoint = new GeoPoint(latlng[0], latlng[1]);
        } else {
            double[] latlng = CoordinateConverter.wgs84ToGcj02(geoPoint.latitude, geoPoint.longitude);
            geoPoint = new GeoPoint(latlng[0], latlng[1]);
        }
        return geoPoint;
    }

    /**
     * 源坐标转地图坐标
     *
     * @param lat 纬度
     * @param lon 经度
     * @param mapType 地图类型
     * @return 返回的地图坐标
     */
    protected GeoPoint fromSourceCoordinate(double lat, double lon,String mapType) {
        // Picks one of six conversions from the source mode and the map type string; unknown or
        // null type strings take the last branch. The matching case of toSourceCoordinate undoes
        // each case: mode 2 with one of the three middle types uses bd09ToGcj02 here and
        // gcj02ToBd09 there. Converter arrays are read as latitude, then longitude.
        if (ConvertModeHolder.getInstance().getSourceMode() == 2) {
            if (TextUtils.equals(mapType, "baidu")) {
                return new GeoPoint(lat,lon);
            } else if (TextUtils.equals(mapType, "supermap") || TextUtils.equals(mapType, "amap") || TextUtils.equals(mapType, "tianditu")) {
                double[] gs = CoordinateConverter.bd09ToGcj02(lat,lon);
                return new GeoPoint(gs[0], gs[1]);
            } else {
                double[] gs = CoordinateConverter.bd09ToWgs84(lat,lon);
                return new GeoPoint(gs[0], gs[1]);
            }
        } else {
            if (TextUtils.equals(mapType, "baidu")) {
                double[] gs = CoordinateConverter.wgs84ToBd09(lat,lon);
                return new GeoPoint(gs[0], gs[1]);
            } else if (TextUtils.equals(mapType, "supermap") || TextUtils.equals(mapType, "amap") || TextUtils.equals(mapType, "tianditu")) {
                double[] gs = CoordinateConverter.wgs84ToGcj02(lat,lon);
                return new GeoPoint(gs[0], gs[1]);
            } else {
                return new GeoPoint(lat,lon);
            }
        }
    }

    /**
     * 地图坐标转源坐标
     *
     * @param geoPoint 原始坐标
     * @param mapType 地图类型
     * @return 返回的源坐标
     */
    protected GeoPoint toSourceCoordinate(GeoPoint geoPoint, String mapType) {
        // Mirrors fromSourceCoordinate: each branch applies the inverse conversion, and the two
        // cases that need no conversion hand back the same GeoPoint instance rather than a new
        // one.
        if (ConvertModeHolder.getInstance().getSourceMode() == 2) {
            if (TextUtils.equals(mapType, "baidu")) {
                return geoPoint;
            } else if (TextUtils.equals(mapType, "supermap") || TextUtils.equals(mapType, "amap") || TextUtils.equals(mapType, "tianditu")) {
                double[] gs = CoordinateConverter.gcj02ToBd09(geoPoint.latitude, geoPoint.longitude);
                return new GeoPoint(gs[0], gs[1]);
            } else {
                double[] gs = CoordinateConverter.wgs84ToBd09(geoPoint.latitude, geoPoint.longitude);
                return new GeoPoint(gs[0], gs[1]);
            }
        } else {
            if (TextUtils.equals(mapType, "baidu")) {
                double[] gs = CoordinateConverter.bd09ToWgs84(geoPoint.latitude, geoPoint.longitude);
                return new GeoPoint(gs[0], gs[1]);
            } else if (TextUtils.equals(mapType, "supermap") || TextUtils.equals(mapType, "amap") || TextUtils.equals(mapType, "tianditu")) {
                double[] gs = CoordinateConverter.gcj02ToWgs84(geoPoint.latitude, geoPoint.longitude);
                return new GeoPoint(gs[0], gs[1]);
            } else {
                return geoPoint;
            }
        }
    }
}
