/*
 * Builds PropertyValuesHolder objects for the View properties rotation, translationX/Y and
 * scaleX/Y, so several can be combined in one ObjectAnimator.ofPropertyValuesHolder call on a
 * view.
 */
package com.lanrorio.utils;

import android.animation.PropertyValuesHolder;

/**
 * 属性动画工具类
 */
public class AnimatorUtils {
    /**旋转*/
    public static final String ROTATION = "rotation";
    /**水平偏移*/
    public static final String TRANSLATION_X = "translationX";
    /**垂直偏移*/
    public static final String TRANSLATION_Y = "translationY";
    /**水平缩放*/
    public static final String SCALE_X = "scaleX";
    /**垂直缩放*/
    public static final String SCALE_Y = "scaleY";

    //不允许实例化
    private AnimatorUtils() {}

    /**
     * 旋转动画
     */
    public static PropertyValuesHolder rotation(float... values){
        // Values are float keyframes: rotation(0f, 360f) turns a full circle, while a single value
        // animates from the view's current rotation to that value.
        return PropertyValuesHolder.ofFloat(ROTATION, values);
    }

    /**
     * 水平偏移动画
     */
    public static PropertyValuesHolder translationX(float... values){
        return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
    }

    /**
     * 垂直偏移动画
     */
    public static PropertyValuesHolder translationY(float... values){
        return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
    }

    /**
     * 水平缩放动画
     */
    public static PropertyValuesHolder scaleX(float... values){
        return PropertyValuesHolder.ofFloat(SCALE_X, values);
    }

    /**
     * 垂直缩放动画
     */
    public static PropertyValuesHolder scaleY(float... values){
        return PropertyValuesHolder.ofFloat(SCALE_Y, values);
    }


}
