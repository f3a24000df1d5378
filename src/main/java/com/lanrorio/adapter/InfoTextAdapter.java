/*
 * Supplies rows to a rolling text view from a list of barrage beans, one row per bean, each
 * showing that bean's content text.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.view.barrageview.BarrageViewBean;

import java.util.List;

public class InfoTextAdapter extends RollingTextAdapter {

    private List<BarrageViewBean> data ;
    public InfoTextAdapter(List<BarrageViewBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list is stored as passed in, so later changes to it change this count.
        return data.size();
    }

    @Override
    public View getView(Context context, View view, int position) {

        // A fresh row is inflated on every call and the passed view is ignored, so no row is
        // reused.
        View rootView = View.inflate(context, R.layout.item_info_text_view, null);
        TextView textView = (TextView)rootView.findViewById(R.id.tvInfo);
        textView.setText(data.get(position).getContent());
        return rootView;
    }
}
