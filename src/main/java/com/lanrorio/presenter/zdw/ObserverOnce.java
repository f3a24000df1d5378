/*
 * Observer base class that handles one value and then stops. It keeps the Disposable from
 * onSubscribe, disposes it on the first item before passing that item to onResponse, and also
 * disposes on completion. Failures become a short message, which onNetError shows as a toast;
 * subclasses may override onNetError.
 */
package com.lanrorio.presenter.zdw;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;

import com.lanrorio.base.MyApplication;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ObserverOnce<T> implements Observer<T> {
    private Disposable mD;

    private Context context = MyApplication.getInstance();

    @Override
    public void onSubscribe(Disposable d) {
        mD = d;
    }

    /**
     * Disposing first means later items are not delivered, so onResponse runs for the first item
     * only.
     */
    @Override
    public void onNext(T t) {

        //取消订阅
        mD.dispose();
        onResponse(t);
    }

    @Override
    public void onError(Throwable t) {
        Log.i("TAG", "onError: " + t.getMessage());
        String message = "";
        if (t instanceof HttpException) {
            message = "网络错误";
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            message = "连接服务器失败";
        } else if (t instanceof InterruptedIOException) {
            message = "连接超时";
        } else if (t instanceof JSONException
                || t instanceof JsonParseException
                || t instanceof JsonSyntaxException
                || t instanceof ParseException) {
            message = "数据解析异常";
        } else {
            message = t.getMessage();
        }

        onNetError(message);

    }

    @Override
    public void onComplete() {
        //完成取消订阅
        mD.dispose();
    }


    //请求网络数据
    protected abstract void onResponse(T data);


    public void onNetError(String error) {
        // RxJava's map operator raises an error with this exact message when a mapper returns
        // null, for example when a response's data is null. That case is dropped silently instead
        // of shown as a toast.
        if (!"The mapper function returned a null value.".equals(error))
            ToastUtils.show(error);
    }
}
