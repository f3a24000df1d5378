/*
 * Wraps a lazily created disk cache in a process-wide singleton and stores, reads and removes
 * objects looked up by their class.
 */
package com.lanrorio.utils.cache;

import com.sd.lib.cache.Cache;
import com.sd.lib.cache.FCache;

public class SDCacheUtils {

    private SDCacheUtils() {
    }

    private static SDCacheUtils instance;

    public static SDCacheUtils getInstance() {
        if (instance == null) {
            synchronized (SDCacheUtils.class) {
                // The second null check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null) {
                    instance = new SDCacheUtils();
                }
            }
        }
        return instance;
    }

    private Cache mCache;

    public Cache getCache() {
        // Built on first use with the memory layer and encryption turned off, so every read and
        // write goes to disk.
        if (mCache == null) {
            mCache = FCache.disk();
            mCache.setMemorySupport(false);
            mCache.setEncrypt(false);
        }
        return mCache;
    }

    /**
     * 存储Object
     */
    public boolean put(Object object) {
        // 缓存到磁盘
        return getCache().cacheObject().put(object);
    }

    /**
     * 获取存储的Object
     */
    public <T> T get(Class<T> tClass) {
        // Looks up the entry by the class passed, so callers must pass the same class they stored.
        return getCache().cacheObject().get(tClass);
    }

    /**
     * 移除数据
     */
    public <T> boolean removeObject(Class<T> typeClass) {
        return getCache().cacheObject().remove(typeClass);
    }

}
