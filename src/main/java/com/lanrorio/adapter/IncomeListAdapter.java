/*
 * Feeds IncomeVO items to an EasyRecyclerView array adapter, creating each row as an
 * IncomeListHolder built from the parent and the adapter's context.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.IncomeListHolder;
import com.lanrorio.vo.IncomeVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class IncomeListAdapter extends RecyclerArrayAdapter<IncomeVO> {

    /**
     * Keeps only the holder created most recently; each OnCreateViewHolder call overwrites it.
     */
    private IncomeListHolder incomeListHolder;

    public IncomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        incomeListHolder=new IncomeListHolder(parent,getContext());
        return incomeListHolder;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder viewHolder) {
        // Adds nothing beyond the base behaviour.
        super.onViewAttachedToWindow(viewHolder);
    }

}
