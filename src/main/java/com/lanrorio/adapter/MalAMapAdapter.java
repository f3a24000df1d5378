/*
 * Supplies MalAMapHolder views for a list of ShopMode items in a RecyclerArrayAdapter; the holder
 * does the binding.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.MalAMapHolder;
import com.lanrorio.model.ShopMode;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MalAMapAdapter extends RecyclerArrayAdapter<ShopMode> {
    public MalAMapAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is made for each view, whatever the viewType, and is given this adapter so
        // it can reach the adapter from inside the holder.
        MalAMapHolder categoryNewsHolder = new MalAMapHolder(parent,getContext());
        categoryNewsHolder.setSNewsCommonAdapter(this);
        return categoryNewsHolder;
    }
}
