/*
 * Binds exchange rules to item_live_exchange_rule rows, showing each rule's diamond count and its
 * ticket amount followed by the app's ticket name. Row taps are reported through the base class's
 * item click callback.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.model.ExchangeModel;
import com.fanwe.library.adapter.SDSimpleAdapter;

import java.util.List;

/**
 * 收益兑换规则列表数据适配器
 *
 */
public class LiveUserProfitExchangeAdapter extends SDSimpleAdapter<ExchangeModel> {
    public LiveUserProfitExchangeAdapter(List<ExchangeModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_live_exchange_rule;
    }


    @Override
    public void bindData(final int position, View convertView, final ViewGroup parent, final ExchangeModel model) {
        TextView tv_diamonds = get(R.id.tv_diamonds, convertView);
        TextView tv_currency = get(R.id.tv_currency, convertView);

        // The diamond count is converted to text before it is set, so the number is not treated as
        // a resource id.
        tv_diamonds.setText(String.valueOf((model.getDiamonds())));
        // The ticket count and the name from AppRuntimeWorker.getTicketName() are joined with no
        // space; for example, 50 tickets shows as 50 followed directly by that name.
        tv_currency.setText(String.valueOf(model.getTicket()) + AppRuntimeWorker.getTicketName());

        // The click handler is reset on every bind, so a recycled row always reports its current
        // position and model.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClickCallback(position, model, v);
            }
        });
    }
}
