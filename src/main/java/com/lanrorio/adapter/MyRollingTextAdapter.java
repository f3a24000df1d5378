/*
 * Shows advertisement texts in a rolling text view. The constructor copies each AdVO's ad text
 * into a RollTextItem, together with a fixed icon and colour resource. getCount and getView then
 * serve rows from that private list. getView inflates a new item_layout on every call and ignores
 * convertView, so no row view is reused.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.RollTextItem;
import com.lanrorio.vo.AdVO;

import java.util.ArrayList;
import java.util.List;

public class MyRollingTextAdapter extends RollingTextAdapter {

    private List<RollTextItem> data = new ArrayList<>();

    /**
     * The list is copied once, so later changes to the caller's AdVO list do not reach this
     * adapter.
     */
    public MyRollingTextAdapter(List<AdVO> data) {

        for(int i = 0; i < data.size(); i++){
            RollTextItem item = new RollTextItem(data.get(i).getAdtext(), R.mipmap.auto_news, R.color.white);
            this.data.add(item);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(Context context, View convertView, int position) {
        View view = View.inflate(context, R.layout.item_layout, null);
        TextView tv_1 =  view.findViewById(R.id.tv_1);
        RollTextItem item = data.get(position);
        // Only the message text reaches the row; the icon and colour stored in the item are not
        // applied here.
        tv_1.setText(item.getMsg());
        return view;
    }

}
