/*
 * Shows a list of points records, building each row from the item_score_detail layout. For every
 * PointsEntity, convert writes the action, the creation time and the score into the row's three
 * text views. The holder fills those views through ButterKnife when it is created.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.PointsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GradeAdapter extends BaseQuickAdapter<PointsEntity, GradeAdapter.ViewHolder> {

    public GradeAdapter() {
        super(R.layout.item_score_detail);
    }

    @Override
    protected void convert(ViewHolder holder, PointsEntity item) {
        String action = item.getAction();
        String createtime = item.getCreatetime();
        String score = item.getScore();
        // The score string is shown as received, between a plus sign and a 分 suffix; for example a
        // score of "5" shows as "+5分".
        holder.tvFen.setText("+" + score + "分");
        holder.tvTime.setText(createtime);
        holder.tvTitle.setText(action);
    }

    public class ViewHolder extends BaseViewHolder {


        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvFen)
        TextView tvFen;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvTime, tvTitle and tvFen from the row view, which convert needs before it can
            // set their text.
            ButterKnife.bind(this, itemView);
        }
    }

}
