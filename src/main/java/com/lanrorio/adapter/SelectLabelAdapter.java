/*
 * Binds selectable label models into a simple list adapter, one text view per row. The model's
 * selected flag drives the view's selected state, which picks both the selector background and the
 * state-list text colour. A row click is forwarded with its position and model to the base
 * adapter's item-click callback.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bogokj.library.drawable.SDDrawable;
import com.lanrorio.R;
import com.lanrorio.model.SelectLabelModel;
import com.fanwe.library.adapter.SDSimpleAdapter;

import java.util.List;

public class SelectLabelAdapter extends SDSimpleAdapter<SelectLabelModel> {
    public SelectLabelAdapter(List<SelectLabelModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_label;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final SelectLabelModel model) {
        TextView tv_label = get(R.id.tv_label, convertView);
        tv_label.setText(model.getLabel());
        tv_label.setBackgroundResource(R.drawable.selector_gray_blue_corner);
        // The first colour passed is black and the other three are white. getStateListColor
        // decides which view states they map to.
        tv_label.setTextColor(SDDrawable.getStateListColor(
                getActivity().getResources().getColor(R.color.black),
                getActivity().getResources().getColor(R.color.white),
                getActivity().getResources().getColor(R.color.white),
                getActivity().getResources().getColor(R.color.white)));
        // Selection is set in both branches so that a recycled row does not keep the previous
        // model's state.
        if (model.isSelected()){
            tv_label.setSelected(true);
        }else {
            tv_label.setSelected(false);
        }
        // A new listener on each bind captures this row's position and model, replacing any
        // listener left from an earlier binding.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClickCallback(position, model, v);
            }
        });
    }

}
