/*
 * Stores each piece under its own key in one private preferences file. Objects go through a shared
 * Gson as JSON strings, while the count and the registration id are plain values. Reads parse on
 * every call, so each query returns a new object, and changes to it are not saved until written
 * back.
 */
package com.lanrorio.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrorio.base.MyApplication;
import com.lanrorio.model.UserModel;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.UserVO;

/**
 * The signed-in user, kept as JSON in preferences: the app's UserVO, the live user (UserModel),
 * the login count (1 logged in, 2 logged out) and the push registration id.
 */
public class UserModelDao {
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("user_model", Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> cls) {
        // A missing key gives a null string, which Gson turns into null rather than failing.
        return GSON.fromJson(sp().getString(key, null), cls);
    }

    private static void write(String key, Object value) {
        // apply writes in the background and returns at once, so these writes report no result.
        sp().edit().putString(key, GSON.toJson(value)).apply();
    }

    private static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Never null: with no stored user an empty one is returned.
     */
    public static UserVO queryUserVO() {
        UserVO userVO = read("userVO", UserVO.class);
        return userVO == null ? new UserVO() : userVO;
    }

    public static void insertOrUpdateUserVO(UserVO userVO) {
        write("userVO", userVO);
    }

    public static void deleteUserVO() {
        remove("userVO");
    }

    public static int queryCount() {
        // Returns 0 when no count was ever stored.
        return sp().getInt("count", 0);
    }

    public static void insertOrUpdateCount(int count) {
        sp().edit().putInt("count", count).apply();
    }

    public static void deleteCount() {
        remove("count");
    }

    public static String queryRegid() {
        // Returns an empty string when no id is stored.
        return sp().getString("regid", "");
    }

    public static void insertOrUpdateRegid(String regid) {
        sp().edit().putString("regid", regid).apply();
    }

    /**
     * The live user, or null before one is stored.
     */
    public static UserModel query() {
        return read("userModel", UserModel.class);
    }

    /**
     * Returns whether the user was stored.
     */
    public static boolean insertOrUpdate(UserModel userModel) {
        // Uses commit rather than apply, so the write finishes before returning and its result can
        // be reported; a null user stores nothing and returns false.
        return userModel != null && sp().edit().putString("userModel", GSON.toJson(userModel)).commit();
    }

    public static void delete() {
        remove("userModel");
    }

    public static void insertOrUpdateOrderVO(OrderVO orderVO) {
        write("orderVO", orderVO);
    }

    public static OrderVO queryOrderVO() {
        return read("orderVO", OrderVO.class);
    }
}
