/*
 * Lists schools, creating each row as a SchoolHolder built from the parent and the adapter's
 * context. Item click listeners go straight to the base adapter.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.SchoolHolder;
import com.lanrorio.vo.SchoolVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SchoolAdapter extends RecyclerArrayAdapter<SchoolVO> {
    public SchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolHolder(parent,getContext());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }
}
