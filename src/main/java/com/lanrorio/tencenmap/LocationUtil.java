/*
 * Wraps the Tencent location SDK so device fixes reach both a caller's callback and a TencentMap's
 * my-location layer. Construction asks the Tencent location manager for either one fresh fix or
 * repeating updates. Each fix arrives in onLocationChanged, which hands it to the registered
 * LocationListener and, on success, converts it to an android Location and pushes it into the
 * listener the map supplied through its LocationSource. setMap must be called to attach a map;
 * until then, successful fixes are only logged. unActivate stops updates, and singleLocation is a
 * separate one-shot request that stores a fix in a UserVO.
 */
package com.lanrorio.tencenmap;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.AlertGPSDialog;
import com.lanrorio.utils.LocationUtils;
import com.lanrorio.vo.UserVO;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public class LocationUtil implements TencentLocationListener {

    private Context mContext;
    private TencentMap map;
    private boolean mIsSingle; //是否只获取一次地理位置
    /**
     * Supplied by the map when it activates the LocationSource installed in initLocation, and
     * cleared by unActivate; setLocationIcon pushes converted fixes through it.
     */
    private LocationSource.OnLocationChangedListener mLocationChangedListener;
    /**
     * Set in initLocation and nulled by unActivate, so a non-null value means updates were
     * requested and not yet removed.
     */
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;

    private static volatile LocationUtil instance = null;

    private LocationListener locationListener;

    /**
     * Each call builds a fresh LocationUtil, whose constructor starts its own location request,
     * and stores it in instance; earlier instances stay registered with the SDK until unActivate
     * is called on them.
     */
    public static LocationUtil getInstance(Context context, boolean isSingle) {
        instance = new LocationUtil(context, isSingle);
        return instance;
    }

    private LocationUtil(Context context, boolean isSingle) {
        mContext = context;
        mIsSingle = isSingle;
        initLocation();
    }

    /**
     * Runs twice in normal use. From the constructor map is still null, so only the location
     * request is made; from setMap the map branch also installs the LocationSource. Each run
     * creates a new request and registers this listener again.
     */
    private void initLocation() {

        MyLocationStyle myLocationStyle;

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);

        if (map != null) {
            map.setMyLocationStyle(myLocationStyle);
            // The map calls activate to hand over the listener that setLocationIcon needs;
            // deactivate stops SDK updates through unActivate.
            map.setLocationSource(new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {
                    mLocationChangedListener = onLocationChangedListener;
                }

                @Override
                public void deactivate() {
                    unActivate();
                }
            });
            // Enabling the layer after the source is set lets the map activate that source.
            map.setMyLocationEnabled(true);
        }

        locationManager = TencentLocationManager.getInstance(mContext);

        locationRequest = TencentLocationRequest.create();
        // 6000 ms between repeated fixes; only the requestLocationUpdates path uses this request,
        // since the single-fix call passes null.
        locationRequest.setInterval(6000);
        locationRequest.setRequestLevel(3);
        if (mIsSingle) {
            // Single mode delivers one fix, with the callback run on the main thread through the
            // main Looper.
            locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
        } else {
            locationManager.requestLocationUpdates(locationRequest, this);
        }

    }

    /**
     * The caller's listener gets every result, error codes included, before the map is touched;
     * only ERROR_OK fixes move the location icon.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (locationListener != null) {
            locationListener.LocationChanged(tencentLocation,i);
        }
        if (i == TencentLocation.ERROR_OK) {
            setLocationIcon(tencentLocation);
        }
    }

    public interface LocationListener {
        void LocationChanged(TencentLocation tencentLocation,int i);
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Copies provider, latitude, longitude, accuracy and bearing into an
     * android.location.Location, the type the map's listener accepts. Without a prior setMap the
     * fix is logged and dropped.
     */
    public void setLocationIcon(TencentLocation tencentLocation) {
        if (map == null) {
            Log.e("腾讯定位", "onLocationChanged: 先调用setMap(TencentMap map)方法");
            return;
        }
        Location location = new Location(tencentLocation.getProvider());
        location.setLatitude(tencentLocation.getLatitude());
        location.setLongitude(tencentLocation.getLongitude());
        location.setAccuracy(tencentLocation.getAccuracy());
        location.setBearing(tencentLocation.getBearing());
        mLocationChangedListener.onLocationChanged(location);
    }

    /**
     * 停止定位
     */
    public void unActivate() {
        // The null check makes a second call do nothing; after the first call the manager, the
        // request and the map listener are all released.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
            locationRequest = null;
            mLocationChangedListener = null;
        }
    }


    /**
     * Hides the map's own my-location button and zoom controls, then reruns initLocation so the
     * LocationSource is installed on this map.
     */
    public void setMap(TencentMap map) {
        this.map = map;
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        initLocation();
    }

    /**
     * Uses the passed context rather than the field. When GPS is off it shows AlertGPSDialog at
     * 80% of the window width (for example 864 px on a 1080 px window) with no animation.
     */
    public void checkGPSIsOpen(final Context mContext) {
        if (!LocationUtils.checkGPSIsOpen(mContext)) {
            new XPopup.Builder(mContext).maxWidth((int) (XPopupUtils.getWindowWidth(mContext) * 0.8))
                    .customAnimator(new EmptyAnimator())
                    .asCustom(new AlertGPSDialog(mContext)).show();
        }
    }

    /**
     * 单次定位,获取地址
     *
     * @param model 添加或修改地址
     */
    public void singleLocation(final UserVO model, final TencentMap map) {
        // Independent of the listener flow above, and uses the passed map rather than the field.
        // On ERROR_OK it writes the coordinates as strings, plus address, province and city, into
        // model and saves it through UserModelDao. It then zooms to level 12 and centres on the
        // fix. Any other code leaves model unchanged.
        TencentLocationManager manager = TencentLocationManager.getInstance(mContext);
        manager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int errno, String s1) {
                if (errno == TencentLocation.ERROR_OK) {
                    model.setLatitude("" + tencentLocation.getLatitude());
                    model.setLongitude("" + tencentLocation.getLongitude());
                    model.setLocation("" + tencentLocation.getAddress());
                    model.setProvince(tencentLocation.getProvince());
                    model.setCity(tencentLocation.getCity());
                    UserModelDao.insertOrUpdateUserVO(model);
                    map.moveCamera(CameraUpdateFactory.zoomTo(12));
                    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude())));
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());
    }


}
