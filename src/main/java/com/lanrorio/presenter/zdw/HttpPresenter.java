/*
 * Sends form and multipart POSTs through RetrofitClient's shared OkHttp client, so they get the
 * same redirect and cookie storage, and returns the body as text. post and both uploadFile
 * variants block the calling thread. postObservable moves post onto io, and requestPost adds
 * delivery on the main thread, with errors turned into text by ExceptionPresenterUtil. Every path
 * goes through url to be joined to the base address and through execute for the status check.
 */
package com.lanrorio.presenter.zdw;

import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.utils.Constants;
import com.lanrorio.utils.ExceptionPresenterUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Form posts and uploads that return the raw answer; paths are relative to Constants.BASEURL.
 */
public class HttpPresenter {
    /**
     * Created eagerly and holds no state, so every caller shares it without locking.
     */
    private static final HttpPresenter instance = new HttpPresenter();

    public static HttpPresenter getInstance() {
        return instance;
    }

    public interface ResultCallBack {
        void success(String result);

        void error(String error);
    }

    /**
     * Runs the post on io; emits the answer once. The map is raw: callers pass String and Object values.
     */
    @SuppressWarnings("unchecked")
    public Observable<String> postObservable(String path, Map params) {
        // fromCallable defers the request until subscription, and each subscribe sends a new
        // request. If a key is not a String, the cast fails inside post's loop and arrives as
        // onError.
        return Observable.fromCallable(() -> post(path, (Map<String, ?>) params)).subscribeOn(Schedulers.io());
    }

    /**
     * Asynchronous post; the callback runs on the main thread.
     */
    public void requestPost(String path, Map<String, ?> params, ResultCallBack callBack) {
        // The returned Disposable is not kept, so the callback runs whenever the answer arrives;
        // nothing here cancels it.
        postObservable(path, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::success, e -> callBack.error(ExceptionPresenterUtil.getMsg(e)));
    }

    public String post(String path, Map<String, ?> params) throws IOException {
        return postTotalUrl(url(path), params);
    }

    /**
     * Takes an absolute URL that is not joined to the base address. Entries with a null value are
     * skipped, and other values become text through String.valueOf, e.g. Integer 5 is sent as "5".
     * A null map sends an empty form.
     */
    public String postTotalUrl(String url, Map<String, ?> params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return execute(new Request.Builder().url(url).post(body.build()).build());
    }

    /**
     * Map keys become part names. Null files are skipped by addFile, but a null map throws. A file
     * that can't be read fails as an IOException while execute writes the body.
     */
    public String uploadFile(String path, Map<String, String> params, Map<String, File> files) throws IOException {
        MultipartBody.Builder body = multipart(params);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            addFile(body, entry.getKey(), entry.getValue());
        }
        return execute(new Request.Builder().url(url(path)).post(body.build()).build());
    }

    /**
     * Each file goes in a part named "files".
     */
    public String uploadFile(String path, Map<String, String> params, List<File> files) throws IOException {
        MultipartBody.Builder body = multipart(params);
        for (File file : files) {
            addFile(body, "files", file);
        }
        return execute(new Request.Builder().url(url(path)).post(body.build()).build());
    }

    /**
     * FORM sets the multipart/form-data type; text fields with a null value are left out.
     */
    private static MultipartBody.Builder multipart(Map<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        return body;
    }

    private static void addFile(MultipartBody.Builder body, String name, File file) {
        if (file != null) {
            // The null media type means the part is written without a Content-Type header.
            body.addFormDataPart(name, file.getName(), RequestBody.create(file, null));
        }
    }

    /**
     * Trims the path and drops one leading slash, so "/a/b" and "a/b" both become the base address
     * followed by "a/b"; "//a" keeps one slash.
     */
    private static String url(String path) {
        path = path.trim();
        return Constants.BASEURL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Returns the answer's body; an HTTP error status throws retrofit's HttpException.
     */
    private static String execute(Request request) throws IOException {
        // try-with-resources closes the response and frees its connection on both the normal and
        // the throwing path.
        try (Response response = RetrofitClient.getInstance().getClient().newCall(request).execute()) {
            // The body is read before the status check so that a failure can carry it.
            String body = response.body().string();
            if (!response.isSuccessful()) {
                // Wrapping the response in retrofit2.Response.error makes these failures look like
                // failed Retrofit calls, with the status code and error body attached.
                // Response.error accepts only unsuccessful responses, which holds inside this
                // branch.
                throw new HttpException(retrofit2.Response.error(
                        ResponseBody.create(body, response.body().contentType()), response));
            }
            return body;
        }
    }
}
