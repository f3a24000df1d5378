/*
 * Turns cached objects into JSON bytes with one shared Gson instance and parses them back into the
 * requested class.
 */
package com.lanrorio.utils.cache;

import com.google.gson.Gson;
import com.sd.lib.cache.Cache;

/**
 * 自定义对象序列化
 */
public class GsonObjectConverter implements Cache.ObjectConverter
{
    private static final Gson GSON = new Gson();

    @Override
    public byte[] objectToByte(Object o)
    {
        // Both directions use the platform default charset, so the bytes round-trip on the same
        // device.
        return GSON.toJson(o).getBytes();
    }

    @Override
    public <T> T byteToObject(byte[] bytes, Class<T> type)
    {
        return GSON.fromJson(new String(bytes), type);
    }
}
