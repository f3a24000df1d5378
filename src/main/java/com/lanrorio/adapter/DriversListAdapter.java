/*
 * Array-backed EasyRecyclerView adapter for UserVO rows. Each new row gets a DriversListHolder
 * built from the parent and the context, and binding is left to that holder.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.DriversListHolder;
import com.lanrorio.vo.UserVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DriversListAdapter extends RecyclerArrayAdapter<UserVO> {

    /**
     * Holds only the holder made most recently, since each creation overwrites it.
     */
    private DriversListHolder driversListHolder;

    public DriversListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        driversListHolder = new DriversListHolder(parent, getContext());
        return driversListHolder;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Only defers to the base class.
        super.onViewAttachedToWindow(holder);
    }
}
