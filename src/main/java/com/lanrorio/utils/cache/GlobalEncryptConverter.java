/*
 * Passes cache bytes through unchanged in both directions, so encrypting and then decrypting gives
 * back the same array.
 */
package com.lanrorio.utils.cache;

import com.sd.lib.cache.Cache;

/**
 * 全局加密解密转换器
 */
public class GlobalEncryptConverter implements Cache.EncryptConverter
{

    @Override
    public byte[] decrypt(byte[] bytes)
    {
        return bytes;
    }

    @Override
    public byte[] encrypt(byte[] bytes)
    {
        return bytes;
    }
}
