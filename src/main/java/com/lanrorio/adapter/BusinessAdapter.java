/*
 * Fills a ListView with merchants from a list of AMapVO. Each row shows a name, an address, a
 * formatted distance, a head image and a star mark. Rows reuse convertView, with a ViewHolder kept
 * in the view's tag. A tap opens RepairHomePageActivity when the item's type is "1" and
 * ShopHomePageActivity when it is "3", passing the item's mobile in both cases. Any other type
 * does nothing.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 功能描述：商家列表适配器
 */
public class BusinessAdapter extends BaseAdapter {
    private List<AMapVO> data;//商家列表
    private Context mContext;
    private LayoutInflater inflater;


    public BusinessAdapter(Context context, List<AMapVO> data) {
        this.mContext = context;
        // The caller's list is kept by reference, not copied, so later changes to it show after
        // notifyDataSetChanged.
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // data must be non-null here.
        return data.size() ;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        final AMapVO mapVO = data.get(i);

        // Views are looked up only when a fresh row is inflated. A reused convertView supplies its
        // holder from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shangjia, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_userid = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.iv_photo=convertView.findViewById(R.id.iv_photo);
            holder.starBar = convertView.findViewById(R.id.starBar);

            // The holder is stored in the tag so later calls with this view skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mapVO.get_name());
        holder.tv_address.setText(mapVO.get_address());
        holder.tv_distance.setText(MapUtils.getFriendlyLength(mapVO.get_distance()));
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);
        // ic_head shows both while the image loads and when loading fails.
        Glide.with(mContext).load(mapVO.getHeadimg()).apply(options).into(holder.iv_photo);
        // A new listener is set on every bind, so a recycled row opens the page for the item it
        // shows now, not the item it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if("1".equals(mapVO.getType())){
                   RepairHomePageActivity.start(mContext,mapVO.getMobile());
               }else if("3".equals(mapVO.getType())){
                   ShopHomePageActivity.start(mContext,mapVO.getMobile());
               }
            }
        });
        // Float.parseFloat turns "4.5" into 4.5f. A non-numeric star throws NumberFormatException
        // and a null star throws NullPointerException.
        holder.starBar.setStarMark(Float.parseFloat(mapVO.getStar()));

        return convertView;
    }




    /**
     * Holds the row's views so getView can reach them through the tag.
     */
    class ViewHolder {
        public StarBar starBar;
        public TextView tv_name;
        public TextView tv_address;
        public TextView tv_distance;
        public TextView tv_userid;
        public ImageView iv_photo;
    }
}
