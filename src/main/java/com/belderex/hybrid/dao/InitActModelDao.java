/*
 * Stores one InitActModel as a JSON string under a fixed key in private preferences and reads it
 * back with Gson.
 */
package com.belderex.hybrid.dao;

import android.content.Context;

import com.belderex.hybrid.model.InitActModel;
import com.google.gson.Gson;
import com.lanrorio.base.MyApplication;

/**
 * Keeps the live start-up settings as JSON in the app's preferences.
 */
public class InitActModelDao {

    private static final String FILE = "live_init";
    private static final String KEY = "init_act_model";

    /** Never null: before the first successful init the defaults stand. */
    public static InitActModel query() {
        String json = MyApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, null);
        // A missing key gives the defaults, but stored text that Gson cannot parse throws
        // JsonSyntaxException.
        InitActModel model = json == null ? null : new Gson().fromJson(json, InitActModel.class);
        return model == null ? new InitActModel() : model;
    }

    public static boolean insertOrUpdate(InitActModel model) {
        // commit writes at once and its success flag is returned.
        return MyApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(model)).commit();
    }
}
