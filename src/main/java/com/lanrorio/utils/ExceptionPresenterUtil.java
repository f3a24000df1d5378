/*
 * Maps a Throwable from a request to a message for the user by checking its type in a fixed order.
 * The first matching branch wins, and anything unmatched falls through to the exception's own
 * message.
 */
package com.lanrorio.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanrorio.vo.ResultError;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Turns a request failure into a message for the user.
 */
public class ExceptionPresenterUtil {
    public static String getMsg(Throwable t) {
        return getMsg(t, false);
    }

    /**
     * @param serverMsg show the server's own message of an HTTP error (login: wrong password...)
     */
    public static String getMsg(Throwable t, boolean serverMsg) {
        if (t instanceof HttpException) {
            if (serverMsg) {
                try {
                    // Reads the error body as JSON shaped like ResultError. Any failure in reading
                    // or parsing is swallowed, and the generic HTTP message is used instead.
                    ResponseBody body = ((HttpException) t).response().errorBody();
                    ResultError error = new Gson().fromJson(body.string(), ResultError.class);
                    if (error != null && error.getMsg() != null) {
                        return error.getMsg();
                    }
                } catch (Exception ignored) {
                }
            }
            return "网络错误";
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "连接服务器失败";
        } else if (t instanceof InterruptedIOException) {
            // SocketTimeoutException extends InterruptedIOException, so timeouts land here.
            return "连接超时";
        } else if (t instanceof JsonParseException) {
            return "数据解析异常";
        }
        // May return null for exceptions that carry no message.
        return t.getMessage();
    }
}
