package com.lanrorio.presenter.http;

import com.lanrorio.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on Constants.BASEURL. Its OkHttp client (shared with HttpPresenter) sends every request
 * to the server named by the system property lanrorio.server when that is set, keeping path and
 * query.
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
                .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASEURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    private static Request redirect(Request request) {
        String server = System.getProperty("lanrorio.server");
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public APIService getApi() {
        return retrofit.create(APIService.class);
    }

    public <T> T getRetrofit(Class<T> service) {
        return retrofit.create(service);
    }
}
