/*
 * Logs each exception that the cache library reports at error level, tagged with this class's
 * simple name, without rethrowing it.
 */
package com.lanrorio.utils.cache;

import com.sd.lib.cache.Cache;
import com.socks.library.KLog;

/**
 * 全局异常处理
 */
public class GlobalExceptionHandler implements Cache.ExceptionHandler {

    @Override
    public void onException(Exception e) {
        String tag = GlobalExceptionHandler.class.getSimpleName();
        KLog.e(tag, String.valueOf(e));
    }
}
