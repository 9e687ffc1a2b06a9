/*
 * Answers the map module's calls by asking the platform through a Retrofit interface made by the
 * data adapter and reading the data field of each response. One shared instance keeps two caches:
 * raster maps per type, and the channel points of the latest region query grouped by map id.
 * Raster maps are fetched on first use and again only on reload. Channel lookups that allow the
 * cache search the kept points before asking the platform, so a region query has to run first for
 * the cache to help. The kept points can also be read out or replaced as a whole from outside.
 */
package com.android.business.emap;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import network.ResponseHelper;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The map data of the platform. The points of the last region query are kept per map (key: map
 * id) and serve later channel lookups that allow the cache; raster maps are kept until a reload.
 */
public class EMapMoudleImpl implements EMapModuleInterface {
    /**
     * Paths are relative to the server; CHANNEL_POINT gets the channel id through String.format.
     */
    static final String CHANNEL_POINT = "/brms/api/v1.1/emap/channel/%s/point";
    static final String GRATING_MAPS = "/brms/api/v1.1/emap/grating-map/list";
    static final String CHANNEL_COUNT = "/brms/api/v1.1/emap/channel/count";
    static final String CHANNEL_POINTS = "/brms/api/v1.1/emap/channel/point/list";

    /** The platform calls of the map module. */
    interface EMapApi {
        @GET
        Observable<DataResp<EMapChannelPoint>> channelPoint(@Url String url, @Query("raster") boolean raster, @Query("gis") boolean gis);

        @GET
        Observable<DataResp<List<GratingMap>>> gratingMaps(@Url String url, @Query("type") int type);

        @POST
        Observable<DataResp<Integer>> count(@Url String url, @Body EMapQueryEntity query);

        @POST
        Observable<DataResp<List<EMapChannelPoint>>> points(@Url String url, @Body EMapQueryEntity query);
    }

    /**
     * Not final because region queries and setChannelPointsMapOutSide swap in a whole new map; a
     * map handed out earlier keeps the old points.
     */
    private Map<String, List<EMapChannelPoint>> channelPoints = new ConcurrentHashMap<>();
    private final Map<Integer, List<GratingMap>> gratingMaps = new ConcurrentHashMap<>();

    private EMapMoudleImpl() {
    }

    private static class Instance {
        /**
         * Holder class: the instance is built once, by class initialisation, when getInstance
         * first touches it.
         */
        static final EMapMoudleImpl instance = new EMapMoudleImpl();
    }

    public static EMapMoudleImpl getInstance() {
        return Instance.instance;
    }

    private EMapApi api() {
        return DataAdapterImpl.getInstance().createApi(EMapApi.class);
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelId, boolean raster, boolean gis, boolean useCache) throws BusinessException {
        // The first kept point with a matching id wins, whatever raster and gis ask for; a null id
        // never matches, so that lookup goes to the platform.
        if (useCache) {
            for (List<EMapChannelPoint> points : channelPoints.values()) {
                for (EMapChannelPoint point : points) {
                    if (channelId != null && channelId.equals(point.getChannelId())) {
                        return point;
                    }
                }
            }
        }
        // A response with no data becomes BusinessException code 24 rather than a null result.
        EMapChannelPoint point = ResponseHelper.execute(api().channelPoint(String.format(CHANNEL_POINT, channelId), raster, gis)).data;
        if (point == null) {
            throw new BusinessException(24);
        }
        return point;
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean reload, int type) throws BusinessException {
        List<GratingMap> maps = gratingMaps.get(type);
        if (reload || maps == null) {
            maps = ResponseHelper.execute(api().gratingMaps(GRATING_MAPS, type)).data;
            // An absent list is kept as empty, so later calls without reload return it without
            // asking again.
            maps = maps == null ? new ArrayList<>() : maps;
            gratingMaps.put(type, maps);
        }
        return maps;
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity query) throws BusinessException {
        Integer count = ResponseHelper.execute(api().count(CHANNEL_COUNT, query)).data;
        return count == null ? 0 : count;
    }

    /**
     * The channel points in the region; they replace the kept points.
     */
    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity query, boolean gis) throws BusinessException {
        List<EMapChannelPoint> points = ResponseHelper.execute(api().points(CHANNEL_POINTS, query)).data;
        if (points == null) {
            return null;
        }
        // Example: points A and B on map m1 and C with no map id give m1 to [A, B] and the empty
        // key to [C]; the empty key stands in because ConcurrentHashMap takes no null key.
        Map<String, List<EMapChannelPoint>> byMap = new ConcurrentHashMap<>();
        for (EMapChannelPoint point : points) {
            String key = point.getMapId() == null ? "" : point.getMapId();
            List<EMapChannelPoint> list = byMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                byMap.put(key, list);
            }
            list.add(point);
        }
        // The new grouping replaces the points of earlier queries instead of merging with them.
        channelPoints = byMap;
        return new ArrayList<>(points);
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        return channelPoints;
    }

    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> points) {
        // The outer map is copied but its lists are shared; null clears the kept points, and a
        // null key or list in the given map makes the copy throw NullPointerException.
        channelPoints = new ConcurrentHashMap<>(points == null ? Collections.emptyMap() : points);
    }

    /**
     * Where the map pictures are served: the platform server in use.
     */
    @Override
    public String getMapServerAddress() {
        EnvironmentInfo env = DataAdapterImpl.getInstance().getEnvironmentInfo();
        // The port part is added only for a port above 0, so port 0 gives just the scheme and the
        // ip.
        return (env.isHttps() ? "https://" : "http://") + env.getServerIp() + (env.getServerPort() > 0 ? ":" + env.getServerPort() : "");
    }
}
