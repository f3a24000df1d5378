/*
 * Shows one points-history row, with the action, its date-time and the points amount, in the
 * item_accumulatepoints layout. setData copies the three values into text views and turns empty
 * strings into blanks.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.AccumulatepointsinfoVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class AccumulatepointListHolder extends BaseViewHolder<AccumulatepointsinfoVO> {

    private Context mContext;
    TextView tvAction;
    TextView tvDatetime;
    TextView tvAccumulatepoints;

    public void setmContext(Context context) {
        this.mContext = context;
    }

    public AccumulatepointListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_accumulatepoints);
        setmContext(context);
        tvAction = (TextView) $(R.id.tv_action);
        tvDatetime = (TextView) $(R.id.tv_datetime);
        tvAccumulatepoints = (TextView) $(R.id.tv_accumulatepoints);
    }

    @Override
    public void setData(AccumulatepointsinfoVO item) {
        tvAction.setText(StringUtil.isEmpty(item.getAction()) ? "" : item.getAction());
        tvDatetime.setText(StringUtil.isEmpty(item.getDatetime()) ? "" : item.getDatetime());
        // Appending an empty string turns the points value into text, so setText receives a
        // CharSequence.
        tvAccumulatepoints.setText(item.getAccumulatepoints() + "");
    }
}
