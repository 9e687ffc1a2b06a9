package app.map.api;

import java.util.List;

/**
 * 离线地图管理抽象
 */
public interface OfflineMapManager {

    /** 获取离线城市列表 */
    List<Object> getOfflineCities();

    /** 获取已下载离线城市 */
    List<Object> getLocalOfflineCities();

    /** 设置离线地图监听 */
    void setOnOfflineMapListener(OfflineMapListener listener);

    /** 离线地图监听接口 */
    interface OfflineMapListener {
    }
}
