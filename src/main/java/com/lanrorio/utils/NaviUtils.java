/*
 * Opens an external map app at a destination. It tries a Baidu map intent first, then an Amap
 * intent, and shows a toast asking the user to install one of them only when both launches fail.
 * NaviModel carries the destination latitude, longitude, title and content as strings.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NaviUtils {
    public static void BaiduGordesAdaptNavi(Context context,com.lanrorio.utils.NaviUtils.NaviModel model){
        if(!baiduNavi(context,model)){
            if(!gorderNavi(context,model)){
                Toast.makeText(context,"请安装高德或百度地图",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The URI carries "lat,lon" as the location plus the title and content. Intent.getIntent can
     * throw on a bad URI, and startActivity throws when no app handles it. Any exception yields
     * false, so the caller moves on to the fallback.
     */
    private static boolean baiduNavi(Context context,com.lanrorio.utils.NaviUtils.NaviModel model){
        try {
            context.startActivity(Intent.getIntent(String.format("intent://map/marker?location=%s,%s&title=%s&content =%s&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                    model.getEndLat(),model.getEndLon(),model.getEndTitle(),model.getEndContent())));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Here endTitle fills sourceApplication and endContent fills poiname, with the coordinates as
     * separate lat and lon parameters. A failure returns false, as in baiduNavi.
     */
    private static boolean gorderNavi(Context context,com.lanrorio.utils.NaviUtils.NaviModel model){
        try {
            context.startActivity(Intent.getIntent(String.format("androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0",
                    model.getEndTitle(),model.getEndContent(),model.getEndLat(),model.getEndLon())));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Immutable holder: all four fields are final and set only in the constructor.
     */
    public static class NaviModel{
        private final String endLat;
        private final String endLon;
        private final String endTitle;
        private final String endContent;

          public NaviModel(String endLat, String endLon, String endTitle, String endContent) {
            this.endLat = endLat;
            this.endLon = endLon;
            this.endTitle = endTitle;
            this.endContent = endContent;
        }

        public String getEndLat() {
            return endLat;
        }

        public String getEndLon() {
            return endLon;
        }

        public String getEndTitle() {
            return endTitle;
        }

        public String getEndContent() {
            return endContent;
        }
    }
}
