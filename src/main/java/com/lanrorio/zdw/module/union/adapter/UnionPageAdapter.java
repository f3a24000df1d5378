/*
 * Plain RecyclerView adapter that shows a name and an image for each entry of the list passed at
 * construction. onCreateViewHolder inflates union_person_pic, and the ViewHolder caches its two
 * views, so onBindViewHolder only sets the text and starts a Glide load for the position. The list
 * is kept by reference, so the caller's later changes show after a notify call.
 */
package com.lanrorio.zdw.module.union.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.vo.SxdRightersNameAndImgVO;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UnionPageAdapter extends RecyclerView.Adapter<UnionPageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list passed to the constructor; a null list makes getItemCount throw.
     */
    private List<SxdRightersNameAndImgVO> mRighersList;

    public UnionPageAdapter(Context context,
                           ArrayList<SxdRightersNameAndImgVO> data) {
        mContext = context;
        mRighersList = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            // The two views are looked up once per holder rather than on every bind.
            imageView = (ImageView) view.findViewById(R.id.righter_image);
            textView = (TextView) view.findViewById(R.id.righter_name);
        }
    }
    @Override
    public UnionPageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.union_person_pic, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UnionPageAdapter.ViewHolder holder, int position) {
        holder.textView.setText(mRighersList.get(position).getName());
        // Glide is bound to the context given in the constructor, not to the parent's context.
        Glide.with(mContext).load(mRighersList.get(position).getImgurl())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return mRighersList.size();
    }
}
