/*
 * Lists ShopMode shops to choose from, one item_select_shop row each, showing the shop's title,
 * address and distance. There are no click targets or images: convert only sets the three text
 * views.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.ShopMode;
import com.lanrorio.utils.MapUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AccidentSelectShopAdapter extends BaseQuickAdapter<ShopMode, AccidentSelectShopAdapter.ViewHolder> {

    public AccidentSelectShopAdapter() {
        super(R.layout.item_select_shop);
    }

    @Override
    protected void convert(AccidentSelectShopAdapter.ViewHolder baseViewHolder, ShopMode item) {
        String title=item.getTitle();
        String Location =item.getAddress();
        baseViewHolder.tvTitle.setText(title);
        baseViewHolder.tvAddress.setText(Location);
        // The value from get_distance is parsed and formatted by MapUtils.getFriendlyLength, and
        // the result is shown after the "据您" prefix.
        baseViewHolder.tvDistance.setText("据您" + MapUtils.getFriendlyLength(Double.valueOf(item.get_distance())));

    }

    /**
     * ButterKnife fills the three fields when the holder is built.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
