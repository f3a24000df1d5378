package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.BisnessReplyHolder;
import com.lanrorio.vo.OrderVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * List adapter for orders; readonly is passed unchanged to every holder it creates.
 */
public class BisnessReplyAdapter extends RecyclerArrayAdapter<OrderVO> {

    private BisnessReplyHolder replyHolder;

    String readonly;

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
        // Only the most recently created holder is kept, so changeVis and the listener update
        // reach that holder alone.
        replyHolder =  new BisnessReplyHolder(parent,getContext(),readonly);
        return replyHolder;
    }

    /**
     * Throws if no holder has been created yet.
     */
    public void changeVis () {
        replyHolder.updateVis();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // The listener is set again on every attach, so a listener changed later is still picked
        // up.
        replyHolder.setOnItemClickListener(onItemClick);
        super.onViewAttachedToWindow(holder);
    }
}
