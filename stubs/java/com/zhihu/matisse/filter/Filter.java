// Stand-in for Matisse's Filter: the library is not served for android.support. The stand-in picker shows no grid,
// so filters are kept by the caller's classes but not consulted.
package com.zhihu.matisse.filter;

public abstract class Filter {
    public static final int K = 1024;
}
