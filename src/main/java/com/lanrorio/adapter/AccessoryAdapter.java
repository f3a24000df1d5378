/*
 * Backs a list of AccessoryVO rows, all drawn by AccessoryHolder using the edit flag given at
 * construction. It offers add, update and remove helpers that change the data and then refresh the
 * list. getViewType tags rows holding a ManWorkVO as MAN_WORK and other AccessoryVO rows as
 * ACCESSORY.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.AccessoryHolder;
import com.lanrorio.vo.AccessoryVO;
import com.lanrorio.vo.ManWorkVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 商家详情选择工时、配件adapter
 *
 */

public class AccessoryAdapter extends RecyclerArrayAdapter<AccessoryVO> {

    public static final int MAN_WORK = 0;
    public static final int ACCESSORY = 1;
    /**
     * Passed unchanged to every holder the adapter creates; the adapter itself never reads it.
     */
    private int editAble;

    public AccessoryAdapter(Context context, int editAble) {
        super(context);
        this.editAble = editAble;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        AccessoryHolder accessoryHolder = new AccessoryHolder(parent, getContext(), this, editAble);

        return accessoryHolder;
    }

    @Override
    public int getViewType(int position) {
        // ManWorkVO is tested first, so it decides the type for any object that is an instance of
        // both classes.
        Object object = getAllData().get(position);
        if (object instanceof ManWorkVO) {
            return MAN_WORK;
        } else if(object instanceof AccessoryVO){
            return ACCESSORY;
        }
        return super.getViewType(position);
    }

    // new items always go to the top of the list
    public void addData(int position,AccessoryVO vo){
        insert(vo,0);
        notifyDataSetChanged();
    }
    public void updateData(int position,AccessoryVO vo){
        // Replaces the item at position in place, then redraws the whole list.
        update(vo,position);
        notifyDataSetChanged();
    }
    public void removeData(int position){
        remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
