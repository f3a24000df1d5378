/*
 * Adapts OrderVO items for an easyrecyclerview list made of BisnessReplyHolder rows, and gives
 * each holder the readonly value passed to the constructor. Every holder it creates is kept, so
 * changeVis can call updateVis on all of them. The click listener is handed to a holder each time
 * its view attaches to the window, so a listener set later still reaches rows as they reattach.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.lanrorio.adapter.viewholder.BisnessReplyHolder;
import com.lanrorio.vo.OrderVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BisnessReplyAdapter extends RecyclerArrayAdapter<OrderVO> {

    /**
     * Refers only to the most recently created holder.
     */
    private BisnessReplyHolder replyHolder;

    /**
     * Grows by one for each created holder and is never trimmed.
     */
    private final List<BisnessReplyHolder> replyHolders = new ArrayList<>();

    String readonly;

    /**
     * May be null; a null value is still passed to each holder on attach.
     */
    private BisnessReplyHolder.OnItemClickListener onItemClick;

    public BisnessReplyAdapter(Context context,String readonly) {
        super(context);
        this.readonly = readonly;
    }

    public void setOnItemClickListener(BisnessReplyHolder.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every created holder is kept, so changeVis reaches all of them.
        replyHolder =  new BisnessReplyHolder(parent,getContext(),readonly);
        replyHolders.add(replyHolder);
        return replyHolder;
    }

    /**
     * Does nothing if no holder has been created yet.
     */
    public void changeVis () {
        for (BisnessReplyHolder h : replyHolders) {
            h.updateVis();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Only BisnessReplyHolder instances receive the listener; other holder types are passed
        // straight to the base class.
        if (holder instanceof BisnessReplyHolder) {
            ((BisnessReplyHolder) holder).setOnItemClickListener(onItemClick);
        }
        super.onViewAttachedToWindow(holder);
    }
}
