/*
 * Shows shops in a RecyclerView. Each row has a name, a formatted distance, a toll, an order
 * count, a vitality value, a star value, a head image, and a check box that mirrors the item's
 * selector flag. setData replaces the whole list and redraws it. A tap on a row toggles that
 * item's selector, redraws the row through refreshItem, and then passes the position and item to
 * the registered ClickListener. Rows whose toll is empty or starts with "0" cannot be toggled and
 * show a toast instead. Without a listener, a tap changes nothing.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.ShopInfo;
import com.lanrorio.model.ShopMode;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class AccurateShopAdapter extends RecyclerView.Adapter<AccurateShopAdapter.ViewHolder> {
    /**
     * The backing list is created once and only cleared and refilled, never replaced.
     */
    private List<ShopMode> data = new ArrayList<>();
    private ClickListener onClickListener;

    @Override
    public AccurateShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rescue_shop_view,parent,false);
        return new AccurateShopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopMode item = data.get(position);
        ShopInfo shopInfo = item.getX();
        String imagesrc = shopInfo.getImagesrc();
        String nickname = shopInfo.getNickname();
        String finalToll = shopInfo.getToll(); //金额
        String billNumber = shopInfo.getBillNumber(); //接单量
        String hotNumber = shopInfo.getHotNumber(); //活力
        String star = shopInfo.getStar(); //星级
        // The raw distance is turned into display text by MapUtils.getFriendlyLength.
        String distance = MapUtils.getFriendlyLength(item.get_distance());
        // Empty or null counts fall back to "0" and an empty nickname falls back to a space, so no
        // label shows "null". The toll gets no default and is shown as it is.
        if (TextUtils.isEmpty(nickname)){
            nickname = " ";
        }
        if (TextUtils.isEmpty(billNumber)){
            billNumber = "0";
        }
        if (TextUtils.isEmpty(hotNumber)){
            hotNumber = "0";
        }
        if (TextUtils.isEmpty(star)){
            star = "0";
        }

        holder.tvShop.setText(nickname);
        holder.tvDistance.setText(distance);
        holder.tvMoney.setText(finalToll);
        holder.tvPhone.setText("接单  " +billNumber);
        holder.tvHot.setText("活力值 " +hotNumber);
        holder.tvStar.setText(star);

        // The placeholder shows while the head image loads into imHead.
        Glide.with(holder.itemView.getContext()).load(imagesrc).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into(holder.imHead);
        // This is set on every bind because a recycled holder would otherwise keep the check state
        // of the row it showed before.
        holder.checkItem.setChecked(item.isSelector());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Every step below, including the toggle, runs only when a listener is registered.
               if (onClickListener != null){
                  if (TextUtils.isEmpty(finalToll)){
                      ToastUtil.show("当前门店存在问题不可以选择,toll:"+finalToll);
                      return;
                  }
                  if ("0".equals(finalToll)){
                      ToastUtil.show("当前门店存在问题不可以选择,toll:"+finalToll);
                      return;
                  } if (finalToll.startsWith("0")){
                      ToastUtil.show("当前门店存在问题不可以选择,toll:"+finalToll);
                      return;
                  }
                  // The flag is flipped on the object held in data. refreshItem then stores it
                  // back and redraws the row before the listener sees the new state.
                  item.setSelector(!item.isSelector());
                  refreshItem(position,item);
                  onClickListener.onClick(position,item);
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list.
        return data == null || data.isEmpty() ? 0 : data.size();
    }

    /**
     * Clears and refills the same list object, so a list obtained earlier from getData sees the
     * new contents. list must be non-null, or addAll throws.
     */
    public void setData(List<ShopMode> list){
        if (data != null){
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list. Changes made to it are not drawn until a notify call.
     */
    public List<ShopMode> getData(){
        return data;
    }

    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * position must lie inside the current list, or set throws IndexOutOfBoundsException.
     */
    public void refreshItem(int position,ShopMode shopMode){
        data.set(position,shopMode);
       notifyItemChanged(position);
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields by the ids given in the
     * annotations.
     */
    public class ViewHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.imHead)
        RoundImageView imHead;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.tvShop)
        TextView tvShop;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.checkItem)
        CheckBox checkItem;
        @BindView(R.id.tvHot)
        TextView tvHot;
        @BindView(R.id.tvStar)
        TextView tvStar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Called after a row's selector has been toggled and the row redrawn.
     */
    public interface ClickListener{
        void onClick(int position,ShopMode shopMode);
    }
}
