// Stand-in for the sd cache library's Cache API (not published anywhere we can fetch): object storage on a pluggable store.
package com.sd.lib.cache;

public interface Cache {
    interface CacheStore {
        boolean putCache(String key, byte[] bytes, CacheInfo info);

        byte[] getCache(String key, Class<?> cacheClazz, CacheInfo info);

        boolean removeCache(String key, CacheInfo info);

        boolean containsCache(String key, CacheInfo info);
    }

    interface ObjectConverter {
        byte[] objectToByte(Object object);

        <T> T byteToObject(byte[] bytes, Class<T> clazz);
    }

    interface EncryptConverter {
        byte[] encrypt(byte[] bytes);

        byte[] decrypt(byte[] bytes);
    }

    interface ExceptionHandler {
        void onException(Exception e);
    }

    /** Stores one object per class, keyed by the class. */
    interface ObjectCache {
        boolean put(Object object);

        <T> T get(Class<T> clazz);

        <T> boolean remove(Class<T> clazz);
    }

    void setMemorySupport(boolean support);

    void setEncrypt(boolean encrypt);

    ObjectCache cacheObject();
}
