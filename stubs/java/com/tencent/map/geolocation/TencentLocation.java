// Stand-in for the Tencent location SDK's TencentLocation (the GPS/network positioning service is absent here): one fix, read from a setting.
package com.tencent.map.geolocation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN = 404;

    private static final Pattern ADMIN = Pattern.compile("^(.+?(?:省|自治区|特别行政区|市))?(.+?(?:市|自治州|州|盟|地区))?");

    private final double mLatitude;
    private final double mLongitude;
    private final String mAddress;
    private final String mProvince;
    private final String mCity;

    TencentLocation(double latitude, double longitude, String address) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = address;
        String province = null, city = null;
        if (address != null) {
            // Province and city are cut from the address text here rather than given by the
            // service, so an address without these suffixes leaves them null.
            Matcher m = ADMIN.matcher(address);
            if (m.find()) {
                province = m.group(1);
                city = m.group(2) != null ? m.group(2) : (province != null && province.endsWith("市") ? province : null);
            }
        }
        mProvince = province;
        mCity = city;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * Always "gps" here; the SDK reports "gps" or "network" by source.
     */
    public String getProvider() {
        return "gps";
    }

    /** The setting gives no accuracy or heading, so both read 0 (unknown). */
    public float getAccuracy() {
        return 0f;
    }

    public float getBearing() {
        return 0f;
    }
}
