/*
 * City subtype whose constructor always passes the fixed label 热门城市 as City's third argument.
 */
package com.lanrorio.indexlist.model;

/**
 * 热门城市
 */
public class HotCity extends City{

    public HotCity(String name,String code,String pinyin) {
        super(name, code, "热门城市",pinyin);
    }

}
