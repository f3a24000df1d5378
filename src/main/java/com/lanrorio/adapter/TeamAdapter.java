/*
 * Lists TeamEntity members as item_team rows showing the nickname, a partly masked mobile number
 * and the registration time. convert reads the raw fields and masks the phone through
 * getPrivacyPhone. It then decides, row by row, which of the three views are shown, and handles
 * the row at layout position 0 apart from the others. Text is written after visibility is set, so
 * hidden views still hold current values.
 */
package com.lanrorio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.vo.TeamEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeamAdapter extends BaseQuickAdapter<TeamEntity, TeamAdapter.ViewHolder> {

    public TeamAdapter() {
        super(R.layout.item_team);
    }

    @Override
    protected void convert(ViewHolder holder, TeamEntity item) {
        String mobile = item.getMobile();
        String nickname = item.getNickname();
        String regtime = item.getRegtime();
        String privacyPhone = getPrivacyPhone(mobile);
        // Row 0 hides all three fields, yet the phone check below can make tvPhone visible again;
        // other rows set name and time back to visible, since holders are recycled.
        if (holder.getLayoutPosition() == 0){
            holder.tvName.setVisibility(View.GONE);
            holder.tvPhone.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(privacyPhone)){
            holder.tvPhone.setVisibility(View.GONE);
        }else {
            holder.tvPhone.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(nickname);
        holder.tvPhone.setText(privacyPhone);
        holder.tvTime.setText(regtime);
    }

    /**
     * Numbers of 11 or more characters keep their first three and last four characters, with four
     * asterisks between them. So "12345678901" becomes "123****8901", and a 12-character number
     * loses five middle characters, not four. Null, empty and shorter values are returned
     * unchanged.
     */
    private String getPrivacyPhone(String mobile) {
        if(TextUtils.isEmpty(mobile)){
            return mobile;
        }
        if (mobile.length() >= 11) {
            String privacy = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
            return privacy;
        }
        return mobile;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
