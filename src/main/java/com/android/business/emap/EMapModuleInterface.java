/*
 * Declares what the rest of the app asks of the map module: one channel's map position, the raster
 * maps of a type, the channel count and channel points of a region, and the kept region points,
 * which can also be replaced from outside. It also gives the map server's address.
 */
package com.android.business.emap;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.talberel.base.business.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * The electronic maps of the platform: raster maps and where channels stand on them or on the GIS
 * map.
 */
public interface EMapModuleInterface {

    EMapChannelPoint queryEMapChannel(String channelId, boolean raster, boolean gis, boolean useCache) throws BusinessException;

    List<GratingMap> queryGratingMaps(boolean reload, int type) throws BusinessException;

    int queryChannelCounts(EMapQueryEntity query) throws BusinessException;

    List<EMapPoint> queryRegionsPoints(EMapQueryEntity query, boolean gis) throws BusinessException;

    Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();

    void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> points);

    String getMapServerAddress();
}
