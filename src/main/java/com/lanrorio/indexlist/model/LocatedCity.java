/*
 * City subtype whose constructor always passes the fixed label 定位城市 as City's third argument.
 */
package com.lanrorio.indexlist.model;

/**
 * 定位城市
 */
public class LocatedCity extends City {

    public LocatedCity(String name,String code,String pinyin) {
        super(name, code,"定位城市",pinyin);
    }

}
