// Stand-in for the framework's list adapter base (library not available): inflates a layout per row, binds it and routes row clicks.
package com.fanwe.library.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bogokj.library.common.SDSelectManager;
import com.bogokj.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class SDSimpleAdapter<T> extends BaseAdapter implements View.OnClickListener {
    public interface ItemClickCallback<T> {
        void onClick(int position, T item, View view);
    }

    private final List<T> mData;
    private final Activity mActivity;
    private final Map<View, Integer> mPositions = new WeakHashMap<>();
    private SDSelectManager<T> mSelectManager;
    private ItemClickCallback<T> mItemClickCallback;

    public SDSimpleAdapter(List<T> listModel, Activity activity) {
        mData = listModel == null ? new ArrayList<T>() : listModel;
        mActivity = activity;
    }

    public abstract int getLayoutId(int position, View convertView, ViewGroup parent);

    public abstract void bindData(int position, View convertView, ViewGroup parent, T model);

    protected void onUpdateView(int position, View convertView, ViewGroup parent, T model) {
    }

    public Activity getActivity() {
        return mActivity;
    }

    public List<T> getData() {
        return mData;
    }

    public SDSelectManager<T> getSelectManager() {
        if (mSelectManager == null) {
            mSelectManager = new SDSelectManager<>();
            mSelectManager.setSelectCallback(new SDSelectManager.SelectCallback<T>() {
                @Override
                public void onSelectedChanged(T item, boolean selected) {
                    notifyDataSetChanged();
                }
            });
        }
        return mSelectManager;
    }

    public <V extends View> V get(int id, View convertView) {
        return ViewHolder.get(id, convertView);
    }

    public void updateData(int position) {
        notifyDataSetChanged();
    }

    public void setItemClickCallback(ItemClickCallback<T> callback) {
        mItemClickCallback = callback;
    }

    public void notifyItemClickCallback(int position, T item, View view) {
        if (mItemClickCallback != null) mItemClickCallback.onClick(position, item, view);
    }

    public void notifyItemLongClickCallback(int position, T item, View view) {
    }

    public void onItemClick(int position, T item, View v) {
        notifyItemClickCallback(position, item, v);
    }

    @Override
    public void onClick(View v) {
        Integer position = mPositions.get(v);
        if (position != null && position < mData.size()) {
            onItemClick(position, mData.get(position), v);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(getLayoutId(position, null, parent), parent, false);
        }
        mPositions.put(convertView, position);
        bindData(position, convertView, parent, mData.get(position));
        return convertView;
    }
}
