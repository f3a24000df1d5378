/*
 * Builds one OkHttp client and one Retrofit instance on first use, and the app shares both. Every
 * request goes through redirect first, then out to the network, and its response passes through
 * keepCookies before Retrofit or HttpPresenter sees it. getApi and getRetrofit make service
 * proxies from that single Retrofit.
 */
package com.lanrorio.presenter.http;

import android.content.Context;

import com.lanrorio.base.MyApplication;
import com.lanrorio.utils.Constants;
import com.lanrorio.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on Constants.BASEURL. Its OkHttp client (shared with HttpPresenter) sends every request
 * to the server named by the system property lanrorio.server when that is set, keeping path and
 * query; the server's Set-Cookie answers (the mall's session) are kept for the web shells.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private RetrofitClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> keepCookies(chain.proceed(redirect(chain.request()))))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASEURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads racing on the first call can't build two clients with
     * separate connection pools.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    private static Request redirect(Request request) {
        // The property is read again for every request, so setting or clearing it at run time
        // takes effect on the next call.
        String server = System.getProperty("lanrorio.server");
        if (server == null || server.isEmpty()) {
            return request;
        }
        // Only scheme, host and port come from the property; path and query stay as Retrofit built
        // them. A malformed value makes HttpUrl.get throw, and the call fails.
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }

    /** A page on a fixed IP address goes where redirect sends requests (the web shells load it so); others stand. */
    public static String pageUrl(String url) {
        HttpUrl u = HttpUrl.parse(url);
        // Only hosts made up of digits and dots pass the match, so hostnames and unparsable
        // strings come back unchanged. With the property unset, the result is the parsed URL in
        // its normalized form.
        return u == null || !u.host().matches("[0-9.]+") ? url : redirect(new Request.Builder().url(u).build()).url().toString();
    }

    /** The web shells read these from the preferences "mylist", key "mylistStr"; a logout clears them. */
    private static Response keepCookies(Response response) throws IOException {
        // Each response that has any Set-Cookie header replaces the whole stored list instead of
        // merging with it. commit writes synchronously on the network thread.
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            MyApplication.getInstance().getSharedPreferences("mylist", Context.MODE_PRIVATE).edit()
                    .putString("mylistStr", StringUtil.SceneList2String(new ArrayList<>(cookies))).commit();
        }
        return response;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public APIService getApi() {
        // A new proxy is created on every call; callers may keep the one they get.
        return retrofit.create(APIService.class);
    }

    public <T> T getRetrofit(Class<T> service) {
        return retrofit.create(service);
    }
}
