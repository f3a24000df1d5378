/*
 * Shows one shop row in a list of nearby shops: avatar, name, address, distance, star text, order
 * count and repair-type tags. setData fills the views and wires the phone and fold buttons. The
 * fold button flips the item's unfold flag between "1" and "2", writes the item back through the
 * owning AMapAdapter, and refreshes the whole list. The next bind then shows either all tags or
 * only the first four. setSNewsCommonAdapter must be called before the fold button is tapped,
 * because its handler calls that adapter.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.AMapAdapter;
import com.lanrorio.adapter.TagAdapter;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.vo.AMapVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class AMapHolder extends BaseViewHolder<AMapVO> {
    private Context mContext;
    private TagAdapter tagAdapter;
    private AMapAdapter aMapAdapter;

    /**
     * Supplies the adapter that the fold button's handler updates and refreshes.
     */
    public void setSNewsCommonAdapter(AMapAdapter aMapAdapter) {
        this.aMapAdapter = aMapAdapter;
    }

    RoundImageView ivHead;
    TextView tvName;
    TextView tvAddress;
    TextView tvDistance;
    TextView tvStar;
    TextView tvBillNum;
    ImageView bthPhone;
    ImageView ivPreempt;
    View bthNnFold;
    TextView textView10;
    ImageView imageView;
    CardView cardView;
    RecyclerView tagRecycler;


    public AMapHolder(ViewGroup parent, Context mContext2) {
        super(parent, R.layout.item_bill_shop);
        setmContext(mContext2);
        ivHead = (RoundImageView) $(R.id.ivHead);
        tvName = (TextView) $(R.id.tvName);
        tvAddress = (TextView) $(R.id.tvAddress);
        tvDistance = (TextView) $(R.id.tvDistance);
        tvStar = (TextView) $(R.id.tvStar);
        tvBillNum = (TextView) $(R.id.tvBillNum);
        bthPhone = (ImageView) $(R.id.bthPhone);
        ivPreempt = (ImageView) $(R.id.ivPreempt);
        bthNnFold = $(R.id.bthNnFold);
        textView10 = (TextView) $(R.id.textView10);
        imageView = (ImageView) $(R.id.imageView);
        cardView = (CardView) $(R.id.cardView);
        tagRecycler = (RecyclerView) $(R.id.tagRecycler);
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void setData(AMapVO aMapVO) {
        // A null item returns early, so the row keeps whatever an earlier bind put there.
        if (aMapVO == null) return;
        String shopName = aMapVO.get_name();
        String shopAddress = aMapVO.get_address();
        String shopOrder = aMapVO.getOrderNums();
        Double distanceLong = aMapVO.get_distance();
        String mobile = aMapVO.getMobile();

        // Empty names show "匿名", empty addresses a single space, and empty order counts "0", so 0
        // orders renders as "0单".
        shopName = TextUtils.isEmpty(shopName) ? "匿名" : shopName;
        shopAddress = TextUtils.isEmpty(shopAddress) ? " " : shopAddress;
        shopOrder = TextUtils.isEmpty(shopOrder) ? "0" : shopOrder;


        Glide.with(mContext).load(aMapVO.getHeadimg())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(ivHead);
        tvBillNum.setText(shopOrder + "单");
        ivPreempt.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setElevation(0);
        }
        tvStar.setText(aMapVO.getStar());

        tvName.setText(shopName);
        tvAddress.setText(shopAddress);
        tvDistance.setText(MapUtils.getFriendlyLength(distanceLong));
        // mobile is captured at bind time. An empty number makes the tap do nothing, and otherwise
        // the dialog uses the name as currently displayed.
        bthPhone.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mobile)) return;
            String title = tvName.getText().toString();
            DialogUtils.createConfirmDialog(getContext(),title,aMapVO.getType(), mobile);
        });

        // Any unfold value other than "1", including null, becomes "1", and "1" becomes "2". Only
        // "2" is later shown expanded.
        bthNnFold.setOnClickListener(view -> {
            String unfold = aMapVO.getUnfold();
            if ("1".equals(unfold)) {
                aMapVO.setUnfold("2");
            } else {
                aMapVO.setUnfold("1");
            }
            // The holder position counts header rows, so subtracting the header count gives the
            // data index. For example, position 3 with one header writes item 2.
            aMapAdapter.update(aMapVO, this.getAdapterPosition()- aMapAdapter.getHeaderCount());
            aMapAdapter.notifyDataSetChanged();

        });

        // The tag list must not be null, since isEmpty is called on it directly.
        List<String> tagList = aMapVO.getRepairTypes();
        // Both views are made visible first because holders are recycled. A row with no tags hides
        // them again below.
        bthNnFold.setVisibility(View.VISIBLE);
        tagRecycler.setVisibility(View.VISIBLE);
        if (tagList.isEmpty()) {
            bthNnFold.setVisibility(View.GONE);
            tagRecycler.setVisibility(View.GONE);
        } else {
            tagAdapter = new TagAdapter();
            // A new adapter and a 4-column grid are set on each bind, so four tags fill exactly
            // one grid row.
            tagRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
            tagRecycler.setAdapter(tagAdapter);
            if (("2").equals(aMapVO.getUnfold())) {
                tagAdapter.setTagList(tagList);
                imageView.setImageResource(R.mipmap.ic_shouqi);
                textView10.setText("收起");
            } else {
                // When collapsed, 6 tags show the first 4 with "更多标签", while 3 tags show all of
                // them and hide the fold button because nothing is hidden.
                if (tagList.size() > 4) {
                    imageView.setImageResource(R.mipmap.ic_zhankai);
                    textView10.setText("更多标签");
                    tagAdapter.setTagList(tagList.subList(0, 4));
                } else {
                    tagAdapter.setTagList(tagList);
                    bthNnFold.setVisibility(View.GONE);
                }
            }
        }

    }

}
