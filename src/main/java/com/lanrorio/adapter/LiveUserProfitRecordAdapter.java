/*
 * Binds withdrawal records to item_live_profit_record rows. Each row shows the amount in yuan,
 * plus a state text and a time that both depend on the record's is_pay status.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.model.GainRecordModel;
import com.fanwe.library.adapter.SDSimpleAdapter;

import java.util.List;

/**
 * 收益记录列表数据适配器
 *
 */
public class LiveUserProfitRecordAdapter extends SDSimpleAdapter<GainRecordModel> {
    public LiveUserProfitRecordAdapter(List<GainRecordModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_live_profit_record;
    }


    @Override
    public void bindData(final int position, View convertView, final ViewGroup parent, final GainRecordModel model) {

        TextView tv_money = get(R.id.tv_money, convertView);
        TextView tv_time = get(R.id.tv_time, convertView);
        TextView tv_state = get(R.id.tv_state, convertView);

        // is_pay drives both the state text and which timestamp is shown, so the two helpers below
        // must agree on the value 3.
        int status = model.getIs_pay();

        // The amount is shown as-is with the yuan suffix; for example, 100 becomes 100元.
        tv_money.setText(model.getMoney() + "元");
        tv_state.setText(getRecordState(status));
        tv_time.setText(getRecordTime(status, model));
    }

    /**
     * Status 3 shows pay_time; any other status, including 0, shows create_time.
     */
    private String getRecordTime(int status, GainRecordModel model) {
        if (status == 3) {
            //提现成功
            return model.getPay_time();
        }
        return model.getCreate_time();
    }

    /**
     * Only status 3 reads 提现成功 (withdrawal succeeded); every other value reads 兑换中 (exchange in
     * progress).
     */
    private String getRecordState(int status) {
        if (status == 3) {
            return "提现成功";
        }
        return "兑换中";
    }
}
