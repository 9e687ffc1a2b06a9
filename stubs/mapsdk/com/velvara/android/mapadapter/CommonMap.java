/*
 * Stand-in for the map SDK's map view (one view over the Google/Baidu/AMap/SuperMap/Tianditu
 * renderers; outside code, not rebuilt). A plain view: it keeps the camera (centre, zoom within
 * its limits), the markers and the overlays, draws them as plain placeholders (dots and lines on
 * a flat background, no tiles) and reports the load, camera changes and taps to the listeners the
 * app sets. Screen and map positions are related by a flat projection around the centre.
 */
package com.velvara.android.mapadapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.map.api.MapController;
import app.map.api.MapOverlay;
import x1.GeoPoint;
import x1.MyLocationConfig;
import x1.SearchOption;
import x1.SearchQuery;
import y1.MapStatus;
import y1.Marker;

public class CommonMap extends View {
    private final List<Marker> markers = new ArrayList<>();
    private final List<SearchQuery> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GeoPoint center = new GeoPoint(0, 0);
    private float zoom = 4, minZoom = 3, maxZoom = 21;
    private MyLocationConfig myLocation;
    private boolean myLocationEnabled;
    private MapController.MapStateListener stateListener;
    private MapController.MapStatusListener statusListener;
    private MapController.MapClickListener clickListener;
    private MapController.MarkerClickListener markerClickListener;

    /** Loads at once and tells the listener so, after the view is attached (posted). */
    public CommonMap(Context context, MapController.MapStateListener listener) {
        super(context);
        stateListener = listener;
        post(() -> stateListener.onMapLoaded(true));
    }

    public void setMapType(int mapType) {
        // One plain layer only.
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    public void setMyLocationData(MyLocationConfig location) {
        myLocation = location;
        invalidate();
    }

    // Gestures other than taps and the SDK's own controls are not drawn or handled here.
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleControlEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnable(boolean enabled) {
    }

    public void setOnMapStatusChangeListener(MapController.MapStatusListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(MapController.MapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(MapController.MarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(MapController.MapTouchListener listener) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public float getMapZoom() {
        return zoom;
    }

    public GeoPoint getCenter() {
        return center;
    }

    /** Moves the camera (zoom kept within the limits) and reports the change. */
    public void setCenterAndZoom(GeoPoint point, float zoom) {
        MapStatus status = new MapStatus(center, this.zoom);
        if (statusListener != null) statusListener.onMapStatusChangeStart(status);
        center = point;
        this.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        status = new MapStatus(center, this.zoom);
        stateListener.onChange(true);
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
        invalidate();
    }

    public void zoomIn() {
        setCenterAndZoom(center, zoom + 1);
    }

    public void zoomOut() {
        setCenterAndZoom(center, zoom - 1);
    }

    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, zoom));
    }

    public GeoPoint fromScreenLocation(Point point) {
        double dpp = degreesPerPixel();
        return new GeoPoint(center.latitude - (point.y - getHeight() / 2.0) * dpp,
                center.longitude + (point.x - getWidth() / 2.0) * dpp);
    }

    public Point toScreenLocation(GeoPoint geoPoint) {
        double dpp = degreesPerPixel();
        return new Point((int) Math.round(getWidth() / 2.0 + (geoPoint.longitude - center.longitude) / dpp),
                (int) Math.round(getHeight() / 2.0 - (geoPoint.latitude - center.latitude) / dpp));
    }

    public Marker addMarker(SearchOption option) {
        Marker[] made = new Marker[1];
        made[0] = new Marker(option, () -> {
            markers.remove(made[0]);
            invalidate();
        });
        markers.add(made[0]);
        invalidate();
        return made[0];
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public MapOverlay addOverlay(SearchQuery query) {
        lines.add(query);
        invalidate();
        return () -> {
            lines.remove(query);
            invalidate();
        };
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** A tap on a marker (within 24 px) goes to the marker listener, elsewhere to the map click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Point at = new Point((int) event.getX(), (int) event.getY());
        for (Marker marker : getMarkers()) {
            Point p = toScreenLocation(marker.getPosition());
            if (Math.hypot(p.x - at.x, p.y - at.y) <= 24 && markerClickListener != null
                    && markerClickListener.onMarkerClick(marker)) {
                return true;
            }
        }
        if (clickListener != null) clickListener.onMapClick(fromScreenLocation(at));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE0));
        for (SearchQuery line : lines) {
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            for (int i = 1; i < line.points.size(); i++) {
                Point a = toScreenLocation(line.points.get(i - 1));
                Point b = toScreenLocation(line.points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setColor(Color.rgb(0xD0, 0x30, 0x30));
        for (Marker marker : markers) {
            Point p = toScreenLocation(marker.getPosition());
            canvas.drawCircle(p.x, p.y, 16, paint);
        }
        if (myLocationEnabled && myLocation != null) {
            paint.setColor(Color.rgb(0x20, 0x60, 0xE0));
            Point p = toScreenLocation(new GeoPoint(myLocation.getLatitude(), myLocation.getLongitude()));
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }
}
