/*
 * Backs the cache library's store with the default MMKV instance, keeping raw byte arrays under
 * string keys and ignoring the class and info arguments.
 */
package com.lanrorio.utils.mmkv;

import android.content.Context;

import com.sd.lib.cache.Cache;
import com.sd.lib.cache.CacheInfo;
import com.tencent.mmkv.MMKV;

/**
 * MMKV存储
 */
public class MMKVCacheStore implements Cache.CacheStore {
    private final MMKV mMMKV;

    public MMKVCacheStore(Context context) {
        // MMKV must be initialized before defaultMMKV can be called.
        MMKV.initialize(context);
        mMMKV = MMKV.defaultMMKV();
    }

    @Override
    public boolean putCache(String key, byte[] bytes, CacheInfo info) {
        return mMMKV.encode(key, bytes);
    }

    @Override
    public byte[] getCache(String key, Class<?> cacheClazz, CacheInfo info) {
        return mMMKV.decodeBytes(key);
    }

    @Override
    public boolean removeCache(String key, CacheInfo info) {
        // Reports success whether or not the key existed.
        mMMKV.remove(key);
        return true;
    }

    @Override
    public boolean containsCache(String key, CacheInfo info) {
        return mMMKV.contains(key);
    }
}
