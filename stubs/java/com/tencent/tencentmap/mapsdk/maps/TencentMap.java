// Stand-in for the Tencent map SDK's TencentMap (its renderer is native and absent here): keeps markers, lines, own position and listeners.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TencentMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new CopyOnWriteArrayList<>();
    private final List<PolylineOptions> mPolylines = new CopyOnWriteArrayList<>();
    private OnMarkerClickListener mMarkerClickListener;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private Location mMyLocation;
    private final LocationSource.OnLocationChangedListener mLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            mMyLocation = location;
        }
    };

    TencentMap(MapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** Nothing is drawn, so no camera is kept. */
    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /**
     * Returns nothing here, where the SDK returns a Polyline handle for later removal.
     */
    public void addPolyline(PolylineOptions options) {
        mPolylines.add(options);
    }

    public List<PolylineOptions> getPolylines() {
        return new ArrayList<>(mPolylines);
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /** What a tap on a marker does: the click listener gets it. Returns whether the listener consumed it. */
    public boolean clickMarker(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    /**
     * Ignored here; the style changes nothing.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        if (mMyLocationEnabled && mLocationSource != null) mLocationSource.deactivate();
        mLocationSource = source;
        if (mMyLocationEnabled && source != null) source.activate(mLocationListener);
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /** With no location source set, the map asks the location service for one fix itself. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) return;
        mMyLocationEnabled = enabled;
        if (mLocationSource != null) {
            if (enabled) mLocationSource.activate(mLocationListener);
            else mLocationSource.deactivate();
        } else if (enabled) {
            // Asks for a single fix and never again, so the own position does not follow later
            // moves as the SDK's tracking does.
            TencentLocationManager.getInstance(mView.getContext()).requestSingleFreshLocation(null, new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation fix, int error, String reason) {
                    if (error == TencentLocation.ERROR_OK && mMyLocationEnabled && mLocationSource == null) {
                        Location location = new Location(fix.getProvider());
                        location.setLatitude(fix.getLatitude());
                        location.setLongitude(fix.getLongitude());
                        mMyLocation = location;
                    }
                }

                @Override
                public void onStatusUpdate(String name, int status, String desc) {
                }
            }, Looper.getMainLooper());
        }
    }

    public Location getMyLocation() {
        return mMyLocationEnabled ? mMyLocation : null;
    }
}
