/*
 * Fills an item_bill_shop card from an OrderReplyVO: avatar, name, location, distance from the
 * stored user, order count, star text and a grid of repair-type tags. The stored user is read once
 * through UserModelDao in the constructor, and its coordinates are compared with the item's on
 * each bind. The tag grid folds to four tags and toggles through the item's unfold flag. The fold
 * button writes the new flag into the item, hands the item back to the ReplyAdapter and redraws
 * the list, so the fold state lives in the data rather than in the holder. setSNewsCommonAdapter
 * must be called before a fold tap, because that tap reads the adapter.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.ReplyAdapter;
import com.lanrorio.adapter.TagAdapter;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.vo.OrderReplyVO;
import com.lanrorio.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class ReplyHolder extends BaseViewHolder<OrderReplyVO> {
    private TagAdapter tagAdapter;
    private ReplyAdapter adapter;
    private Context mContext;
    /**
     * User record from UserModelDao, read once when the holder is built and reused for every
     * distance calculation in setData.
     */
    private UserVO userVO;

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setSNewsCommonAdapter(ReplyAdapter adapter) {
        this.adapter = adapter;
    }

    RoundImageView ivHead;
    TextView tvName;
    TextView tvAddress;
    TextView tvDistance;
    TextView tvStar;

    TextView tvBillNum;
    ImageView bthPhone;
    ImageView ivPreempt;


    View viewRoot;

    RecyclerView tagRecycler;

    View bthNnFold;

    ImageView imageView;

    TextView textView10;

    CardView cardView;

    public ReplyHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_bill_shop);
        setmContext(context);
        viewRoot = $(R.id.viewRoot);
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

        userVO = UserModelDao.queryUserVO();
    }


    @Override
    public void setData(OrderReplyVO item) {
        if (item == null) return;
        String nickname = item.getNickname();
        String location = item.getLocation();
        String orderNums = item.getOrderNums();
        String star = item.getStar();
        // Both coordinate pairs are parsed as doubles. Null or non-numeric latitude or longitude
        // on either side leaves the distance empty.
        Double distance;
        try {
            distance = MapUtils.getDistance(Double.parseDouble(userVO.getLatitude()), Double.parseDouble(userVO.getLongitude()), Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
        } catch (NullPointerException | NumberFormatException e) {
            distance = null;
        }
        String mobile = item.getMobile();
        // Fallbacks for empty fields: a fixed anonymous label for the name, a single space for the
        // location, and "0" for the count, so the count line reads "0单".
        if (TextUtils.isEmpty(nickname)) {
            nickname = "匿名";
        }
        if (TextUtils.isEmpty(location)) {
            location = " ";
        }
        if (TextUtils.isEmpty(orderNums)) {
            orderNums = "0";
        }
        // A missing head image shows the launcher icon as placeholder.
        Glide.with(mContext).load(item.getHeadimg()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(ivHead);
        tvName.setText(nickname);
        tvAddress.setText(location);
        // A null distance, from unparseable coordinates, leaves the text empty instead of
        // formatting a value.
        tvDistance.setText(distance == null ? "" : MapUtils.getFriendlyLength(distance));
        tvBillNum.setText(orderNums + "单");
        tvStar.setText(star);
        // The call button does nothing when the reply has no mobile number. Otherwise it opens a
        // confirm dialog with the displayed name (after the anonymous fallback), the item type and
        // the number.
        bthPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mobile)) return;
                DialogUtils.createConfirmDialog(getContext(), tvName.getText().toString(), item.getType(), mobile);
            }
        });
        // Tapping anywhere on the card opens the user page for this reply's mobile and type.
        viewRoot.setOnClickListener(view -> IntentUtils.startUserActivity(mContext, item.getMobile(), item.getType()));
        // Flips the unfold flag: "1" becomes "2", and any other value, null included, becomes "1".
        // The index passed to update is the adapter position minus the header count, so that it
        // points into the data list. For example, adapter position 3 with one header updates data
        // index 2. notifyDataSetChanged then rebinds the rows, so setData reads the new flag.
        bthNnFold.setOnClickListener(view -> {
            if ("1".equals(item.getUnfold())) {
                item.setUnfold("2");
            } else {
                item.setUnfold("1");
            }
            adapter.update(item, getAdapterPosition() - adapter.getHeaderCount());
            adapter.notifyDataSetChanged();
        });

        List<String> repairTypes = item.getRepairTypes();
        // Both views are reset to VISIBLE first, because a recycled row may still carry GONE from
        // the previous item.
        bthNnFold.setVisibility(View.VISIBLE);
        tagRecycler.setVisibility(View.VISIBLE);
        if (repairTypes.isEmpty()) {
            bthNnFold.setVisibility(View.GONE);
            tagRecycler.setVisibility(View.GONE);
        } else {
            // A new TagAdapter and a 4-column GridLayoutManager are attached on each bind, so tags
            // from a recycled row's old item do not linger.
            tagAdapter = new TagAdapter();
            tagRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
            tagRecycler.setAdapter(tagAdapter);
            // A flag of "2" means unfolded: every tag is shown, and the button offers to collapse.
            if ("2".equals(item.getUnfold())) {//非折叠状态
                tagAdapter.setTagList(repairTypes);
                imageView.setImageResource(R.mipmap.ic_shouqi);
                textView10.setText("收起");
            } else {
                // Any other flag means folded. With more than four tags, only the first four fill
                // one grid row and the button offers more. For example, 6 tags show indices 0 to
                // 3. With four or fewer tags, all are shown and the button is hidden, since there
                // is nothing to expand.
                if (repairTypes.size() > 4) {//折叠
                    imageView.setImageResource(R.mipmap.ic_zhankai);
                    textView10.setText("更多标签");
                    tagAdapter.setTagList(repairTypes.subList(0, 4));
                } else {
                    tagAdapter.setTagList(repairTypes);
                    bthNnFold.setVisibility(View.GONE);
                }
            }
        }

    }
}
