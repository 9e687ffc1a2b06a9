/*
 * Shows one fixed point. Once the map loads, it converts the coordinates passed in for the current
 * map type, centres on them at zoom 18 and adds one marker labelled with the channel id. Camera,
 * map-tap and marker callbacks do nothing, and no refresh is posted.
 */
package com.android.dahua.map.gis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.dahua.map.R;
import com.android.dahua.map.base.MapBaseCommonFragment;
import com.velvara.android.mapadapter.CommonMap;

import mapmanager.MapManager;
import navigation.MapNavigator;
import x1.GeoPoint;
import x1.SearchOption;
import y1.MapStatus;
import y1.Marker;

/**
 * One channel's location on the GIS map: the map centres on the point handed in (platform
 * coordinates KEY_GPS_X longitude, KEY_GPS_Y latitude) and marks it.
 */
public class MapSignFragment extends MapBaseCommonFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_map_sign, container, false);
        // Unlike CommonMapFragment, this does not set the map type, so the type last stored in
        // MapManager is used.
        mapView = new CommonMap(requireContext(), this);
        ((FrameLayout) view.findViewById(R.id.layout_sign_map)).addView(mapView);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onMapLoaded(boolean isSuccess) {
        super.onMapLoaded(isSuccess);
        Bundle args = getArguments();
        // Nothing is drawn on a failed load or without arguments. Missing coordinate keys read as
        // 0.0.
        if (!isSuccess || args == null) return;
        GeoPoint point = fromSourceCoordinate(args.getDouble(MapNavigator.KEY_GPS_Y), args.getDouble(MapNavigator.KEY_GPS_X),
                MapManager.getInstance().getMapType());
        mapView.setCenterAndZoom(point, 18);
        mapView.addMarker(new SearchOption(point, args.getString(MapNavigator.KEY_CHANNEL_ID), null));
    }

    @Override
    public void onChange(boolean isChanged) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }

    @Override
    public void onMapClick(GeoPoint point) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves a marker tap unhandled here.
        return false;
    }
}
