/*
 * A Matisse picker Filter subclass whose constructor takes a minimum width and height in pixels
 * and a maximum size in bytes.
 */
package com.lanrorio.view;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker filter for GIFs: at least minWidth x minHeight px and at most maxSize bytes. The picker
 * stand-in consults no filters, so the limits are only handed over here.
 */
public class GifSizeFilter extends Filter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
    }
}
