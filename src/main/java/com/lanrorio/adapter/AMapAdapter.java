/*
 * Supplies rows of AMapVO items to a RecyclerArrayAdapter list, and each row is drawn by an
 * AMapHolder.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.AMapHolder;
import com.lanrorio.vo.AMapVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 事故补胎-地图
 *
 */
public class AMapAdapter extends RecyclerArrayAdapter<AMapVO> {
    public AMapAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Each new holder is given this adapter, so a row can reach back to the adapter that owns
        // it and to its data.
        AMapHolder newsCommonHolder = new AMapHolder(parent,getContext());
        newsCommonHolder.setSNewsCommonAdapter(this);
        return newsCommonHolder;
    }

}
