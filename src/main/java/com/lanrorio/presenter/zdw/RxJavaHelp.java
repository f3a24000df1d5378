package com.lanrorio.presenter.zdw;

import com.lanrorio.model.ShopMode;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

public class RxJavaHelp {

    /**
     * Always parses as a Result holding a list of ShopMode, whatever T the caller asks for; the
     * cast is unchecked.
     */
    public static <T extends Result> Function<String, T> ApiModel() {
        return new Function<String, T>() {
            @Override
            public T apply(String data) throws Exception {

                Type type = new TypeToken<Result<List<ShopMode>>>() {
                }
                        .getType();

                Result result = new Gson().fromJson(data, type);
                return (T) result;
            }
        };
    }
}
