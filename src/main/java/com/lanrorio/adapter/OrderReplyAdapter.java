/*
 * Fills a ListView or similar widget with users who replied to an order, using item_shangjia rows.
 * It shows the nickname, address, a fixed distance text and a round head image for each row.
 * Tapping a row opens that user's page through IntentUtils. Rows reuse convertView, and a
 * ViewHolder is stored as the view's tag so that the child views are looked up only once per row
 * view.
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
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.OrderReplyVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrderReplyAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderReplyVO> data;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, so changes to it show only after the list widget asks for
     * rows again.
     */
    public OrderReplyAdapter(Context context, List<OrderReplyVO> data) {

        this.mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        final OrderReplyVO vo = data.get(position);

        // A new row is inflated and its child views are cached only when there is no view to
        // recycle. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shangjia, parent, false);

            holder = new ViewHolder();
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_userid = (TextView)convertView.findViewById(R.id.tv_userid);
            holder.tv_address = (TextView)convertView.findViewById(R.id.tv_address);
            holder.tv_distance = (TextView)convertView.findViewById(R.id.tv_distance);
            holder.iv_photo = (ImageView)convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(vo.getNickname());
        holder.tv_address.setText(vo.getAddress());
        // The distance always shows the same fixed text, whatever the reply data holds.
        holder.tv_distance.setText("未获取到距离数据");

        //设置图像路径
        RequestOptions options = new RequestOptions();
        // The head placeholder shows while loading and also on failure, so a recycled row never
        // briefly shows the previous user's photo.
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);

        Glide.with(mContext).load(vo.getHeadimg()).apply(options).into(holder.iv_photo);

        // Set on every getView call, so a recycled row opens the user it currently shows, not the
        // one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startUserIndexActivity(mContext, vo);
            }
        });

        return convertView;
    }

    /**
     * Caches the child views of one row; tv_userid is looked up but not written in getView.
     */
    class ViewHolder{
        public TextView tv_name;
        public TextView tv_userid;
        public TextView tv_address;
        public TextView tv_distance;
        public ImageView iv_photo;
    }

}
