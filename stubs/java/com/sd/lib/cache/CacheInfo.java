// Stand-in for the sd cache library's CacheInfo (not available): what a store is told about the cache it serves; the app's store reads nothing from it.
package com.sd.lib.cache;

public interface CacheInfo {
}
