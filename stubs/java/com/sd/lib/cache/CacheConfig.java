// Stand-in for the sd cache library's CacheConfig (not available): the store and converters every cache uses.
package com.sd.lib.cache;

import android.content.Context;

public class CacheConfig {
    private static CacheConfig sConfig;

    final Cache.CacheStore diskCacheStore;
    final Cache.ObjectConverter objectConverter;
    final Cache.EncryptConverter encryptConverter;
    final Cache.ExceptionHandler exceptionHandler;

    private CacheConfig(Builder builder) {
        diskCacheStore = builder.diskCacheStore;
        objectConverter = builder.objectConverter;
        encryptConverter = builder.encryptConverter;
        exceptionHandler = builder.exceptionHandler;
    }

    public static synchronized void init(CacheConfig config) {
        sConfig = config;
    }

    static synchronized CacheConfig get() {
        if (sConfig == null) throw new IllegalStateException("CacheConfig.init() has not been called");
        return sConfig;
    }

    public static class Builder {
        private Cache.CacheStore diskCacheStore;
        private Cache.ObjectConverter objectConverter;
        private Cache.EncryptConverter encryptConverter;
        private Cache.ExceptionHandler exceptionHandler;

        public Builder setDiskCacheStore(Cache.CacheStore store) {
            diskCacheStore = store;
            return this;
        }

        public Builder setObjectConverter(Cache.ObjectConverter converter) {
            objectConverter = converter;
            return this;
        }

        public Builder setEncryptConverter(Cache.EncryptConverter converter) {
            encryptConverter = converter;
            return this;
        }

        public Builder setExceptionHandler(Cache.ExceptionHandler handler) {
            exceptionHandler = handler;
            return this;
        }

        public CacheConfig build(Context context) {
            return new CacheConfig(this);
        }
    }
}
