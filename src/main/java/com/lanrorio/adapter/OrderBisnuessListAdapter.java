/*
 * Lists a parts supplier's repair orders as OrderVO rows. Every row, whatever its view type, uses
 * an OrderBisnessListHolder. Each holder gets the current long-click listener and a reference back
 * to this adapter. The two overrides only pass through to the base class.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.OrderBisnessListHolder;
import com.lanrorio.vo.OrderVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 配件商维修单列表页
 */
public class OrderBisnuessListAdapter extends RecyclerArrayAdapter<OrderVO> {
    /**
     * Overwritten on each OnCreateViewHolder call, so it refers only to the most recently created
     * holder.
     */
    private OrderBisnessListHolder orderBisnessListHolder;
    private OrderBisnessListHolder.OnItemLongClickListener onItemLongClickListener;
    public OrderBisnuessListAdapter(Context context) {
        super(context);
    }
    /**
     * Copied into holders when they are created, so set it before rows are first built; existing
     * holders keep the earlier value.
     */
    public void setOnItemLongClickListener(OrderBisnessListHolder.OnItemLongClickListener onItemLongClickListener){
        this.onItemLongClickListener=onItemLongClickListener;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // viewType is ignored, so every row uses the same holder type.
                orderBisnessListHolder = new OrderBisnessListHolder(parent, getContext());
                orderBisnessListHolder.setOnItemLongClickListener(onItemLongClickListener);
                orderBisnessListHolder.setAdapter(this);
                return orderBisnessListHolder;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
