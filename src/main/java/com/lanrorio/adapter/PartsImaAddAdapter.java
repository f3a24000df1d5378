/*
 * Shows part pictures in item_parts_view rows, plus an add-picture slot. Items equal to "1" show a
 * local add icon with the remove button hidden. Any other item is a path appended to a fixed base
 * address and loaded with Glide, with the remove button shown. Clicks on the remove button go to
 * the adapter's child-click listener.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class PartsImaAddAdapter extends BaseQuickAdapter<String, PartsImaAddAdapter.ViewHolder> {

    public PartsImaAddAdapter() {
        super(R.layout.item_parts_view);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {

        // "1" marks the add-picture placeholder slot
        if ("1".equals(item)) {
            // Both visibility branches set the remove button explicitly, so a recycled row never
            // keeps the state of its previous item.
            helper.ivRemove.setVisibility(View.GONE);
            helper.ivImage.setImageResource(R.mipmap.ic_add_tupian);
        } else {
            helper.ivRemove.setVisibility(View.VISIBLE);
            // The item is added directly after the base address: "a.jpg" loads that address plus
            // "a.jpg". No error or placeholder image is set.
            Glide.with(mContext).load("http://media.example/" + item).into(helper.ivImage);
        }

        // Registered for every row. In the add slot the button is GONE, so only picture rows can
        // raise this click.
        helper.addOnClickListener(R.id.iv_remove);

    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ivImage)
        RoundImageView ivImage;
        @BindView(R.id.iv_remove)
        ImageButton ivRemove;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
