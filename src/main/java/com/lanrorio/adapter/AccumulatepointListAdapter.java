/*
 * Lists AccumulatepointsinfoVO point records, each in an AccumulatepointListHolder.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.AccumulatepointListHolder;
import com.lanrorio.vo.AccumulatepointsinfoVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 商家积分列表
 */

public class AccumulatepointListAdapter extends RecyclerArrayAdapter<AccumulatepointsinfoVO> {
    /**
     * Holds only the most recently created holder, because each call to OnCreateViewHolder
     * overwrites it.
     */
    private AccumulatepointListHolder accumulatepointListHolder;

    public AccumulatepointListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is built for each created view, using the adapter's context.
        accumulatepointListHolder = new AccumulatepointListHolder(parent, getContext());
        return accumulatepointListHolder;
    }

    /**
     * Only forwards to the superclass, so item clicks behave exactly as in RecyclerArrayAdapter.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
