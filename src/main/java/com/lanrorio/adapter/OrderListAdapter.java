/*
 * Lists repair orders as OrderVO rows, using an OrderListHolder for every row whatever its view
 * type. Apart from building holders, it relies on RecyclerArrayAdapter.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.OrderListHolder;
import com.lanrorio.vo.OrderVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 *  维修单列表页
 */
public class OrderListAdapter extends RecyclerArrayAdapter<OrderVO> {
    /**
     * Replaced on each OnCreateViewHolder call, so it refers only to the most recently created
     * holder.
     */
    private OrderListHolder orderListHolder ;
    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                orderListHolder = new OrderListHolder (parent, getContext());
                return orderListHolder;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
}
