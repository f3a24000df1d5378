/*
 * Base of the RecyclerView adapters here: it keeps the context and a row list that subclasses read
 * when binding, and reports the row count from that list; setData swaps the rows and redraws the
 * whole list.
 */
package com.lanrorio.adapter.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the home-page list adapters: holds the context and the rows; setData replaces the rows.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> data = new ArrayList<>();

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getItemCount and data.get never see null; a given
        // list is kept as is, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    protected Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
