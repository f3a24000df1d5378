// Stand-in for the sd cache library's FCache (not available): a cache over the configured disk store, with optional memory copy and encryption.
package com.sd.lib.cache;

import java.util.HashMap;
import java.util.Map;

public class FCache implements Cache, CacheInfo {
    private final CacheConfig mConfig = CacheConfig.get();
    private final Map<String, Object> mMemory = new HashMap<>();
    private boolean mMemorySupport;
    private boolean mEncrypt;

    public static Cache disk() {
        return new FCache();
    }

    @Override
    public void setMemorySupport(boolean support) {
        mMemorySupport = support;
        if (!support) mMemory.clear();
    }

    @Override
    public void setEncrypt(boolean encrypt) {
        mEncrypt = encrypt;
    }

    @Override
    public ObjectCache cacheObject() {
        return new ObjectCache() {
            @Override
            public boolean put(Object object) {
                String key = object.getClass().getName();
                try {
                    byte[] bytes = mConfig.objectConverter.objectToByte(object);
                    if (mEncrypt) bytes = mConfig.encryptConverter.encrypt(bytes);
                    boolean ok = mConfig.diskCacheStore.putCache(key, bytes, FCache.this);
                    if (ok && mMemorySupport) mMemory.put(key, object);
                    return ok;
                } catch (Exception e) {
                    handle(e);
                    return false;
                }
            }

            @Override
            public <T> T get(Class<T> clazz) {
                String key = clazz.getName();
                if (mMemorySupport && mMemory.containsKey(key)) return clazz.cast(mMemory.get(key));
                try {
                    byte[] bytes = mConfig.diskCacheStore.getCache(key, clazz, FCache.this);
                    if (bytes == null) return null;
                    if (mEncrypt) bytes = mConfig.encryptConverter.decrypt(bytes);
                    T object = mConfig.objectConverter.byteToObject(bytes, clazz);
                    if (mMemorySupport) mMemory.put(key, object);
                    return object;
                } catch (Exception e) {
                    handle(e);
                    return null;
                }
            }

            @Override
            public <T> boolean remove(Class<T> clazz) {
                mMemory.remove(clazz.getName());
                return mConfig.diskCacheStore.removeCache(clazz.getName(), FCache.this);
            }
        };
    }

    private void handle(Exception e) {
        if (mConfig.exceptionHandler != null) mConfig.exceptionHandler.onException(e);
    }
}
