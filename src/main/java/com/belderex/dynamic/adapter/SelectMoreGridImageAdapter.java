/*
 * Adds nothing to GridImageAdapter, so it shows the same grid, add cell and delete buttons.
 */
package com.belderex.dynamic.adapter;

import android.content.Context;

/**
 * The picked-images grid of the post publisher, where several images are picked at once.
 */
public class SelectMoreGridImageAdapter extends GridImageAdapter {

    public SelectMoreGridImageAdapter(Context context, onAddPicClickListener listener) {
        super(context, listener);
    }
}
