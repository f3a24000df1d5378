/*
 * Masks names and phone numbers for display: "Abc" becomes "A*", and "13812345678" becomes
 * "138****5678".
 */
package com.lanrorio.utils;

import android.text.TextUtils;

public class StringUtils {
    /**
     * 姓名脱敏
     * @param arg
     * @return
     */
    public static String nameString(String arg){
        if(TextUtils.isEmpty(arg)){
            return "";
        }
        String one = arg.substring(0,1);
        return String.format("%1$s*", one);
    }

    //手机号脱敏
    public static String phoneString(String arg){
        if (TextUtils.isEmpty(arg)){
            return "";
        }
        if (arg.length() < 11){
            // Non-empty input shorter than 11 characters gives a single space, not "".
            return " ";
        }else {
            arg = arg.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return arg;
    }

}
