/*
 * Binds each maintenance order to a list row: store or customer text, price, and a horizontal
 * strip of SKU pictures, plus only the action buttons that fit the current user type and the
 * order's orderstatus and replystatus codes. Click handlers open other activities, dial a phone
 * number, or post a form to an sxdmaintain endpoint through HttpPresenter and parse the reply into
 * Result with Gson. Accept, refuse, refund, arrival, finish and cancel each show a toast and post
 * an EventBus event on success. Button views are cached in fields on every bind, so setVisOrDisVis
 * must run after those lookups and before the status branches. The arrival flow shares currentCode
 * and dialog across the four-box code dialog, its text watchers and repairArrivedOrder.
 */
package com.lanrorio.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.activity.MaintainBillActivity;
import com.lanrorio.activity.MaintainProductBuyActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.CustomPopup;
import com.lanrorio.event.AcceptBy;
import com.lanrorio.event.EByController;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.NaviUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.utils.TimeUtil;
import com.lanrorio.utils.WX_Pay;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SxdMaintainProductionSku;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row uses the order_list_item layout. The TextView fields hold the views of the row bound
 * most recently, because convert reassigns them on every call.
 */
public class MaintainOrderAdapter extends BaseQuickAdapter<AllOrderVO, BaseViewHolder> {
    TextView tv_authcode;
    TextView tv_dh;
    /**
     * 联系门店
     */
    TextView tv_order_contact_states;
    /**
     * 联系司机
     */
    TextView tv_order_contact_driver;
    TextView tv_order_400;
    /**
     * 取消退款
     */
    TextView tv_cancel_back;
    /**
     * 取消订单
     */
    TextView tv_cancel_order;
    /**
     * 去支付
     */
    TextView tv_order_pay;
    /*
     * 再来一单
     */
    TextView tv_order_again;
    /**
     * 评价
     */
    TextView tv_order_states;
    /**
     * 完成保养服务
     */
    TextView tv_finish;
    /**
     * 不接单
     */
    TextView tv_cancel;
    /**
     * 接单
     */
    TextView tv_accept;
    /**
     * 到店
     */
    TextView tv_arrived;
    /**
     * 退款
     */
    TextView tv_refund;
    /**
     * 重新发布
     */
    TextView tv_resend;

    /**
     * The arrival code dialog that is open now. repairArrivedOrder dismisses it when the server
     * answers, and it is replaced each time the arrived button is tapped.
     */
    Dialog dialog;
    /**
     * Digits typed so far in the arrival dialog, appended one box at a time and sent as the code
     * parameter. It is reset when the dialog opens and again after each server reply.
     */
    private String currentCode = "";

    public MaintainOrderAdapter() {
        super(R.layout.order_list_item);
    }

    /**
     * Called by BaseQuickAdapter for every row it binds, including recycled rows. Every
     * visibility, text and listener is therefore set again here, so no state is left over from the
     * order the view showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, AllOrderVO allOrderVO) {
        // The user type is read from the stored user on each bind. It decides both the header
        // texts and which status table below is used.
        String type = UserModelDao.queryUserVO().getType();
        String storeDate = TimeUtil.formatDateTime(allOrderVO.getAppointmentdate(), "yyyy-MM-dd", "MM月dd日");
        // Builds the appointment text from the date reformatted by TimeUtil, then the hour and
        // minute joined with a colon. With hour "9" and minute "30" the time part is "9:30",
        // because the pieces are joined as stored and not padded.
        String date = storeDate + " " + allOrderVO.getAppointmenthour() + ":" + allOrderVO.getAppointmentminute();
        // For type "0" the header shows the shop, with a tap that opens the shop's home page by
        // its mobile. For every other type the header shows the appointment time with a clock
        // icon, the customer nickname and the driver phone passed through StringUtil.mobile.
        if ("0".equals(type)) {
            holder.setText(R.id.tv_store_name, allOrderVO.getShopname());
            holder.getView(R.id.tv_store_name).setOnClickListener(v -> RepairHomePageActivity.start(mContext, allOrderVO.getMobile()));
            holder.setText(R.id.tv_name, allOrderVO.getShopname());
            holder.setText(R.id.tv_date_address, date + " | " + allOrderVO.getLocation());
        } else {
            holder.setText(R.id.tv_store_name, date);
            holder.setImageDrawable(R.id.iv_left, mContext.getDrawable(R.drawable.icon_time));
            holder.setText(R.id.tv_name, allOrderVO.getNickname());
            holder.setText(R.id.tv_date_address, StringUtil.mobile(allOrderVO.getDriverphone()));
        }
        // The views are looked up again on each bind because the holder may belong to a different
        // row than it did last time.
        tv_authcode = holder.getView(R.id.tv_authcode);
        tv_dh = holder.getView(R.id.tv_dh);
        tv_order_contact_states = holder.getView(R.id.tv_order_contact_states);
        tv_order_contact_driver = holder.getView(R.id.tv_order_contact_driver);
        tv_order_400 = holder.getView(R.id.tv_order_400);
        tv_cancel_back = holder.getView(R.id.tv_cancel_back);
        tv_cancel_order = holder.getView(R.id.tv_cancel_order);
        tv_order_pay = holder.getView(R.id.tv_order_pay);
        tv_order_again = holder.getView(R.id.tv_order_again);
        tv_finish = holder.getView(R.id.tv_finish);
        tv_arrived = holder.getView(R.id.tv_arrived);
        tv_refund = holder.getView(R.id.tv_refund);
        tv_resend = holder.getView(R.id.tv_resend);
        tv_order_states = holder.getView(R.id.tv_order_states);
        tv_cancel = holder.getView(R.id.tv_cancel);
        tv_accept = holder.getView(R.id.tv_accept);


        // Refund asks for confirmation first. The whole totalprices of the order is sent as the
        // refund amount.
        tv_refund.setOnClickListener(v -> {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("是否确认退款？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(true)
                    .setConfirmClickListener(sDialog -> {
                        sDialog.cancel();
                        requestRefund(allOrderVO.getOrderid() + "", allOrderVO.getTotalprices());
                    })
                    .show();
        });
        // Opens the product purchase screen prefilled with this order's ids, names and prices. It
        // is started from the MainDriverActivity instance held by AppManager, so the result comes
        // back to that activity under request code 12346.
        tv_resend.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MaintainProductBuyActivity.class);
            intent.putExtra("orderid", allOrderVO.getOrderid());
            intent.putExtra("id", allOrderVO.getProductionid() + "");
            intent.putExtra("productName", allOrderVO.getPackagename());
            intent.putExtra("price", allOrderVO.getTotalprices() + "");
            intent.putExtra("lineprice", allOrderVO.getTradeprice() + "");
            AppManager.getAppManager().getActivity(MainDriverActivity.class).startActivityForResult(intent, 12346);
        });
        tv_arrived.setOnClickListener(v -> {
            //重新开始输入验证码
            currentCode = "";
            dialog = new Dialog(mContext, R.style.dialog_style);
            View inflate = View.inflate(mContext, R.layout.popuplayout_verification, null);
            dialog.setContentView(inflate);
            //获取对话框所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //设置窗口宽度为充满全屏，高度为包裹内容
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();//显示对话框

            EditText tv_1 = (EditText) inflate.findViewById(R.id.tv_1);
            EditText tv_2 = (EditText) inflate.findViewById(R.id.tv_2);
            EditText tv_3 = (EditText) inflate.findViewById(R.id.tv_3);
            EditText tv_4 = (EditText) inflate.findViewById(R.id.tv_4);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.closeverification);
            imageView.setOnClickListener(v1 -> dialog.dismiss());
            // Only the first box can take focus at the start. Each watcher unlocks the next box
            // once its own box is filled, so the digits are entered in order.
            loseFocusable(tv_1, true);
            loseFocusable(tv_2, false);
            loseFocusable(tv_3, false);
            loseFocusable(tv_4, false);
            // Chains the four boxes: each watcher passes focus to the next box, and the last one,
            // with a null next box, sends the collected code for this order.
            addTextChangeListener(tv_1, tv_2, allOrderVO.getOrderid() + "");
            addTextChangeListener(tv_2, tv_3, allOrderVO.getOrderid() + "");
            addTextChangeListener(tv_3, tv_4, allOrderVO.getOrderid() + "");
            addTextChangeListener(tv_4, null, allOrderVO.getOrderid() + "");
        });
        tv_order_states.setOnClickListener(v -> showCommentDialog(allOrderVO));
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        tv_order_contact_driver.setOnClickListener(v -> mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + allOrderVO.getDriverphone()))));
        tv_order_contact_states.setOnClickListener(v -> mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + allOrderVO.getMobile()))));
        // Opens the bill screen with the order id as a string and totalprices under the extra
        // "je".
        tv_order_400.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MaintainBillActivity.class);
            intent.putExtra("orderid", allOrderVO.getOrderid() + "");
            intent.putExtra("je", allOrderVO.getTotalprices());
            mContext.startActivity(intent);
        });
        // Accept runs without a confirmation dialog, unlike refuse, refund and finish.
        tv_accept.setOnClickListener(v -> {
            clickAccept(allOrderVO.getOrderid() + "");
        });
        tv_cancel.setOnClickListener(v -> {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("是否确认不接单？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(true)
                    .setConfirmClickListener(sDialog -> {
                        sDialog.cancel();
                        clickAcceptRefuse(allOrderVO.getOrderid() + "");
                    })
                    .show();

        });
        // Cancel-refund and order-again only show a toast and send no request.
        tv_cancel_back.setOnClickListener(v -> SDToast.showToast("取消退款"));
        tv_cancel_order.setOnClickListener(v -> showCommentDialogDelete(allOrderVO.getOrderid() + ""));
        tv_dh.setOnClickListener(v -> navi(allOrderVO.getLat(), allOrderVO.getLng(), allOrderVO.getShopname()));
        tv_finish.setOnClickListener(v -> {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("是否已经完成保养服务？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(true)
                    .setConfirmClickListener(sDialog -> {
                        sDialog.cancel();
                        repairFinshOrder(allOrderVO.getOrderid() + "");
                    })
                    .show();
        });
        // Asks the server to create a new payment for this order, sending the current user's
        // mobile, a fixed message, the order id and the shop mobile. The reply's data map is
        // handed to WX_Pay.
        tv_order_pay.setOnClickListener(v -> {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("driverphone", UserModelDao.queryUserVO().getMobile());
            stringStringHashMap.put("msg", "星河保养订单支付");
            stringStringHashMap.put("orderid", allOrderVO.getOrderid().toString());
            stringStringHashMap.put("repairphone", allOrderVO.getMobile());
            HttpPresenter.getInstance().postObservable("sxdmaintain/againPayAPP", stringStringHashMap).map(s -> {
                Type type1 = new TypeToken<Result<HashMap<String, String>>>() {
                }.getType();
                Result result = new Gson().fromJson(s, type1);
                // The data map is only taken from a reply whose code is 0.
                if (result.getCode() == 0) {
                    return (HashMap<String, String>) result.getData();
                }
                return null;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<HashMap<String, String>>() {
                @Override
                protected void onResponse(HashMap<String, String> stringStringHashMap) {
                    // Payment starts only when a non-null map reaches this point.
                    if (stringStringHashMap != null) {
                        WX_Pay wxPay = new WX_Pay(mContext);
                        wxPay.pay(stringStringHashMap);
                    }
                }
            });
        });
        tv_order_again.setOnClickListener(v -> SDToast.showToast("再来一单"));
        // Every action view is hidden first so that each branch below only has to switch on its
        // own buttons. Calling this before the field lookups would hide views of the previous row
        // instead.
        setVisOrDisVis();
        // The status text is cleared for the case where no branch below writes one, such as
        // orderstatus "1" with a replystatus other than "11" or "13".
        holder.setText(R.id.tv_consumption_status, "");

        // The status table for type "0". Each orderstatus code sets its label and shows its
        // buttons: "0" pay and cancel, "1" with replystatus "11" resend and refund, "1" with "13"
        // refund and contact store, "2" the auth code, contact store and navigation, "4" the
        // comment button, and "5" the bill button only when isprocess is "0".
        if ("0".equals(type)) {
            if ("0".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "待支付");
                tv_order_pay.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.VISIBLE);
            } else if ("1".equals(allOrderVO.getOrderstatus())) {
                if ("11".equals(allOrderVO.getReplystatus())) {
                    holder.setText(R.id.tv_consumption_status, "已拒绝");
                    tv_resend.setVisibility(View.VISIBLE);
                    tv_refund.setVisibility(View.VISIBLE);
                } else if ("13".equals(allOrderVO.getReplystatus())) {
                    holder.setText(R.id.tv_consumption_status, "待接单");
                    tv_refund.setVisibility(View.VISIBLE);
                    tv_order_contact_states.setVisibility(View.VISIBLE);
                }
            } else if ("2".equals(allOrderVO.getOrderstatus())) {
                // The auth code is shown only while orderstatus is "2". setVisOrDisVis hid it for
                // every other state.
                holder.setVisible(R.id.tv_authcode,true);
                holder.setText(R.id.tv_authcode, "验证码："+allOrderVO.getAuthcode());
                holder.setText(R.id.tv_consumption_status, "进行中");
                tv_order_contact_states.setVisibility(View.VISIBLE);
                tv_dh.setVisibility(View.VISIBLE);
            } else if ("3".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "作业中");
            } else if ("4".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "待评价");
                tv_order_states.setVisibility(View.VISIBLE);
            } else if ("5".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "已评价");
                // In state "5", tv_order_400 opens the bill screen, and it is shown only when
                // isprocess equals "0".
                if ("0".equals(allOrderVO.getIsprocess())) {
                    tv_order_400.setVisibility(View.VISIBLE);
                }
            } else if ("7".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "已退款");
            } else if ("9".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "已取消");
            } else {
                // Unknown codes are shown rather than hidden. orderstatus "8" with replystatus
                // "12" displays as the label followed by "8-12", and a null code prints as "null".
                holder.setText(R.id.tv_consumption_status, "未定义状态：" + allOrderVO.getOrderstatus() + "-" + allOrderVO.getReplystatus());
            }
        } else {
            // The status table for every other user type. State "1" with "13" offers accept and
            // refuse, "2" offers the arrived button and driver dial, and "3" offers finish. State
            // "7" uses replystatus to choose between the rejected label and the driver-cancelled
            // label, and states "4" and "5" only set a label.
            if ("1".equals(allOrderVO.getOrderstatus())) {
                if ("11".equals(allOrderVO.getReplystatus())) {
                    holder.setText(R.id.tv_consumption_status, "已拒绝");
                } else if ("13".equals(allOrderVO.getReplystatus())) {
                    tv_accept.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_consumption_status, "待接单");
                }
            } else if ("2".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "进行中");
                tv_arrived.setVisibility(View.VISIBLE);
                tv_order_contact_driver.setVisibility(View.VISIBLE);
            } else if ("3".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "作业中");
                tv_finish.setVisibility(View.VISIBLE);
            } else if ("4".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "待司机评价");

            } else if ("5".equals(allOrderVO.getOrderstatus())) {
                holder.setText(R.id.tv_consumption_status, "司机已评价");

            } else if ("7".equals(allOrderVO.getOrderstatus())) {
                if ("11".equals(allOrderVO.getReplystatus())) {
                    holder.setText(R.id.tv_consumption_status, "已拒绝");
                } else if ("13".equals(allOrderVO.getReplystatus())) {
                    holder.setText(R.id.tv_consumption_status, "司机取消");
                }
            } else {
                holder.setText(R.id.tv_consumption_status, "未定义状态：" + allOrderVO.getOrderstatus() + "-" + allOrderVO.getReplystatus());
            }
        }
        // Collects one picture per SKU in list order. When the SKU list is null, the count text is
        // left as the layout has it and the strip is bound to an empty list.
        List<String> photos = new ArrayList<>();
        if (allOrderVO.getSxdMaintainProductionSkus() != null) {
            // An order with three SKUs shows "共3件".
            holder.setText(R.id.tv_order_num, "共" + allOrderVO.getSxdMaintainProductionSkus().size() + "件");
            holder.setVisible(R.id.tv_order_num, true);
            for (SxdMaintainProductionSku sku : allOrderVO.getSxdMaintainProductionSkus()) {
                photos.add(sku.getPicture());
            }
        }
        holder.setText(R.id.tv_order_price, "¥" + allOrderVO.getTotalprices());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_order_photo);
        // A new horizontal layout manager and photo adapter are created on every bind, so the
        // strip never shows the pictures of a recycled row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        OrderPhotoAdapter orderPhotoAdapter = new OrderPhotoAdapter();
        orderPhotoAdapter.setNewData(photos);
        recyclerView.setAdapter(orderPhotoAdapter);

        // Opens the product screen in order-details mode. distance, orders, stars and lineprice
        // are fixed literals here and are not read from the order.
        holder.getView(R.id.rl_product).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MaintainProductBuyActivity.class);
            intent.putExtra("id", allOrderVO.getProductionid());
            intent.putExtra("mobile", allOrderVO.getMobile());
            intent.putExtra("nickname", allOrderVO.getShopname());
            intent.putExtra("distance", "1000");
            intent.putExtra("location", allOrderVO.getLocation());
            intent.putExtra("orders", "100");
            intent.putExtra("stars", "5");
            intent.putExtra("price", allOrderVO.getTotalprices());
            intent.putExtra("lineprice", "200");
            intent.putExtra("productName", allOrderVO.getPackagename());
            //是否为订单详情进入
            intent.putExtra("isOrderDetails", "1");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });

    }

    /**
     * Hides every action view and the auth code. It reads the fields, so it depends on convert
     * having just assigned them for the current row.
     */
    private void setVisOrDisVis() {
        tv_order_contact_states.setVisibility(View.GONE);
        tv_order_contact_driver.setVisibility(View.GONE);
        tv_order_400.setVisibility(View.GONE);
        tv_cancel_back.setVisibility(View.GONE);
        tv_cancel_order.setVisibility(View.GONE);
        tv_order_pay.setVisibility(View.GONE);
        tv_order_again.setVisibility(View.GONE);
        tv_order_states.setVisibility(View.GONE);
        tv_finish.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_accept.setVisibility(View.GONE);
        tv_arrived.setVisibility(View.GONE);
        tv_refund.setVisibility(View.GONE);
        tv_dh.setVisibility(View.GONE);
        tv_resend.setVisibility(View.GONE);
        tv_authcode.setVisibility(View.GONE);

    }


    /**
     * The shop name is passed as both name arguments of NaviModel along with the coordinate
     * strings, and NaviUtils.BaiduGordesAdaptNavi does the rest.
     */
    private void navi(String lat, String lng, String name) {
        NaviUtils.NaviModel naviModel = new NaviUtils.NaviModel(lat, lng, name, name);
        NaviUtils.BaiduGordesAdaptNavi(mContext, naviModel);
    }


    /**
     * Posts the order id to orderReceiving and reduces the reply to its code. On code 0 it shows a
     * toast and posts AcceptBy(1, 3). Any other code is dropped without a message.
     */
    private void clickAccept(String orderId) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", orderId);
        HttpPresenter.getInstance().postObservable("sxdmaintain/orderReceiving", stringStringHashMap).map(s -> {
            Type type1 = new TypeToken<Result>() {
            }.getType();
            Result result = new Gson().fromJson(s, type1);
            int code = result.getCode();
            return code;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Integer>() {
            @Override
            protected void onResponse(Integer integer) {
                if (integer == 0) {
                    SDToast.showToast("接单成功");
                    EventBus.getDefault().post(new AcceptBy(1, 3));
                }
            }
        });
    }

    /**
     * Called only after the refuse confirmation. It posts the id to refuseOrders, and on code 0 it
     * shows a toast and posts AcceptBy(2, 2).
     */
    private void clickAcceptRefuse(String orderId) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", orderId);
        HttpPresenter.getInstance().postObservable("sxdmaintain/refuseOrders", stringStringHashMap).map(s -> {
            Type type1 = new TypeToken<Result>() {
            }.getType();
            Result result = new Gson().fromJson(s, type1);
            int code = result.getCode();
            return code;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Integer>() {
            @Override
            protected void onResponse(Integer integer) {
                if (integer == 0) {
                    SDToast.showToast("已经拒绝");
                    EventBus.getDefault().post(new AcceptBy(2, 2));
                }
            }
        });
    }


    /**
     * Sends the order id and amount to the refund endpoint. A non-zero code shows the server's msg
     * and stops, while code 0 shows a success toast and posts EByDriverController("0").
     */
    private void requestRefund(String orderId, String money) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("orderid", orderId);
        stringStringHashMap.put("money", money);
        HttpPresenter.getInstance().postObservable("sxdmaintain/refund", stringStringHashMap).map(s -> {
            Type type1 = new TypeToken<Result>() {
            }.getType();
            Result result = new Gson().fromJson(s, type1);
            return result;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result>() {
            @Override
            protected void onResponse(Result result) {
                if (result.getCode() != 0) {
                    SDToast.showToast(result.getMsg());
                    return;
                }
                SDToast.showToast("退款成功");
                EByDriverController eByDriverController = new EByDriverController("0");
                EventBus.getDefault().post(eByDriverController);
            }
        });
    }

    /**
     * Sends the order id with the collected currentCode. The code is read when the request is
     * built, so it must already hold all four digits.
     */
    private void repairArrivedOrder(String orderId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", orderId);
        hashMap.put("code", currentCode);
        HttpPresenter.getInstance().postObservable("sxdmaintain/repairArrivedOrder", hashMap).map(s -> {
            Type type = new TypeToken<Result>() {
            }.getType();
            Result result = new Gson().fromJson(s, type);
            return result.getCode();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Integer>() {
            @Override
            protected void onResponse(Integer integer) {
                // Whatever the result, the code is cleared and the dialog is closed, so a wrong
                // code means opening the dialog again and entering every digit.
                currentCode = "";
                if (dialog != null) dialog.dismiss();
                // Code 0 means the server accepted the code. A toast is shown and EByController(2)
                // is posted. Any other code is reported as a wrong verification code.
                if (integer == 0) {
                    SDToast.showToast("开始保养");
                    EByController eByController = new EByController(2);
                    EventBus.getDefault().post(eByController);
                    return;
                }
                SDToast.showToast("验证码错误");
            }
        });
    }

    /**
     * Sets both kinds of focusability at once, so a box cannot be focused by touch or by moving
     * focus while it is locked.
     */
    private void loseFocusable(EditText editText, boolean isFocusable) {
        editText.setFocusable(isFocusable);
        editText.setFocusableInTouchMode(isFocusable);
    }

    /**
     * Watches one code box. When the box holds at least one character, its whole text is appended
     * to currentCode, the box is marked selected and locked, and the next box is unlocked and
     * focused. With no next box, the request is sent instead.
     */
    private void addTextChangeListener(EditText editText, EditText nextView, String orderid) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CharSequence text = s.toString();
                // The check is on the box's text, not on the change itself, so a box that was
                // emptied adds nothing. Typing 1, 2, 3 and 4 in turn leaves currentCode as "1234".
                if (editText.getText().toString().length() >= 1) {
                    currentCode += editText.getText().toString();
                    editText.setSelected(true);
                    // Locking the filled box after reading it keeps later typing from changing a
                    // digit that is already in currentCode.
                    loseFocusable(editText, false);
                    if (nextView != null) {
                        nextView.setSelected(false);
                        loseFocusable(nextView, true);
                        nextView.requestFocus();
                    } else {
                        // The fourth box has no next view, so filling it is what triggers the
                        // arrival request.
                        repairArrivedOrder(orderid);
                    }
                }
            }
        });
    }

    /**
     * Called after the finish confirmation. It posts the id to finishOrder, and on code 0 it shows
     * a toast and posts AcceptBy(4, 4).
     */
    private void repairFinshOrder(String id) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", id);
        HttpPresenter.getInstance().postObservable("sxdmaintain/finishOrder", stringStringHashMap).map(new Function<String, Integer>() {
            @Override
            public Integer apply(String s) throws Exception {
                Type type1 = new TypeToken<Result>() {
                }.getType();
                Result result = new Gson().fromJson(s, type1);
                return result.getCode();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Integer>() {
            @Override
            protected void onResponse(Integer integer) {
                if (integer == 0) {
                    SDToast.showToast("订单完成");
                    EventBus.getDefault().post(new AcceptBy(4, 4));
                }
            }
        });
    }


    /**
     * Shows a bottom sheet with a star bar and a text box. Submitting posts the order id, both
     * phone numbers, the comment and the star count to the comment endpoint.
     */
    private void showCommentDialog(AllOrderVO allOrderVO) {
        Dialog bottomDialog = new Dialog(mContext, R.style.dialog_style);
        if (bottomDialog.isShowing()) return;
        View contentView = View.inflate(mContext, R.layout.popuplayout_comment, null);
        bottomDialog.setContentView(contentView);
        //获取对话框所在的窗体
        Window dialogWindow = bottomDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口宽度为充满全屏，高度为包裹内容
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();//显示对话框
        StarBar starBar = (StarBar) contentView.findViewById(R.id.starBar);
        EditText editText = contentView.findViewById(R.id.et_comment);
        View closeIv = contentView.findViewById(R.id.iv_close);
        View pjBt = contentView.findViewById(R.id.bt_pj);
        closeIv.setOnClickListener(v -> bottomDialog.dismiss());
        pjBt.setOnClickListener(v -> {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("orderid", allOrderVO.getOrderid() + "");
            stringStringHashMap.put("repairphone", allOrderVO.getMobile());
            stringStringHashMap.put("driverphone", UserModelDao.queryUserVO().getMobile());
            stringStringHashMap.put("comment", editText.getText().toString());
            // The star mark is cast to int, which drops any fraction, so 4.5 stars is sent as "4".
            stringStringHashMap.put("stars", (int) starBar.getStarMark() + "");
            HttpPresenter.getInstance().postObservable("/sxdmaintain/comment", stringStringHashMap).map(s -> {
                Type type1 = new TypeToken<Result>() {
                }.getType();
                Result result = new Gson().fromJson(s, type1);
                return result.getCode();
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Integer>() {
                @Override
                protected void onResponse(Integer integer) {
                    // The reply only changes which toast is shown. The sheet is dismissed for both
                    // results, and no event is posted.
                    if (integer == 0) {
                        SDToast.showToast("评价成功！");
                    } else {
                        SDToast.showToast("评价失败！");
                    }
                    bottomDialog.dismiss();
                }
            });
        });
    }

    /**
     * Shows a confirmation popup built by XPopup. Only onConfirm sends the cancelOrder request,
     * and on code 0 it shows a toast and posts AcceptBy(3, 1).
     */
    private void showCommentDialogDelete(final String id) {
        CustomPopup customPopup = new CustomPopup(mContext, "你确定要取消预约吗？");
        new XPopup.Builder(mContext).asCustom(customPopup).show();
        customPopup.setOnClickListener(new CustomPopup.OnClickListener() {
            @Override
            public void onConfirm() {
                // The superclass onConfirm runs before the request is built.
                super.onConfirm();
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("id", id);
                HttpPresenter.getInstance().postObservable("sxdmaintain/cancelOrder", stringStringHashMap).map(s -> {
                    Type type1 = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type1);
                    int code = result.getCode();
                    return code;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Integer>() {
                    @Override
                    protected void onResponse(Integer integer) {
                        if (integer == 0) {
                            SDToast.showToast("已经取消");
                            EventBus.getDefault().post(new AcceptBy(3, 1));
                        }
                    }
                });
            }
        });
    }
}
