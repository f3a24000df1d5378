/*
 * Binds service package cards. Each card shows an image, a name, up to three item lines, a real
 * price, a struck-through line price and a row of truncated "suitable" tags. Each bind also sets
 * two click handlers. The buy button starts the purchase screen with the package's fields as
 * extras, and the image opens the detail screen with the detail image URL. Both lists inside each
 * item are used directly, and the adapter keeps the caller's list by reference.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.activity.MaintainProductBuyActivity;
import com.lanrorio.activity.MaintainProductDetailsActivity;
import com.lanrorio.view.FlowLayout;
import com.lanrorio.vo.UniversalEnterancePageServiceVO;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UniversalEnterancePageServiceAdapter extends RecyclerView.Adapter<UniversalEnterancePageServiceAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, so getItemCount and the click handlers see later
     * changes to it.
     */
    private List<UniversalEnterancePageServiceVO> allpackageInfo;
    private Context mContext;

    public UniversalEnterancePageServiceAdapter(Context context, ArrayList<UniversalEnterancePageServiceVO> data) {
        mContext = context;
        allpackageInfo = data;
    }


    /**
     * Finds the card's child views once per holder so binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewForPackageAku1;
        public TextView textViewForPackageAku2;
        public TextView textViewForPackageAku3;
        public TextView textViewForPackageName;
        public TextView textViewForRealPrice;
        public TextView textViewForLinePrice;
        public TextView textViewForSuitable;
        public ImageView imageViewForPackageImg;
        public Button imageViewForBuy;
        private FlowLayout flowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewForPackageImg = (ImageView) itemView.findViewById(R.id.iv_production);
            textViewForPackageName = (TextView) itemView.findViewById(R.id.tv_production);
            textViewForPackageAku1 = (TextView) itemView.findViewById(R.id.tv_sku1);
            textViewForPackageAku2 = (TextView) itemView.findViewById(R.id.tv_sku2);
            textViewForPackageAku3 = (TextView) itemView.findViewById(R.id.tv_sku3);
            textViewForRealPrice = (TextView) itemView.findViewById(R.id.by_price);
            textViewForLinePrice = (TextView) itemView.findViewById(R.id.by_marketprice);
            // The strike-through is set when the holder is created and stays for every later bind
            // of that view. setFlags replaces the paint's flags as a whole.
            textViewForLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            textViewForSuitable = (TextView) itemView.findViewById(R.id.textView3);
            imageViewForBuy = (Button) itemView.findViewById(R.id.bt_buy);
            flowLayout = (FlowLayout) itemView.findViewById(R.id.flowLayout);
        }
    }

    @Override
    public UniversalEnterancePageServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_by_product, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UniversalEnterancePageServiceAdapter.ViewHolder holder, final int position) {
        //获取并且向视图中填充数据

        Glide.with(mContext)
                .load(allpackageInfo.get(position).getPackageimgurl())
                .into(holder.imageViewForPackageImg);
        holder.textViewForPackageName.setText(allpackageInfo.get(position).getPackagename());
        // The three item views are cleared first and then up to three items are written; a null
        // list throws.
        List<String> packageaku = allpackageInfo.get(position).getPackageaku();
        //填充套餐项目
        holder.textViewForPackageAku1.setText("");
        holder.textViewForPackageAku2.setText("");
        holder.textViewForPackageAku3.setText("");
        // The three checks are exclusive by size. With two items, lines one and two are filled and
        // line three stays blank. With five items, only the first three are shown. An empty list
        // leaves all three blank from the clearing above.
        if (packageaku.size() == 1) {
            holder.textViewForPackageAku1.setText(packageaku.get(0));
        }
        if (packageaku.size() == 2) {
            holder.textViewForPackageAku1.setText(packageaku.get(0));
            holder.textViewForPackageAku2.setText(packageaku.get(1));
            holder.textViewForPackageAku3.setText("");

        }
        if (packageaku.size() >= 3) {
            holder.textViewForPackageAku1.setText(packageaku.get(0));
            holder.textViewForPackageAku2.setText(packageaku.get(1));
            holder.textViewForPackageAku3.setText(packageaku.get(2));

        }
        // The real price is shown as given. The line price gets a "￥" prefix, so "120" displays as
        // "￥120".
        holder.textViewForRealPrice.setText(allpackageInfo.get(position).getRealprice());
        holder.textViewForLinePrice.setText("￥" + allpackageInfo.get(position).getLineprice());
        //流式布局的填充
        List<String> suitable = allpackageInfo.get(position).getSuitable();
        // Tags are cleared before rebuilding, so a reused card does not keep the previous
        // package's tags.
        holder.flowLayout.removeAllViews();
        // An empty list hides both the heading text and the tag layout. The else branch shows them
        // again because a reused card may have been hidden.
        if (suitable.isEmpty()) {
            holder.textViewForSuitable.setVisibility(View.GONE);
            holder.flowLayout.setVisibility(View.GONE);
        } else {
            holder.textViewForSuitable.setVisibility(View.VISIBLE);
            holder.flowLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < suitable.size(); j++) {
                //初始化自定义行的视图
                TextView viewTags = (TextView) View.inflate(holder.flowLayout.getContext(), R.layout.item_flow_view, null);
                // Each tag is passed through hedeText, so long tag names are cut to five
                // characters.
                viewTags.setText(hedeText(suitable.get(j)));
                holder.flowLayout.addView(viewTags);
            }
        }
        // A new listener replaces the old one on every bind. It reads the list at the position
        // captured in this bind when clicked.
        holder.imageViewForBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent byIntent = new Intent(mContext, MaintainProductBuyActivity.class);

                byIntent.putExtra("id", allpackageInfo.get(position).getPackageid());
                byIntent.putExtra("mobile", allpackageInfo.get(position).getMobile());
                byIntent.putExtra("nickname", allpackageInfo.get(position).getNickname());
                byIntent.putExtra("distance", allpackageInfo.get(position).getDistance());
                byIntent.putExtra("location", allpackageInfo.get(position).getLocation());
                byIntent.putExtra("orders", allpackageInfo.get(position).getOrder());
                byIntent.putExtra("stars", allpackageInfo.get(position).getStar());
                byIntent.putExtra("price", allpackageInfo.get(position).getRealprice());
                // The empty-string concatenation sends the line price as a String extra whatever
                // its getter's type.
                byIntent.putExtra("lineprice", allpackageInfo.get(position).getLineprice() + "");
                byIntent.putExtra("productName", allpackageInfo.get(position).getPackagename());
                // Marks the purchase screen as opened from this list.
                byIntent.putExtra("isHomePage", "1");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                byIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(byIntent);
            }
        });

        //显示图片详情
        holder.imageViewForPackageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent url2Package2Intent = new Intent(mContext, MaintainProductDetailsActivity.class);
                // Only the detail image URL is passed, under the key "url".
                url2Package2Intent.putExtra("url", allpackageInfo.get(position).getPackagedetailimg());
                url2Package2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(url2Package2Intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list.
        return allpackageInfo.size();
    }

    /*
   超过5个字符时截断并加省略号
   */
    public String hedeText(String text) {
        // "abcdefgh" becomes "abcde...", while "abcde" (length 5) is returned unchanged. The text
        // must not be null.
        if (text.length() > 5) {
            return text.substring(0, 5) + "...";
        }
        return text;
    }
}
