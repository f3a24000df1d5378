/*
 * Subscriber base class that routes a request's outcome to three hooks: each item goes to
 * onNetSucceed, completion goes to onNetComplete, and any failure is reduced to one user-facing
 * message for onNetError. As a ResourceSubscriber it requests items without limit unless a
 * subclass changes onStart.
 */
package com.lanrorio.presenter.zdw;

import android.net.ParseException;
import android.util.Log;

import com.lanrorio.vo.ResultError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class CustomFlowable<T> extends ResourceSubscriber<T> {
    @Override
    public void onNext(T result) {

        onNetSucceed(result);

    }

    @Override
    public void onError(Throwable t) {

        String message = "";

        if (t instanceof HttpException) {
            Log.i("TAG", "onError: 网络错误");
            message = "网络错误";

            // For HTTP error statuses, the error body, which can be read only once, is consumed
            // here and parsed as ResultError. If reading or parsing fails, the generic
            // network-error text set above is kept.
            ResponseBody body = ((HttpException) t).response()
                    .errorBody();
            if (body != null) {
                String string = null;
                try {
                    string = body.string();
                    ResultError errorResult = new Gson().fromJson(string, ResultError.class);
                    if (errorResult != null) {
                        message = errorResult.getMsg();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            message = "网络无连接";
        } else if (t instanceof InterruptedIOException) {
            // Checked after the host and connect cases; a socket timeout lands here because it is
            // an InterruptedIOException.
            message = "连接超时";
        } else if (t instanceof JSONException
                || t instanceof JsonParseException
                || t instanceof JsonSyntaxException
                || t instanceof ParseException) {
            message = "数据解析异常";
        } else {
            // Any other failure passes its own message through, and that message may be null.
            message = t.getMessage();
        }

        onNetError(message);

    }

    @Override
    public void onComplete() {
        onNetComplete();
    }


    protected abstract void onNetSucceed(T result);

    protected abstract void onNetError(String error);

    /**
     * Optional hook with an empty default, so subclasses override it only when they must react to
     * completion.
     */
    protected void onNetComplete() {

    }
}
