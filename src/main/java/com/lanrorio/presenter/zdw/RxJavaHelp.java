/*
 * Provides a reusable mapper that turns a JSON answer into a Result holding a ShopMode list.
 */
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
     * Parses the answer as a Result holding a list of ShopMode.
     */
    public static Function<String, Result<List<ShopMode>>> ApiModel() {
        return new Function<String, Result<List<ShopMode>>>() {
            @Override
            public Result<List<ShopMode>> apply(String data) throws Exception {

                // The anonymous TypeToken subclass captures the full generic type, which Gson
                // needs to build ShopMode objects instead of generic maps.
                Type type = new TypeToken<Result<List<ShopMode>>>() {
                }
                        .getType();

                Result<List<ShopMode>> result = new Gson().fromJson(data, type);
                return result;
            }
        };
    }
}
