/*
 * Fills comment rows from a list of comment objects. Each row shows the commenter's avatar, name,
 * date, a row of star icons and the comment text. The list passed in is kept by reference, so the
 * row count follows later changes to it once the adapter is notified. onBindViewHolder rebuilds
 * the star row on every bind because holders are reused.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.view.FlowLayout;
import com.lanrorio.vo.UniversalEnterancePageCommentVO;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UniversalEnterancePageCommentAdapter extends RecyclerView.Adapter<UniversalEnterancePageCommentAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed in. It is not a copy.
     */
    private List<UniversalEnterancePageCommentVO> allcommentInfo;
    private Context mContext;

    public UniversalEnterancePageCommentAdapter(Context context, ArrayList<UniversalEnterancePageCommentVO> data) {
        mContext = context;
        allcommentInfo = data;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public FlowLayout textViewForStar;
        public ImageView imageViewForUserImg;
        public TextView textViewForUserName;
        public TextView textViewForDate;
        public TextView textViewForComment;
        public ViewHolder(View itemView) {
            super(itemView);
            imageViewForUserImg = (ImageView) itemView.findViewById(R.id.commenterimg);
            textViewForUserName = (TextView) itemView.findViewById(R.id.commentername);
            textViewForDate = (TextView) itemView.findViewById(R.id.commentdate);
            textViewForStar = (FlowLayout) itemView.findViewById(R.id.starLayout);
            textViewForComment = (TextView) itemView.findViewById(R.id.comment);

        }
    }

    @Override
    public UniversalEnterancePageCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.universal_enterance_page_comment, parent, false);

        return new UniversalEnterancePageCommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UniversalEnterancePageCommentAdapter.ViewHolder holder, final int position) {

        UniversalEnterancePageCommentVO data =allcommentInfo.get(position);
        // With no head image, the recycled ImageView is cleared so the previous row's picture
        // is not shown.
        if (allcommentInfo.get(position).getHeadimg() != null) {//有头像时才加载
            String imgName = data.getHeadimg();
            // The stored head image name is appended to a fixed base URL.
            String timgurl= "https://media-bucket.example/" + imgName;
            Glide.with(mContext)
                    .load(timgurl)
                    .into(holder.imageViewForUserImg);
        } else {
            Glide.with(mContext)
                    .load((String) null)
                    .into(holder.imageViewForUserImg);
        }
        holder.textViewForUserName.setText(data.getUsername());
        holder.textViewForDate.setText(data.getDate());
        // This is the fallback star count. A star value of "4" gives four icons, while "abc" or
        // null makes parseInt throw NumberFormatException and leaves three.
        int i = 3;
        //获取评论星级，解析失败时默认3颗星
        String ind = data.getStar();
        try {
            i = Integer.parseInt(ind);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Reused rows still hold the previous comment's stars. Without clearing them, the icons
        // would pile up.
        holder.textViewForStar.removeAllViews();
        // A zero or negative parsed value adds no stars. There is no upper limit, so "20" inflates
        // twenty icons.
        for (int j = 0; j < i; j++) {

            // Each star is a separately inflated stat_view, parented to the row when added.
            ImageView viewStars = (ImageView) View.inflate(holder.textViewForStar.getContext(), R.layout.stat_view, null);
            holder.textViewForStar.addView(viewStars);
        }

        holder.textViewForComment.setText(data.getComment());

    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list.
        return allcommentInfo.size();
    }
}
