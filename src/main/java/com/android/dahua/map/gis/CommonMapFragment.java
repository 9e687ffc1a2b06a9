/*
 * Hosts a CommonMap view for the chosen map type and keeps the points last drawn. When a camera
 * move finishes, it posts MapRefreshEvent, and each MapQueryResult delivered on the main thread
 * replaces all markers and mapPoints. A marker tap zooms into a cluster or selects a point, which
 * shows its name in a popup, and a tap on that popup can open a channel's first raster map through
 * HotMapListener. statusChanged records camera changes reported by onChange and is reset whenever
 * getQueryEntity takes the visible box.
 */
package com.android.dahua.map.gis;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.dahua.map.R;
import com.android.dahua.map.base.MapBaseCommonFragment;
import com.velvara.android.mapadapter.CommonMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import hotmap.HotMapListener;
import mapevent.LocateChannelEvent;
import mapevent.MapQueryResult;
import mapevent.MapRefreshEvent;
import mapmanager.MapManager;
import x1.GeoPoint;
import x1.MyLocationConfig;
import x1.SearchOption;
import y1.MapStatus;
import y1.Marker;

/**
 * The GIS map (type Key_Gis_Map_Type: 1 Baidu, 2 Google) with the channel points of the visible
 * box: each camera move asks for them again (MapRefreshEvent), the answer (MapQueryResult) is drawn as
 * markers; a cluster marker zooms in, a channel marker shows the channel's name, and a channel on
 * raster maps opens the first of them over the map.
 */
public class CommonMapFragment extends MapBaseCommonFragment {
    private OnMapFailListener mapLoadListener;
    private HotMapListener hotMapListener;
    /**
     * Replaced in full by each query result. getMapPoints returns this live list, not a copy.
     */
    private final List<EMapPoint> mapPoints = new ArrayList<>();
    /**
     * The point whose name the popup shows; null while the popup is hidden.
     */
    private EMapPoint selectedPoint;
    private boolean statusChanged;
    private TextView popupText;

    /** The map could not be loaded and was taken off. */
    public interface OnMapFailListener {
        void onMapRemoved();
    }

    public static CommonMapFragment newInstance(Bundle bundle) {
        CommonMapFragment fragment = new CommonMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setMapLoadListener(OnMapFailListener listener) {
        this.mapLoadListener = listener;
    }

    public void setHotMapListener(HotMapListener listener) {
        this.hotMapListener = listener;
    }

    public List<EMapPoint> getMapPoints() {
        return mapPoints;
    }

    public float getZoom() {
        return mapView.getMapZoom();
    }

    /** Whether the camera moved since the visible box was last taken. */
    public boolean isStatusChanged() {
        return statusChanged;
    }

    @Override
    public EMapQueryEntity getQueryEntity() {
        // The flag is cleared before the base class builds the query, so a change reported after
        // this call marks the next query as due.
        statusChanged = false;
        return super.getQueryEntity();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_common_map, container, false);
        // Missing arguments and a missing key both fall back to 2. Any value other than 1, unknown
        // ones included, selects the "google" type.
        int type = getArguments() == null ? 2 : getArguments().getInt("Key_Gis_Map_Type", 2);
        // The type is stored on the shared MapManager before the map view is built, and positionOf
        // reads it back for every coordinate conversion.
        MapManager.getInstance().setMapType(type == 1 ? "baidu" : "google");
        mapView = new CommonMap(requireContext(), this);
        ((FrameLayout) view.findViewById(R.id.layout_common_map)).addView(mapView, 0);
        popupText = view.findViewById(R.id.tx_map_point_popup);
        view.findViewById(R.id.btn_location).setOnClickListener(v -> locate());
        popupText.setOnClickListener(v -> openHotMap());
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public void onMapLoaded(boolean isSuccess) {
        super.onMapLoaded(isSuccess);
        // Only a failed load is reported, and only when a listener is set.
        if (!isSuccess && mapLoadListener != null) mapLoadListener.onMapRemoved();
    }

    /** My location: the device's last known fix, or null (failed). */
    private void locate() {
        locating = true;
        Location location = null;
        LocationManager manager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Tries the GPS fix first and falls back to the network fix. A missing location
            // permission throws SecurityException, which is printed and leaves location null, so
            // onReceiveLocation gets null just as when there is no fix.
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        onReceiveLocation(location == null ? null : new MyLocationConfig(location.getLatitude(), location.getLongitude()));
    }

    private void openHotMap() {
        if (selectedPoint instanceof EMapChannelPoint && hotMapListener != null) {
            EMapChannelPoint point = (EMapChannelPoint) selectedPoint;
            // Only the first raster map is opened. A channel with none, a non-channel point, or no
            // listener makes a popup tap do nothing.
            if (point.getGratingMaps() != null && !point.getGratingMaps().isEmpty()) {
                hotMapListener.showHotMap(point.getGratingMaps().get(0));
            }
        }
    }

    private GeoPoint positionOf(EMapPoint point) {
        // GPSY is passed before GPSX, the same latitude-first order as MapSignFragment's KEY_GPS_Y
        // and KEY_GPS_X, and is converted for the current map type.
        return fromSourceCoordinate(point.getGPSY(), point.getGPSX(), MapManager.getInstance().getMapType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLegend(MapQueryResult item) {
        // A detail result with no points is ignored and leaves the markers as they are. A
        // non-detail result with no points clears the map.
        if (item.getPoints() == null && item.isDetail()) return;
        // Removing every marker first makes each result replace the drawn set in full. The points
        // are copied, so later changes to the event's list do not reach mapPoints.
        for (Marker marker : mapView.getMarkers()) {
            marker.remove();
        }
        List<EMapPoint> points = item.getPoints() == null ? new ArrayList<>() : new ArrayList<>(item.getPoints());
        mapPoints.clear();
        mapPoints.addAll(points);
        for (EMapPoint point : points) {
            // The point goes in as the third SearchOption argument; onMarkerClick casts
            // marker.getExtra() back to EMapPoint.
            mapView.addMarker(new SearchOption(positionOf(point), point.getName(), point));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocate(LocateChannelEvent event) {
        // Zooms in to at least level 18 but never zooms out, so a map at zoom 20 stays at 20.
        mapView.setCenterAndZoom(positionOf(event.getPoint()), Math.max(getZoom(), 18));
        selectPoint(event.getPoint());
    }

    public void selectPoint(EMapPoint point) {
        selectedPoint = point;
        if (point == null) {
            popupText.setVisibility(View.GONE);
            return;
        }
        popupText.setText(point.getName());
        popupText.setVisibility(View.VISIBLE);
    }

    public void dismissPopup() {
        selectPoint(null);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        EMapPoint point = (EMapPoint) marker.getExtra();
        if (point instanceof EMapClusterPoint) {
            // A cluster tap zooms two levels in around the marker, for example from 12 to 14. The
            // finished move then posts a new query through onMapStatusChangeFinish.
            mapView.setCenterAndZoom(marker.getPosition(), getZoom() + 2);
        } else {
            selectPoint(point);
        }
        // Returning true marks every marker tap as handled here.
        return true;
    }

    @Override
    public void onMapClick(GeoPoint point) {
        dismissPopup();
    }

    @Override
    public void onChange(boolean isChanged) {
        statusChanged = isChanged;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Every finished camera move posts a refresh request, including those made by a cluster
        // zoom and by onLocate.
        EventBus.getDefault().post(new MapRefreshEvent(true));
    }
}
