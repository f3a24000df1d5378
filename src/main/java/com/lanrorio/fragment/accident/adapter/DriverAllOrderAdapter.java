/*
 * Renders accident orders as list rows from one item layout. Each row's visible sections and
 * buttons are chosen by an adapter-wide type string and, for some types, by the order's own state.
 * convert() fills a reused ViewHolder: it loads scene files into a nested four-column grid and
 * writes the driver, repair, insurer and fee text. It then hides every optional section and
 * button, shows again only those the type and state call for, and hides fee lines whose value is
 * empty. The buttons are registered as child clicks for the host to handle. Tapping a grid file
 * opens a video player for .mp4 paths, or shows the image through getDataList() in the shared
 * image watcher.
 */
package com.lanrorio.fragment.accident.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.activity.TCVideoPlayActivity;
import com.lanrorio.adapter.SceneFileAdapter;
import com.lanrorio.model.AccidentOrderEntity;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class DriverAllOrderAdapter extends BaseQuickAdapter<AccidentOrderEntity, DriverAllOrderAdapter.ViewHolder> {

    /**
     * Fixes the row mode for the whole adapter. It is compared as a string against "0", "1", "3",
     * "6" and "9"; any other value, null included, shows none of the optional buttons or order
     * sections.
     */
    private String type;

    /**
     * Image viewer that shows tapped picture files. Every row's grid uses this same instance.
     */
    private ImageWatcherHelper with;

    /**
     * Every row inflates the same item layout. This class gives type no setter, so the mode chosen
     * here holds for every row.
     */
    public DriverAllOrderAdapter(ImageWatcherHelper with, String type) {
        super(R.layout.item_driver_order_view);
        this.with = with;
        this.type = type;
    }

    /**
     * A non-static inner class, so its click handler can reach the enclosing adapter's mContext,
     * with and getDataList().
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvInsuranceName)
        TextView tvInsuranceName;
        @BindView(R.id.tvDName)
        TextView tvDName;
        @BindView(R.id.tvDPhone)
        TextView tvDPhone;
        @BindView(R.id.tvDCode)
        TextView tvDCode;
        @BindView(R.id.tvDLocation)
        TextView tvDLocation;
        @BindView(R.id.switchButton)
        SwitchButton switchButton;
        @BindView(R.id.ktView)
        LinearLayout ktView;
        @BindView(R.id.tvRName)
        TextView tvRName;
        @BindView(R.id.tvRPhone)
        TextView tvRPhone;
        @BindView(R.id.tvRAddress)
        TextView tvRAddress;
        @BindView(R.id.tvRescueFee)
        TextView tvRescueFee;
        @BindView(R.id.tvRepairFee)
        TextView tvRepairFee;
        @BindView(R.id.tvFeeTotal)
        TextView tvFeeTotal;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.bthContactInsurance)
        Button bthContactInsurance;
        @BindView(R.id.bthRepair)
        Button bthRepair;
        @BindView(R.id.bthCancel)
        Button bthCancel;
        @BindView(R.id.bthSkip)
        Button bthSkip;
        @BindView(R.id.fragmentView)
        View fragmentView;
        @BindView(R.id.orderHead)
        View orderHead;
        @BindView(R.id.orderRepair)
        View orderRepair;
        @BindView(R.id.orderFee)
        View orderFee;
        @BindView(R.id.lineReasion)
        View lineReasion;
        @BindView(R.id.tvReasion)
        TextView tvReasion;
        @BindView(R.id.jiuyaunView)
        View jiuyaunView;
        @BindView(R.id.prijianView)
        View prijianView;
        @BindView(R.id.gongshiView)
        View gongshiView;
        @BindView(R.id.totalView)
        View totalView;
        @BindView(R.id.xcView)
        View xcView;
        @BindView(R.id.xcList)
        RecyclerView xcList;

        /**
         * Grid adapter for this row's scene files. It lives as long as the holder, and convert()
         * replaces its data each time the holder is bound to another order.
         */
        private SceneFileAdapter fileAdapter;

        public ViewHolder(View view) {
            super(view);
            // Must run before xcList is used below, because binding is what assigns it.
            ButterKnife.bind(this, view);
            fileAdapter = new SceneFileAdapter();
            // mContext comes from BaseQuickAdapter. The grid lays out four thumbnails per row.
            xcList.setLayoutManager(new GridLayoutManager(mContext, 4));
            xcList.setAdapter(fileAdapter);
            fileAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The path is relative. Whether ".mp4" appears anywhere in it decides video or
                    // image: "a/b.mp4" opens the player and "a/b.jpg" goes to the image watcher.
                    String path = fileAdapter.getData().get(position);

                    if (path.contains(".mp4")) {
                        // The player gets the full address, built from the fixed media host prefix
                        // plus the path, under the key "path".
                        IntentUtil.get().putString("path", "http://media.example/" + path)
                                .goActivity(mContext, TCVideoPlayActivity.class);
                    } else {
                        List<Uri> dataList = getDataList(path);
                        // The list holds only the tapped file and opens at index 0, so the viewer
                        // shows only that image, not the rest of the grid.
                        with.show(dataList, 0);
                    }
                }
            });
        }
    }

    @Override
    protected void convert(ViewHolder holder, AccidentOrderEntity item) {
        String orderState = item.getOrderstate();
        String insuranceName = item.getInsurerName();

        String driverName = item.getDriverName();
        String driverPhone = item.getDriverMobile();
        String driverAddress = item.getLocation();
        String driverCode = item.getTruckno();
        item.getNeedsurvey();
        String sceneArray = item.getPicurl();
        String videoArray = item.getVideourl();
        String repairFee = item.getTotal_accessory_price();
        String repairTotalTime = item.getTotal_hourly_price();
        String rescueFee = item.getRescuecost();
        String total = item.getTotal();
        String insuranceLoss_reasion = item.getInsurance_loss_reasion();
        item.getRescue_reasion();

        // Picture and video strings are merged into one list, so both kinds share the grid. How
        // each string is split is left to StringUtil.toList.
        List<String> strings = StringUtil.toList(sceneArray, videoArray);
        holder.fileAdapter.setNewData(strings);


        String repairName = item.getRepairName();
        String repairAddress = item.getRepairLocation();
        String repairPhone = item.getRepairMobile();

        // driver info
        holder.tvDCode.setText(driverCode);
        holder.tvDName.setText(driverName);
        holder.tvDLocation.setText(driverAddress);
        holder.tvDPhone.setText(driverPhone);

        // repair info
        holder.tvRName.setText(repairName);
        holder.tvRAddress.setText(repairAddress);
        holder.tvRPhone.setText(repairPhone);

        // insurace_info
        holder.tvInsuranceName.setText(insuranceName);

        // Each fee gets a yuan-sign prefix. Whether its line is shown at all is decided further
        // down from the raw value.
        holder.tvRescueFee.setText("¥" + rescueFee);
        holder.tvRepairFee.setText("¥" + repairFee);
        // tvFeeTotal shows the hourly-price total, not the overall total. Its container is
        // gongshiView, which is toggled on the same value below.
        holder.tvFeeTotal.setText("¥" + repairTotalTime);
        holder.tvTotal.setText("¥" + total);

        // Every optional section and button is reset to GONE before the type branches run. The
        // branches only switch items on, so without this reset a reused holder would keep the
        // sections of the order it showed before. The scene-file area is always shown.
        holder.orderHead.setVisibility(View.GONE);
        holder.orderRepair.setVisibility(View.GONE);
        holder.orderFee.setVisibility(View.GONE);
        holder.bthCancel.setVisibility(View.GONE);
        holder.bthSkip.setVisibility(View.GONE);
        holder.bthRepair.setVisibility(View.GONE);
        holder.bthContactInsurance.setVisibility(View.GONE);
        holder.ktView.setVisibility(View.GONE);
        holder.lineReasion.setVisibility(View.GONE);
        holder.xcView.setVisibility(View.VISIBLE);




        // Type "0" shows cancel and contact-insurer buttons, with no order sections.
        if ("0".equals(type)){
            holder.bthCancel.setVisibility(View.VISIBLE);
            holder.bthContactInsurance.setVisibility(View.VISIBLE);
        } else if ("1".equals(type)){
            holder.bthCancel.setVisibility(View.VISIBLE);
            holder.bthSkip.setVisibility(View.VISIBLE);
        } else if ("3".equals(type)){
            holder.bthContactInsurance.setVisibility(View.VISIBLE);
            holder.bthRepair.setVisibility(View.VISIBLE);
            holder.orderHead.setVisibility(View.VISIBLE);
            holder.orderRepair.setVisibility(View.VISIBLE);
            if ("2".equals(orderState)){
                holder.tvType.setText("待入库");
                holder.bthCancel.setVisibility(View.VISIBLE);
            } else if ("3".equals(orderState)){
                holder.tvType.setText("待定损");
            } else if ("4".equals(orderState)){
                holder.tvType.setText("待审核");
            } else if ("5".equals(orderState)){
                holder.tvType.setText("未通过");
                holder.lineReasion.setVisibility(View.VISIBLE);
                holder.tvReasion.setText(insuranceLoss_reasion);
                holder.orderRepair.setVisibility(View.VISIBLE);
            }
        }  else if ("6".equals(type)){
            holder.bthContactInsurance.setVisibility(View.VISIBLE);
            holder.bthRepair.setVisibility(View.VISIBLE);
            holder.orderHead.setVisibility(View.VISIBLE);
            holder.orderRepair.setVisibility(View.VISIBLE);
        }  else if ("9".equals(type)){
            holder.orderHead.setVisibility(View.VISIBLE);
            holder.bthContactInsurance.setVisibility(View.VISIBLE);
            holder.bthRepair.setVisibility(View.VISIBLE);
            holder.orderRepair.setVisibility(View.VISIBLE);
            holder.orderFee.setVisibility(View.VISIBLE);

            if ("8".equals(orderState)){
                holder.tvType.setText("待支付");
            } else if ("9".equals(orderState)){
                holder.tvType.setText("已完成");
            }
        }

        // recycled holders may carry a hidden state from a previous item
        if (TextUtils.isEmpty(rescueFee)){
            // Each fee line follows its own value. Null or empty hides it, and any other text,
            // even "0", shows it.
            holder.jiuyaunView.setVisibility(View.GONE);
        } else {
            holder.jiuyaunView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(repairFee)){
            holder.prijianView.setVisibility(View.GONE);
        } else {
            holder.prijianView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(repairTotalTime)){
            holder.gongshiView.setVisibility(View.GONE);
        } else {
            holder.gongshiView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(total)){
            holder.totalView.setVisibility(View.GONE);
        } else {
            holder.totalView.setVisibility(View.VISIBLE);
        }

        // This check only ever hides the fee section, and only when all four values are empty. For
        // types other than "9" the section stays GONE whatever the fees are.
        if (TextUtils.isEmpty(total) && TextUtils.isEmpty(rescueFee) &&
            TextUtils.isEmpty(repairFee) && TextUtils.isEmpty(repairTotalTime)){
            holder.orderFee.setVisibility(View.GONE);
        }

        // Registers the four buttons as child-click targets, so BaseQuickAdapter passes their taps
        // to its item-child click listener with the row position. All four are registered on every
        // bind, but buttons set to GONE cannot be tapped.
        holder.addOnClickListener(R.id.bthRepair)
                .addOnClickListener(R.id.bthContactInsurance)
                .addOnClickListener(R.id.bthSkip)
                .addOnClickListener(R.id.bthCancel);
    }

    /**
     * One list shared by every getDataList() call. Each call clears and refills it, so every image
     * shown gets this same list object.
     */
    List<Uri> list = new ArrayList<>();

    /**
     * Returns the shared list holding one URI, built from the media host prefix and the path. An
     * empty path gives an empty list. For example, "x.jpg" gives a one-element list.
     */
    private List<Uri> getDataList(String path) {
        // Clearing first means an empty path returns an empty list rather than the image shown
        // before.
        list.clear();

        if (path.isEmpty()) return list;
        Uri parse = Uri.parse("http://media.example/" + path);
        list.add(parse);
        return list;
    }
}
