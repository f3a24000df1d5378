// Stand-in for the framework's RecyclerView adapter base (library not available): inflates a layout per item and binds it.
package com.fanwe.library.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fanwe.library.adapter.viewholder.SDRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SDSimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SDRecyclerViewHolder<T>> {
    private final List<T> mData;
    private final Activity mActivity;

    public SDSimpleRecyclerAdapter(List<T> itemList, Activity activity) {
        mData = itemList == null ? new ArrayList<T>() : itemList;
        mActivity = activity;
    }

    public SDSimpleRecyclerAdapter(Activity activity) {
        this(null, activity);
    }

    public abstract int getLayoutId(ViewGroup parent, int viewType);

    public abstract void onBindData(SDRecyclerViewHolder<T> holder, int position, T model);

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public SDRecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SDRecyclerViewHolder<>(LayoutInflater.from(mActivity).inflate(getLayoutId(parent, viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(SDRecyclerViewHolder<T> holder, int position) {
        onBindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
