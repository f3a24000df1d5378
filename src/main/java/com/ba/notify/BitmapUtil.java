/*
 * Turns an image reference into an Android Bitmap. getBitmapByUrl sends http and https URLs to a
 * blocking network download and anything else to a file decode. Separate entry points decode app
 * assets and Base64 text. Each method catches or avoids its own failures and returns null instead
 * of throwing, so callers must null-check the result.
 */
package com.ba.notify;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtil {

    /**
     * 提供图片加载方法
     * 包含3种图片加载方式如下
     * 1.相对路径 2.绝对路径 3.网络图片
     * 若图片不可用，则返回null
     */
    public static Bitmap getBitmapByUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return getBitmapByNet(url);
        } else {
            return getBitmapByFile(url);
        }
    }


    public static Bitmap getBitmapByFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Blocks the calling thread for the whole download. The connection is cast to
     * HttpURLConnection, so a non-HTTP URL passed here directly ends in the catch and yields null.
     */
    public static Bitmap getBitmapByNet(String url) {
        Bitmap bitmap = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            // Reading the content length already opens the connection, so the later connect() is
            // ignored; the value is -1 when the server sends no length.
            int length = httpConn.getContentLength();  //获取此URLConnection打开的资源数据的内容长度。
            conn.connect();
            InputStream is = conn.getInputStream();   //返回从此打开的连接读取的输入流。
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public static Bitmap getBitmapFromAssets(Context context, String path) {
        AssetManager am = context.getResources().getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open(path);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * A malformed Base64 string makes decode throw IllegalArgumentException, which the catch turns
     * into a null result.
     */
    public static Bitmap tranBase64ToBitmap(String b64code) {
        Bitmap bmp = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(b64code, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }


}
