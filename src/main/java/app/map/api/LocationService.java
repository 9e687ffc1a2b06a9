/*
 * Declares how callers drive location: stop it, read the current GeoPoint, clear layers, push in a
 * LocationInfo, and set listeners for geocode results, suggestions and location changes. Location
 * callbacks deliver an x1.MyLocationConfig, and the geocode and suggestion listener types declare
 * no methods.
 */
package app.map.api;

/**
 * 定位服务抽象
 */
public interface LocationService {

    /**
     * 停止定位
     */
    void stop();

    /**
     * 获取当前位置信息
     */
    x1.GeoPoint getLocationData();

    /**
     * 清除所有图层
     */
    void clearLayers();

    /**
     * 设置定位信息
     */
    void setLocationInfo(x1.LocationInfo info);

    /**
     * 设置地理编码结果监听器
     */
    void setOnGetGeoCodeResultListener(GeoCodeListener listener);

    /**
     * 设置搜索建议监听器
     */
    void setOnGetSuggestionResultListener(SuggestionListener listener);

    /**
     * 设置定位监听器
     */
    void setOnLocationListener(LocationListener2 listener);

    /**
     * 地理编码监听器接口
     */
    interface GeoCodeListener {
    }

    /**
     * 搜索建议监听器接口
     */
    interface SuggestionListener {
    }

    /**
     * A location fix, or null when locating failed.
     */
    interface LocationListener {
        /**
         * Receives the same MyLocationConfig type that LocationListener2.onLocationChanged
         * receives.
         */
        void onReceiveLocation(x1.MyLocationConfig location);
    }

    /**
     * 定位监听器接口
     */
    interface LocationListener2 {
        /**
         * This is the listener type that setOnLocationListener accepts.
         */
        void onLocationChanged(x1.MyLocationConfig config);
    }
}
