/*
 * Lists products the user already acts as agent for, building a ProductAgentedHolder for every row
 * whatever its view type. The attach override only passes through to the base class.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.ProductAgentedHolder;
import com.lanrorio.vo.ProductVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 已代理产品
 */
public class ProductAgentedAdapter extends RecyclerArrayAdapter<ProductVO> {
    /**
     * Replaced on every OnCreateViewHolder call, so it refers only to the most recently created
     * holder.
     */
    private ProductAgentedHolder productAgentedHolder ;

    public ProductAgentedAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                productAgentedHolder = new ProductAgentedHolder(parent, getContext());
                return productAgentedHolder;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
}
