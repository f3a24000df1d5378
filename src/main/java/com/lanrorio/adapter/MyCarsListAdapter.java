/*
 * Creates a MyCarsListHolder for each row of a list of UserVO items; the holder does the binding.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.MyCarsListHolder;
import com.lanrorio.vo.UserVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyCarsListAdapter extends RecyclerArrayAdapter<UserVO> {
    /**
     * Holds only the most recently created holder, because each OnCreateViewHolder call replaces
     * it.
     */
    private MyCarsListHolder myCarsListHolder;
    public MyCarsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        myCarsListHolder=new MyCarsListHolder(parent,getContext());
        return myCarsListHolder;
    }

    /**
     * Adds nothing to the base behavior beyond calling super.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
}
