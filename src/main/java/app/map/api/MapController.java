/*
 * Declares the operations a map view implementation provides: lifecycle (onResume, onPause), zoom
 * and camera moves, layer and gesture switches, markers and search overlays, coordinate
 * conversion, and listener registration. Setup goes through init, which takes the Context, a
 * MapStateListener, the initial map type and a POI JSON string, while every other listener has its
 * own setter. Geographic positions go in and out as x1.GeoPoint, and camera state in status
 * callbacks arrives as y1.MapStatus.
 */
package app.map.api;

import android.content.Context;
import android.graphics.Point;

/**
 * 地图控制抽象
 */
public interface MapController {

    /**
     * Returns the current zoom as a float, the same type animateToLocation takes for its target
     * zoom and the min and max zoom getters return.
     */
    float getMapZoom();

    /** 启用地图 */
    void onResume();

    /** 暂停地图 */
    void onPause();

    /** 缩小 */
    void zoomOut();

    /** 放大 */
    void zoomIn();

    /** 获取最大缩放 */
    float getMaxZoomLevel();

    /** 获取最小缩放 */
    float getMinZoomLevel();

    /** 管理室内地图 */
    void setIndoorEnabled(boolean enabled);

    /**
     * 设置是否显示地图的基础图层
     */
    void setBaseMapEnabled(boolean enabled);

    /**
     * 设置兴趣点可用
     */
    void setPoiEnable(boolean poiEnable);

    /**
     * 设置是否显示指南针
     */
    void setCompassEnabled(boolean enabled);

    /**
     * 设置地图的中心偏移
     */
    void setCenterOffset(float deltaX, float deltaY);

    /**
     * 初始化
     */
    void init(Context context, MapStateListener listener, int mapType, String poiInfoJson);

    /** 设置地图渲染监听 */
    void setOnMapRenderCallback(RenderCallback callback);

    /** 设置地图加载监听 */
    void setOnMapLoadedCallback(MapLoadedCallback callback);

    /**
     * 选择地图图层样式
     */
    void setMapType(int mapType);

    /**
     * 添加地图标记
     */
    y1.Marker addMarker(x1.SearchOption option);

    /**
     * 获取地图的类型
     */
    int getMapType();

    /** 地图是否加载完成 */
    boolean isMapLoaded();

    /** 点击监听 */
    void setOnMapClickListener(MapClickListener listener);

    /** 定位到指定目标 */
    void animateToLocation(x1.GeoPoint point, float zoom);

    /** 显示地图自己的定位 */
    void setMyLocationEnabled(boolean enabled);

    /**
     * 显示我的位置
     */
    void setMyLocationData(x1.MyLocationConfig myLocationConfig);

    /**
     * 地图上的长按事件
     */
    void setOnMapLongClickListener(MapLongClickListener listener);

    /**
     * 获取实时地位置信息
     */
    x1.GeoPoint getMyLocationData();

    /**
     * 双击事件
     */
    void setOnMapDoubleClickListener(MapDoubleClickListener listener);

    /** 设置标记点击监听 */
    void setOnMarkerClickListener(MarkerClickListener listener);

    /**
     * 添加搜索图层
     */
    MapOverlay createOverlay(x1.SearchQuery query);

    /**
     * 主动移动地图
     */
    void setScrollGesturesEnabled(boolean enabled);

    /**
     * 通过长按,和双指,控制地图缩放
     */
    void setZoomGesturesEnabled(boolean enabled);

    /**
     * 旋转效果,图标可以移动
     */
    void setRotateGesturesEnabled(boolean enabled);

    /**
     * 3D
     */
    void setOverlookingGesturesEnable(boolean enabled);

    /**
     * 设置是否启用全部手势
     */
    void setAllGesturesEnabled(boolean enabled);

    /**
     * 设置地图触摸监听
     */
    void setOnMapTouchListener(MapTouchListener listener);

    /**
     * Takes an untyped Object, so each implementation decides which style option type it accepts,
     * and a wrong type only shows up at runtime.
     */
    void setCustomStyle(Object option);
    // 监听状态变化
    void setOnMapStatusChangeListener(MapStatusListener listener);

    /**
     * Switches the traffic layer, taking a plain boolean like the other layer switches.
     */
    void setTrafficEnabled(boolean enabled);

    /**
     * Converts an android.graphics.Point on screen into a GeoPoint, the same point type the click
     * and long-click listeners receive.
     */
    x1.GeoPoint fromScreenLocation(Point point);

    /**
     * 渲染回调接口
     */
    interface RenderCallback {
        /**
         * Registered through setOnMapRenderCallback.
         */
        void onRenderFinished();
    }

    /**
     * 地图加载完成回调
     */
    interface MapLoadedCallback {
        /**
         * Registered through setOnMapLoadedCallback and distinct from
         * MapStateListener.onMapLoaded, which also carries a success flag.
         */
        void onMapLoaded();
    }

    /**
     * 地图状态监听接口
     */
    interface MapStateListener {
        /**
         * This listener is not set by a setter but handed to init, together with the map type and
         * POI JSON.
         */
        void onChange(boolean isChanged);

        /** The map finished loading (true) or could not load (false). */
        void onMapLoaded(boolean isSuccess);
    }

    /**
     * 地图状态变化监听
     */
    interface MapStatusListener {
        /**
         * First of three status callbacks, each given a y1.MapStatus: start, then ongoing changes,
         * then finish.
         */
        void onMapStatusChangeStart(y1.MapStatus status);

        /**
         * May be called repeatedly between the start and finish callbacks as the status changes.
         */
        void onMapStatusChange(y1.MapStatus status);

        /**
         * Last callback of a status change, carrying the final y1.MapStatus.
         */
        void onMapStatusChangeFinish(y1.MapStatus status);
    }

    /**
     * 地图点击监听
     */
    interface MapClickListener {
        /**
         * Receives the tapped position already converted to a GeoPoint.
         */
        void onMapClick(x1.GeoPoint point);
    }

    /**
     * 地图长按监听
     */
    interface MapLongClickListener {
        /**
         * Like onMapClick, the position arrives as a GeoPoint rather than screen coordinates.
         */
        void onMapLongClick(x1.GeoPoint point);
    }

    /**
     * 标记点击监听
     */
    interface MarkerClickListener {
        /**
         * The boolean return lets the listener report back to the implementation that dispatched
         * the marker click.
         */
        boolean onMarkerClick(y1.Marker marker);
    }

    /**
     * 地图双击监听
     */
    interface MapDoubleClickListener {
    }

    /**
     * 地图触摸监听
     */
    interface MapTouchListener {
    }
}
