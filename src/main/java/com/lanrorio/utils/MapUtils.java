/*
 * Places custom markers on a TencentMap. Each addMarker overload inflates a marker layout and
 * fills in its name text, star bar and icon. It renders that view into a BitmapDescriptor and adds
 * a centre-anchored marker at the parsed coordinates. The list overloads register a marker click
 * listener that maps the clicked marker back to its list entry, through an Integer tag or a
 * numeric snippet, and open the user screen through IntentUtils. Two helpers format a metre
 * distance as metre or kilometre text, using the shared static DecimalFormat. Another helper
 * computes the great-circle distance in metres between two latitude/longitude pairs.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.model.zdw.QueryBrandMarkerResponse;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.zdw.presenter.OrderListClickAudioPresenter;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * Pattern "0.0" always prints at least one integer digit and exactly one fraction digit. For
     * example, 1234.0 / 1000 = 1.234 prints as "1.2", and 85 prints as "85.0".
     */
    public static DecimalFormat fnum = new DecimalFormat("0.0");

    /**
     * Kilometres: getDistance multiplies the central angle by this value and only converts to
     * metres at the end.
     */
    private static double EARTH_RADIUS = 6378.137;

    /**
     * Each location string is read as "longitude,latitude". Entries with a null location, or
     * without exactly two comma-separated parts, are skipped. A non-numeric part makes
     * Double.parseDouble throw, which stops the loop and leaves the click listener unregistered.
     */
    public static void addMarker(Context context, TencentMap mapView, List<AMapVO> list) {
        for (int i = 0; i < list.size(); i++) {
            final AMapVO aMapVO = list.get(i);
            String _location = aMapVO.get_location();
            if (_location == null) continue;
            String[] split = _location.split(",");
            if (split.length != 2) continue;
            // Order is swapped: "116.4,39.9" becomes LatLng(39.9, 116.4), because split[1] is the
            // latitude.
            final LatLng point = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            View view = LayoutInflater.from(context).inflate(R.layout.item_marker, null);
            RelativeLayout rl_view = (RelativeLayout) view.findViewById(R.id.view);
            TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            StarBar starBar = (StarBar) view.findViewById(R.id.starBar);
            ImageView iv_marker = (ImageView) view.findViewById(R.id.iv_marker);
            // The name is cut to its first 12 characters, then followed by three spaces and the
            // formatted distance. For example, "Shop" at 1500.0 gives "Shop   1.5km", and a null
            // distance shows "0m".
            tv_nickname.setText((aMapVO.get_name() == null ? "" : (aMapVO.get_name().length() > 12) ? aMapVO.get_name().substring(0, 12) : aMapVO.get_name()) + "   " + getFriendlyLength(aMapVO.get_distance()));
            try {
                // A null or non-numeric star value is caught, so the marker is still added with
                // the bar left as inflated.
                starBar.setStarMark(Float.parseFloat(aMapVO.getStar()));

            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
            }

            rl_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startUserActivity(context, aMapVO.getMobile(), aMapVO.getType());
                }
            });

            // Type "1" and type "3" get their own icons. Any other type keeps the icon from the
            // item_marker layout.
            if ("1".equals(aMapVO.getType())) {
                iv_marker.setImageResource(R.drawable.icon_repairshop);
            } else if ("3".equals(aMapVO.getType())) {
                iv_marker.setImageResource(R.drawable.icon_accessoriesshop);
            }
            // The view is turned into a bitmap here, so all text, star and icon changes have to be
            // made before this call to show up on the marker.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);

            // An anchor of (0.5, 0.5) centres the icon on the point instead of hanging it from its
            // bottom edge. The info window is turned off.
            MarkerOptions animateTo = new MarkerOptions().anchor(0.5f, 0.5f).position(point)
                    .icon(descriptor).infoWindowEnable(false);
            // the tag is the index in list, used by the click listener below
            mapView.addMarker(animateTo).setTag(i);
        }


        // The listener casts the tag back to an int and indexes the caller's list. The list must
        // keep the same order and size after this call, or a click opens the wrong entry or goes
        // out of range. A clicked marker without an Integer tag fails at the cast.
        mapView.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int tag = (int) marker.getTag();
                String mobile = list.get(tag).getMobile();
                String type = list.get(tag).getType();
                IntentUtils.startUserActivity(context, list.get(tag).getMobile(), list.get(tag).getType());
                return false;
            }
        });
    }

    /**
     * Latitude and longitude come straight from the order and are parsed without a check, so a
     * null or non-numeric value throws before anything is added. The star bar is hidden.
     */
    public static void addMarker(Context context, TencentMap mapView, final OrderVO orderVO) {
        final List<MarkerOptions> markerOptionlist = new ArrayList<MarkerOptions>();
        final LatLng point = new LatLng(Double.parseDouble(orderVO.getLatitude()), Double.parseDouble(orderVO.getLongitude()));
        View view = LayoutInflater.from(context).inflate(R.layout.item_marker, null);
        RelativeLayout rl_view = (RelativeLayout) view.findViewById(R.id.view);
        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        StarBar starBar = (StarBar) view.findViewById(R.id.starBar);
        starBar.setVisibility(View.GONE);
        ImageView iv_marker = (ImageView) view.findViewById(R.id.iv_marker);
        String nickname = orderVO.getNickname();
        nickname = nickname == null ? "" : (nickname.length() > 12) ? nickname.substring(0, 12) : nickname;
        tv_nickname.setText(nickname);
        rl_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startUserActivity(context, orderVO.getMobile(), orderVO.getType());
            }
        });

        // Type "1" uses map_repair, "3" uses icon_accessoriesshop and "0" uses map_truck. Other
        // types keep the layout's default icon.
        if ("1".equals(orderVO.getType())) {
            iv_marker.setImageResource(R.drawable.map_repair);
        } else if ("3".equals(orderVO.getType())) {
            iv_marker.setImageResource(R.drawable.icon_accessoriesshop);
        } else if ("0".equals(orderVO.getType())) {
            iv_marker.setImageResource(R.drawable.map_truck);
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);

        MarkerOptions animateTo = new MarkerOptions().anchor(0.5f, 0.5f).position(point)
                .icon(descriptor).infoWindowEnable(false);
        markerOptionlist.add(animateTo);
        mapView.addMarker(animateTo);

        // The clicked marker is ignored, so any marker click opens this order's user.
        mapView.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker1) {
                IntentUtils.startUserActivity(context, orderVO.getMobile(), orderVO.getType());
                return false;
            }
        });
    }

    /**
     * Returns without adding anything when either coordinate string is empty. Otherwise it draws
     * the same hidden-star marker as the OrderVO overload and registers no click handling.
     */
    public static void addMarker(Context context, TencentMap mapView, String latitude, String longitude, String type, String nickname, boolean iscalling) {
        final List<MarkerOptions> markerOptionlist = new ArrayList<MarkerOptions>();
        if (StringUtil.isEmpty(latitude) || StringUtil.isEmpty(longitude)) return;
        final LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        View view = LayoutInflater.from(context).inflate(R.layout.item_marker, null);
        RelativeLayout rl_view = (RelativeLayout) view.findViewById(R.id.view);
        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        StarBar starBar = (StarBar) view.findViewById(R.id.starBar);
        starBar.setVisibility(View.GONE);
        ImageView iv_marker = (ImageView) view.findViewById(R.id.iv_marker);
        nickname = nickname == null ? "" : (nickname.length() > 12) ? nickname.substring(0, 12) : nickname;
        tv_nickname.setText(nickname);

        if ("1".equals(type)) {
            iv_marker.setImageResource(R.drawable.map_repair);
        } else if ("3".equals(type)) {
            iv_marker.setImageResource(R.drawable.icon_accessoriesshop);
        } else if ("0".equals(type)) {
            iv_marker.setImageResource(R.drawable.map_truck);
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);

        MarkerOptions animateTo = new MarkerOptions().anchor(0.5f, 0.5f).position(point)
                .icon(descriptor).infoWindowEnable(false);
        markerOptionlist.add(animateTo);
        mapView.addMarker(animateTo);
    }

    /**
     * Same as the previous overload, except it inflates item_repair_self_marker as its layout.
     */
    public static void addMarker(Context context, TencentMap mapView, String latitude, String longitude, String type, String nickname) {
        final List<MarkerOptions> markerOptionlist = new ArrayList<MarkerOptions>();
        if (StringUtil.isEmpty(latitude) || StringUtil.isEmpty(longitude)) return;
        final LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        View view = LayoutInflater.from(context).inflate(R.layout.item_repair_self_marker, null);
        RelativeLayout rl_view = (RelativeLayout) view.findViewById(R.id.view);
        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        StarBar starBar = (StarBar) view.findViewById(R.id.starBar);
        starBar.setVisibility(View.GONE);
        ImageView iv_marker = (ImageView) view.findViewById(R.id.iv_marker);
        nickname = nickname == null ? "" : (nickname.length() > 12) ? nickname.substring(0, 12) : nickname;
        tv_nickname.setText(nickname);
        if ("1".equals(type)) {
            iv_marker.setImageResource(R.drawable.map_repair);
        } else if ("3".equals(type)) {
            iv_marker.setImageResource(R.drawable.icon_accessoriesshop);
        } else if ("0".equals(type)) {
            iv_marker.setImageResource(R.drawable.map_truck);
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);

        MarkerOptions animateTo = new MarkerOptions().anchor(0.5f, 0.5f).position(point)
                .icon(descriptor).infoWindowEnable(false);
        markerOptionlist.add(animateTo);
        mapView.addMarker(animateTo);
    }

    /**
     * Returns before drawing when the order list is null or empty, or when the own coordinates are
     * empty. Otherwise the first marker is the item_repair_self_marker layout exactly as inflated,
     * placed at (latitude, longitude) with no text or icon changes. Each order is then drawn on
     * top of it.
     */
    public static void addMarker(Context context, TencentMap mapView, final List<OrderVO> orderVOList, String latitude, String longitude) {
        if (orderVOList == null || orderVOList.size() == 0) return;
        final List<MarkerOptions> markerOptionlist = new ArrayList<MarkerOptions>();

        if (StringUtil.isEmpty(latitude) || StringUtil.isEmpty(longitude)) return;
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        View view = LayoutInflater.from(context).inflate(R.layout.item_repair_self_marker, null);

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng)
                .icon(descriptor).infoWindowEnable(false);

        markerOptionlist.add(markerOption);
        mapView.addMarker(markerOption);

        List<LatLng> latLngList = new ArrayList<>();

        for (OrderVO orderVO : orderVOList) {
            // Order coordinates are parsed without a check. A null or non-numeric value throws,
            // and the orders after it are not drawn.
            final LatLng point = new LatLng(Double.parseDouble(orderVO.getLatitude()), Double.parseDouble(orderVO.getLongitude()));
            final View view1 = LayoutInflater.from(context).inflate(R.layout.item_repair_self_marker, null);
            // Content type "1" shows the record row, with the time text set to the recordtime
            // formatted by twoDecimalFormat followed by a double-quote character.
            if ("1".equals(orderVO.getContenttype())) {
                final LinearLayout ll_record = view1.findViewById(R.id.ll_record);
                ll_record.setVisibility(View.VISIBLE);
                final TextView tv_time = view1.findViewById(R.id.tv_time);
                view1.findViewById(R.id.id_recorder_anim);
                tv_time.setText(com.lanrorio.zdw.utils.StringUtils.twoDecimalFormat(orderVO.getRecordtime()) + "\"");
            }

            ImageView iv_marker = view1.findViewById(R.id.iv_marker);
            iv_marker.setImageResource(R.mipmap.calling_marker);
            final BitmapDescriptor descriptor1 = BitmapDescriptorFactory.fromView(view1);
            // The order's content travels with the marker as its snippet, and the clicked marker
            // is handed on to the presenter below.
            MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).position(point)
                    .icon(descriptor1).infoWindowEnable(false).snippet(orderVO.getContent());

            final Marker marker = mapView.addMarker(markerOptions);

            // Scales from zero to full size on both axes over 1000 ms, so each order marker grows
            // in when it appears.
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setDuration(1000);
            marker.setAnimation(animation);

            mapView.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    OrderListClickAudioPresenter.getInstance().click(context, marker);

                    return false;
                }
            });

            // Moves the camera toward each order point at zoom level 10 as it is added.
            mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 10));
            latLngList.add(point);
        }
    }

    /**
     * Works like the AMapVO list overload, but it uses the given drawable as the icon and falls
     * back to icon_repairshop when the drawable is null. It stores the entry's index in the
     * snippet as text, not as a tag.
     */
    public static void addMarkers(Context context, TencentMap mapView, List<QueryBrandMarkerResponse.DataBean> list, Drawable drawable) {
        for (QueryBrandMarkerResponse.DataBean aMapVO : list) {
            String _location = aMapVO.get_location();
            if (_location == null) continue;
            String[] split = _location.split(",");
            if (split.length != 2) continue;
            final LatLng point = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            View view = LayoutInflater.from(context).inflate(R.layout.item_marker, null);
            RelativeLayout rl_view = (RelativeLayout) view.findViewById(R.id.view);
            TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            StarBar starBar = (StarBar) view.findViewById(R.id.starBar);
            ImageView iv_marker = (ImageView) view.findViewById(R.id.iv_marker);
            // A null distance shows as "0m" and a bad star value leaves the bar at its default;
            // the marker is still added.
            tv_nickname.setText((aMapVO.get_name() == null ? "" : (aMapVO.get_name().length() > 12) ? aMapVO.get_name().substring(0, 12) : aMapVO.get_name()) + "   " + getFriendlyLength(aMapVO.get_distance()));
            try {
                starBar.setStarMark(Float.parseFloat(aMapVO.getStar()));
            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
            }

            rl_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startUserActivity(context, aMapVO.getMobile(), aMapVO.getType());
                }
            });
            if (drawable == null) {
                iv_marker.setImageResource(R.drawable.icon_repairshop);
            } else {
                iv_marker.setImageDrawable(drawable);
            }
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);

            // the snippet holds the index in list, used by the click listener below
            mapView.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(point)
                    .icon(descriptor).infoWindowEnable(false).snippet("" + list.indexOf(aMapVO)));
        }


        mapView.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The snippet is parsed back to the list index. A clicked marker with no numeric
                // snippet makes Integer.parseInt throw.
                int tag = Integer.parseInt(marker.getOptions().getSnippet());
                String mobile = list.get(tag).getMobile();
                String type = list.get(tag).getType();
                IntentUtils.startUserActivity(context, list.get(tag).getMobile(), list.get(tag).getType());
                return false;
            }
        });
    }

    /**
     * Null gives "0m". Values above 1000 are divided into kilometres: 1500.0 gives "1.5km".
     * Exactly 1000.0 stays in metres as "1000.0m", and 85.0 gives "85.0m".
     */
    public static String getFriendlyLength(Double lenMeter) {
        if(lenMeter==null)return "0m";
        if (lenMeter > 1000.0) {
            double fKiloMeter = lenMeter / 1000.0d;
            return fnum.format(fKiloMeter) + "km";
        }
        if (lenMeter > 100.0d) {
            double fMeter = lenMeter;
            return fnum.format(fMeter) + "m";
        }
        double fMeter = lenMeter;
        return fnum.format(fMeter) + "m";
    }

    /**
     * Same thresholds as getFriendlyLength, but with upper-case units. Null gives "0M", 2500.0
     * gives "2.5KM" and 42.0 gives "42.0M".
     */
    public static String getChangeLength(Double lenMeter) {
        if(lenMeter==null)return "0M";
        if (lenMeter > 1000.0) {
            double fKiloMeter = lenMeter / 1000.0d;
            return fnum.format(fKiloMeter) + "KM";
        }
        if (lenMeter > 100.0d) {
            double fMeter = lenMeter;
            return fnum.format(fMeter) + "M";
        }
        double fMeter = lenMeter;
        return fnum.format(fMeter) + "M";
    }


    /**
     * 通过经纬度获取距离(单位：米)
     *
     * @param lat1       A经纬度
     * @param lng1       A经纬度
     * @param lat2       B经纬度
     * @param lng2       B经纬度
     * @return A和B两点间的距离
     */
    public static double getDistance(double lat1, double lng1, double lat2,
                                     double lng2) {
        // Works from radians: a is the latitude difference and b is the longitude difference.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);

        // Haversine central angle: 2·asin(√(sin²(a/2) + cos φ1·cos φ2·sin²(b/2))). Two points one
        // degree of latitude apart on the same meridian give π/180 ≈ 0.0174533.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2)
                        * Math.pow(Math.sin(b / 2), 2)));
        // Converts the angle to kilometres: 0.0174533 × 6378.137 ≈ 111.3195 km.
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places of a kilometre, which is 0.1 m.
        s = Math.round(s * 10000) / 10000.0;
        // Converts kilometres to metres, so the example above returns about 111319.5.
        return s * 1000;
    }

    /**
     * Degrees to radians: 180 gives π, and 90 gives π/2.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
