package app.map.api;

import android.view.View;

/**
 * 信息窗口回调接口
 */
public interface InfoWindowCallback {
    /**
     * 显示在指定位置
     */
    void showViewAt(String title, View view);

    /**
     * 在指定标题旁边显示信息窗口
     */
    void showInfoWindow(String title, x1.GeoPoint point);

    /** 隐藏指定信息窗口 */
    void hideInfoWindow(String title);

    /**
     * 选择指定 poi信息窗口
     */
    void onSelect(String poiInfo);

}
