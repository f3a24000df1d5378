/*
 * Displays TribuneVO items in an EasyRecyclerView list. Each item's view type comes from its
 * MultiItemEntity type. Only the video type has a holder. Each VideoViewHolder receives the
 * context, the type value, a reference back to this adapter and the click listener.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.VideoViewHolder;
import com.lanrorio.vo.TribuneVO;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class NewsCommonAdapter extends RecyclerArrayAdapter<TribuneVO> {

    /**
     * Returned for items that do not implement MultiItemEntity; OnCreateViewHolder has no case for
     * it.
     */
    public static final int DEFAULT_VIEW_TYPE = -1;
    public static final int NEWS_VIDEO = 0;
    public static final int NEWS_THREE_PHOTO = 1;

    private VideoViewHolder.OnItemClickListener onItemClickListener;

    /**
     * Passed unchanged into every VideoViewHolder; the one-argument constructor leaves it at 100.
     */
    private int type = 100 ;
    public NewsCommonAdapter(Context context) {
        super(context);
    }

    public NewsCommonAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * The listener is copied into each holder when that holder is created, so it must be set
     * before the list first creates rows; holders that already exist keep the old listener.
     */
    public void setOnItemClickListener(VideoViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if(item instanceof MultiItemEntity)
            return ((MultiItemEntity) item).getItemType();
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than NEWS_VIDEO, including NEWS_THREE_PHOTO and DEFAULT_VIEW_TYPE,
        // throws InvalidParameterException. The list may therefore hold only items whose type is
        // 0.
        switch (viewType){
            case NEWS_VIDEO:
                VideoViewHolder videoViewHolder = new VideoViewHolder(parent, getContext(),type);
                videoViewHolder.setSNewsCommonAdapter(this);
                videoViewHolder.setOnItemClickListener(onItemClickListener);
                return videoViewHolder;

            default:
                throw new InvalidParameterException();
        }
    }
}
