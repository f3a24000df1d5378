/*
 * Binds one shop to a map-list row. Avatar and nickname come from the shop's nested getX() object,
 * while address, distance and phone number come from the shop itself, and the distance is
 * formatted by MapUtils. Tapping the phone button opens a confirm dialog with the shown name and
 * the number, and does nothing when there is no number. The context is set from the constructor,
 * and the adapter only through its setter.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.MalAMapAdapter;
import com.lanrorio.adapter.TagAdapter;
import com.lanrorio.model.ShopMode;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.MapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MalAMapHolder extends BaseViewHolder<ShopMode> {

	private Context mContext;

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

    private MalAMapAdapter aMapAdapter;
    public void setSNewsCommonAdapter(MalAMapAdapter adapter){
        this.aMapAdapter = adapter;
    }

	ImageView ivHead;
	TextView tvName;
	TextView tvAddress;
	TextView tvDistance;
	ImageView bthPhone;
    private TagAdapter tagAdapter;

    public MalAMapHolder(ViewGroup parent, Context context) {
		super(parent, R.layout.item_bill_shop);
		setmContext(context);
		ivHead = $(R.id.ivHead);
		tvName = $(R.id.tvName);
		tvAddress = $(R.id.tvAddress);
		tvDistance = $(R.id.tvDistance);
        bthPhone = $(R.id.bthPhone);

	}
	
	@Override
    public void setData(final ShopMode item) {
		// A null item returns before any view is touched.
		if(null==item) {
			return;
		}
		String tvNameStr=item.getX().getNickname();
		String tvAddressStr=item.getAddress();
		Double Distance=item.get_distance();
        final String tel = item.getTel();
		// An empty nickname falls back to a fixed placeholder name and an empty address to a
		// single space, so setText below always gets a non-empty string.
		tvNameStr = TextUtils.isEmpty(tvNameStr) ? "匿名" : tvNameStr;
		tvAddressStr = TextUtils.isEmpty(tvAddressStr) ? " " : tvAddressStr;
		RequestOptions options = new RequestOptions();
		// Only a placeholder is set, with no separate error image.
		options.placeholder(R.mipmap.ic_launcher);
		Glide.with(mContext)
				.load(item.getX().getImagesrc())
				.apply(options)
				.into(ivHead);

		tvName.setText(tvNameStr);
		tvAddress.setText(tvAddressStr);
		tvDistance.setText(MapUtils.getFriendlyLength(Distance));
		// tel is captured once per bind. The dialog reads the name back from tvName, so it shows
		// the placeholder name whenever the nickname was empty.
		bthPhone.setOnClickListener(v->{
            if(TextUtils.isEmpty(tel)) return;
            DialogUtils.createConfirmDialog(getContext(), tvName.getText().toString(), "1", tel);
        });
	}
}
