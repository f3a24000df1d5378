/*
 * Binds each order to one list row with the appointment time, shop name, status label, phone, item
 * count, total price and a horizontal strip of the order's pictures. The status label comes from
 * the order's string status code. The picture strip is a nested list that is rebuilt on every
 * bind.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanrorio.R;
import com.lanrorio.vo.AllOrderVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RepairOrderAdapter extends BaseQuickAdapter<AllOrderVO, BaseViewHolder> {

    public RepairOrderAdapter() {
        super(R.layout.repair_order_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderVO item) {
        // The time is the date, two spaces, then hour and minute joined by a colon with no zero
        // padding, so hour "9" and minute "5" show as "9:5".
        helper.setText(R.id.tv_subscribe, item.getAppointmentdate() + "  " + item.getAppointmenthour() + ":" + item.getAppointmentminute());
        helper.setText(R.id.tv_name, item.getShopname());
        // Status codes arrive as strings. A code outside "0" to "13" matches no case, so the
        // status view is left empty.
        helper.setText(R.id.tv_consumption_status, "");
        // A Java switch on a null String throws NullPointerException, so every item needs a
        // non-null status.
        switch (item.getOrderstatus()) {
            case "0":
                helper.setText(R.id.tv_consumption_status, "待支付");
                break;
            case "1":
                helper.setText(R.id.tv_consumption_status, "已支付");
                break;
            case "2":
                helper.setText(R.id.tv_consumption_status, "进行中");
                break;
            case "3":
                helper.setText(R.id.tv_consumption_status, "已完成");
                break;
            case "4":
                helper.setText(R.id.tv_consumption_status, "待评价");
                break;
            case "5":
                helper.setText(R.id.tv_consumption_status, "已评价");
                break;
            case "6":
                helper.setText(R.id.tv_consumption_status, "待退款（审核）");
                break;
            case "7":
                helper.setText(R.id.tv_consumption_status, "已退款");
                break;
            case "8":
                helper.setText(R.id.tv_consumption_status, "驳回申请退款");
                break;
            case "9":
                helper.setText(R.id.tv_consumption_status, "取消订单");
                break;
            case "10":
                helper.setText(R.id.tv_consumption_status, "接单");
                break;
            case "11":
                helper.setText(R.id.tv_consumption_status, "不接单");
                break;
            case "12":
                helper.setText(R.id.tv_consumption_status, "中途取消");
                break;
            case "13":
                helper.setText(R.id.tv_consumption_status, "待接单");
                break;

        }


        helper.setText(R.id.tv_phone, item.getMobile());
        // The count becomes "共N件" and the price gets a "¥" prefix; both are concatenated as they
        // come, so a null value prints as "null".
        helper.setText(R.id.tv_order_num, "共" + item.getTotalsum() + "件");
        helper.setText(R.id.tv_order_price, "¥" + item.getTotalprices());
        // A new layout manager and OrderPhotoAdapter are made on each bind and replace whatever
        // the recycled row held, so the strip always shows the current item's pictures.
        RecyclerView recyclerView = helper.getView(R.id.rv_order_photo);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        OrderPhotoAdapter adapter = new OrderPhotoAdapter();
        adapter.setNewData(item.getPictureList());
        recyclerView.setAdapter(adapter);
    }
}
