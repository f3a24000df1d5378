/*
 * Callers drive it in order: notifyStart first, then notifyResult with the raw answer text or
 * notifyError with the failure. On both paths onFinish runs after the success or error hook.
 */
package com.belderex.hybrid.http;

import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.HttpException;

/**
 * Callback of one live-server request: the answer is parsed into the model named by the type
 * argument and left in actModel before onSuccess runs.
 */
public abstract class AppRequestCallback<T> {

    protected T actModel;

    protected void onStart() {
    }

    protected abstract void onSuccess(SDResponse resp);

    protected void onError(SDResponse resp) {
    }

    protected void onFinish(SDResponse resp) {
    }

    public String getCancelTag() {
        return null;
    }

    public void notifyStart() {
        onStart();
    }

    public void notifyResult(String result) {
        SDResponse resp = new SDResponse();
        resp.setHttpCode(200);
        resp.setResult(result);
        try {
            // The model type comes from the subclass's type argument, so new
            // AppRequestCallback<InitActModel>() {…} parses InitActModel. A subclass without a
            // type argument fails the cast, and that failure goes to notifyError like a parse
            // error.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            actModel = new Gson().fromJson(result, type);
        } catch (RuntimeException e) {
            notifyError(e);
            return;
        }
        // An exception thrown by onSuccess is outside the try, so it reaches the caller and
        // onFinish is skipped.
        onSuccess(resp);
        onFinish(resp);
    }

    public void notifyError(Throwable e) {
        SDResponse resp = new SDResponse();
        // Failures that are not HTTP errors, including parse errors, report code -1.
        resp.setHttpCode(e instanceof HttpException ? ((HttpException) e).code() : -1);
        resp.setResult(e.getMessage());
        onError(resp);
        onFinish(resp);
    }
}
