/*
 * Shows a RecyclerView of cover images, one per CoverpageVO, each loaded with Glide from its
 * picture URL. Tapping an image opens a user screen for that entry's mobile value. The list is
 * held by reference, so caller changes show after the usual notify calls, and its size sets the
 * item count.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.CoverpageVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CoverpageAdapter extends RecyclerView.Adapter<CoverpageAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Backs every position and is stored as given, so it must stay non-null and in step with
     * notifications.
     */
    private List<CoverpageVO> mIconList;

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImage;

        public ViewHolder(View view) {
            super(view);
            // Caches the image view so binding does not search the layout again.
            iconImage = (ImageView)view.findViewById(R.id.icon_image);
        }

    }

    public CoverpageAdapter(List <CoverpageVO> mIconList, Context mContext) {
        this.mContext = mContext;
        this.mIconList = mIconList;
    }

    @Override
    public CoverpageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coverpage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CoverpageAdapter.ViewHolder holder, int position) {

        final CoverpageVO icon = mIconList.get(position);
        RequestOptions options = new RequestOptions();
        // ic_head serves both while loading and when the load fails.
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);
        Glide.with(mContext).load(icon.getPicurl()).apply(options).into(holder.iconImage);
        // A new listener is set on every bind, replacing the one from the holder's previous
        // position, and it captures this position's item.
        holder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item's mobile value and the fixed code "3" through IntentUtils.
                IntentUtils.startUserActivity(mContext, icon.getMobile(), "3");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIconList.size() ;
    }

}
