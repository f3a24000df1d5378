/*
 * Supplies the thumbnail cells for a grid of a technician post's media. getView inflates the cell
 * layout only when no recycled view is given, and caches its two image views in a tagged holder.
 * It then loads the entry's path with a rounded transform. Type 2 entries show a play badge and a
 * video frame, and all other types show a plain image.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.model.PostPictureVideoList;
import com.lanrorio.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TechnicianDetailsGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<PostPictureVideoList> mDataList;

    public TechnicianDetailsGridViewAdapter(Context mContext, List<PostPictureVideoList> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in. Changes to that list appear only after the grid is
        // told its data changed.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first use of a cell inflates the layout and stores the holder as its tag. Later
        // calls read the tag and skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.technician_details_gridview_img_layout, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.technician_details_grid_img);
            holder.imgPlay = (ImageView) convertView.findViewById(R.id.technician_details_grid_img_play);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 8));
        // The badge is set in both branches because a recycled cell may come from a video entry.
        // Videos use the frame two seconds (2000000 microseconds) in.
        if (mDataList.get(position).getType() == 2){
            holder.imgPlay.setVisibility(View.VISIBLE);
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(2000000).centerCrop())
                    .load(mDataList.get(position).getPath())
                    .apply(options)
                    .into(holder.imageView);
        }else {
            holder.imgPlay.setVisibility(View.GONE);
            Glide.with(mContext).load(mDataList.get(position).getPath()).apply(options).into(holder.imageView);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView imgPlay;

    }
}
