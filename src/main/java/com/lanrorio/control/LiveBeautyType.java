/*
 * Maps beauty-filter type codes to their display labels.
 */
package com.lanrorio.control;

public class LiveBeautyType {

    public final static int BEAUTY = 1;//美颜
    public final static int WHITEN = 2;//美白

    /**
     * 获取美颜样式名称
     * @param type 美颜样式
     */
    public static String getName(int type) {
        // Codes other than BEAUTY and WHITEN, such as 0 or 3, fall through and return an empty
        // string.
        switch (type) {
            case BEAUTY:
                return "美颜";
            case WHITEN:
                return "美白";
        }
        return "";
    }

}
