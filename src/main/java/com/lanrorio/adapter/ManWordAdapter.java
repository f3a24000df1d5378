/*
 * Keeps a list of ManWorkVO items for a RecyclerArrayAdapter, each shown by a ManWorkHolder that
 * receives this adapter and the edit flag. getViewType labels items MAN_WORK or ACCESSORY.
 * addData, updateData and removeData change the list and then refresh every row.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.ManWorkHolder;
import com.lanrorio.vo.AccessoryVO;
import com.lanrorio.vo.ManWorkVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ManWordAdapter extends RecyclerArrayAdapter<ManWorkVO> {
    /**
     * View type returned for ManWorkVO items. OnCreateViewHolder builds the same holder whatever
     * type is passed.
     */
    public static final int MAN_WORK=0X00;
    public static final int ACCESSORY = 0X01;

    /**
     * Fixed at construction and passed to every holder this adapter creates.
     */
    private boolean editAble=false;

    public ManWordAdapter(Context context,boolean editAble) {
        super(context);
        this.editAble=editAble;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ManWorkHolder complaintHolder = new ManWorkHolder(parent, getContext(), this,editAble);
        return complaintHolder;
    }


    @Override
    public int getViewType(int position) {
        // ManWorkVO is checked first, so an item passing that test gets MAN_WORK even if it is
        // also an AccessoryVO. A null item matches neither check and takes the base class's type.
        Object obj=getAllData().get(position);
        if(obj instanceof ManWorkVO){
            return MAN_WORK;
        }else if(obj instanceof AccessoryVO){
            return ACCESSORY;
        }
        return super.getViewType(position);
    }

    /**
     * The item always goes to index 0, the head of the list, whatever position is passed; the
     * whole list is then redrawn.
     */
    public void addData(int position,ManWorkVO data){
        insert(data,0);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at position, then redraws every row.
     */
    public void updateData(int position,ManWorkVO data){
        update(data,position);
        notifyDataSetChanged();
    }

    /**
     * After removing the item at position, notifyItemRemoved signals the removal and
     * notifyDataSetChanged then redraws all rows.
     */
    public void removeData(int position){
        remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
