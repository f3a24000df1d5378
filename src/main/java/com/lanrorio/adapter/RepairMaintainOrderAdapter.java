/*
 * Binds each AllOrderVO to one row of a repair and maintenance order list and wires that row's
 * action buttons to server calls. convert fills the text fields, hides every action button, then
 * uses the order status, the reply status and the stored user's type to pick a status label and
 * the buttons that show again. Each button action posts a form map through HttpPresenter, reads
 * the Result code with Gson on the way, and on the main thread shows a toast and posts an EventBus
 * event when the code is 0. The arrived action opens a four-box code dialog whose boxes unlock one
 * after another, collecting characters in the shared currentCode field until the last box sends
 * them to the server. The button fields, dialog and currentCode are held once per adapter, not per
 * row, so they always refer to the most recently bound row or opened dialog.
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
import android.widget.TextView;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.AcceptBy;
import com.lanrorio.event.EByController;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.WX_Pay;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RepairMaintainOrderAdapter extends BaseQuickAdapter<AllOrderVO, BaseViewHolder> {
    /**
     * Every row is inflated from order_repair_list_item; there is one view type only.
     */
    public RepairMaintainOrderAdapter() {
        super(R.layout.order_repair_list_item);
    }

    /**
     * Called by BaseQuickAdapter each time a row is bound or rebound, so every step here must
     * fully reset what a previously bound order left on the reused views.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllOrderVO item) {
        helper.setText(R.id.tv_store_name, item.getShopname());
        helper.setText(R.id.tv_name, item.getShopname());
        // Date, hour and minute are joined as they come from the item, with no padding added here,
        // so hour 9 and minute 5 show as 9:5, followed by the location after a bar.
        helper.setText(R.id.tv_date_address, item.getAppointmentdate() + "  " + item.getAppointmenthour() + ":" + item.getAppointmentminute() + " | " + item.getLocation());
        // tv_order_num is written again near the end of convert with the item count, so the shop
        // name set here is replaced before the row is drawn.
        helper.setText(R.id.tv_order_num, item.getShopname());
        // These assignments must come before setVisOrDisVis and the status switch below, which act
        // on the fields rather than on the helper.
        tv_order_contact_states = helper.getView(R.id.tv_order_contact_states);
        tv_order_400 = helper.getView(R.id.tv_order_400);
        tv_cancel_back = helper.getView(R.id.tv_cancel_back);
        tv_cancel_order = helper.getView(R.id.tv_cancel_order);
        tv_order_pay = helper.getView(R.id.tv_order_pay);
        tv_order_again = helper.getView(R.id.tv_order_again);
        tv_finish = helper.getView(R.id.tv_finish);
        tv_arrived = helper.getView(R.id.tv_arrived);
        tv_order_states = helper.getView(R.id.tv_order_states);
        tv_cancel = helper.getView(R.id.tv_cancel);
        tv_accept = helper.getView(R.id.tv_accept);

        tv_arrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each click, and currentCode is emptied so the
                // characters collected for an earlier dialog are not sent with this one.
                dialog = new Dialog(mContext, R.style.dialog_style);
                currentCode = "";
                //填充对话框的布局
                View inflate = View.inflate(mContext, R.layout.popuplayout_verification, null);
                //将布局设置给Dialog
                dialog.setContentView(inflate);
                //获取对话框的窗体
                Window dialogWindow = dialog.getWindow();
                //设置Dialog从窗体底部弹出
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置窗体的宽高
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();//显示对话框

                EditText tv_1 = (EditText) inflate.findViewById(R.id.tv_1);
                EditText tv_2 = (EditText) inflate.findViewById(R.id.tv_2);
                EditText tv_3 = (EditText) inflate.findViewById(R.id.tv_3);
                EditText tv_4 = (EditText) inflate.findViewById(R.id.tv_4);
                // Only the first box starts focusable; each following box is unlocked by the
                // watcher of the box before it, so the code can only be typed in order.
                loseFocusable(tv_1, true);
                loseFocusable(tv_2, false);
                loseFocusable(tv_3, false);
                loseFocusable(tv_4, false);

                // The boxes form a chain 1→2→3→4; the last one has no next box, so filling it
                // sends the collected code for this order id.
                addTextChangeListener(tv_1, tv_2, item.getOrderid() + "");
                addTextChangeListener(tv_2, tv_3, item.getOrderid() + "");
                addTextChangeListener(tv_3, tv_4, item.getOrderid() + "");
                addTextChangeListener(tv_4, null, item.getOrderid() + "");


            }
        });

        // This button only shows a toast; no request is made.
        tv_order_states.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDToast.showToast("评价");
            }
        });
        tv_order_contact_states.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the order's mobile number filled in; the user
                // still has to place the call.
                mContext.startActivity(new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile())));

            }
        });
        tv_order_400.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the shared service number through IntentUtil rather than the order's own
                // number.
                IntentUtil.get().goServicePhone(mContext);
            }
        });
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAccept(item.getOrderid() + "");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button in the accept pair refuses the order through
                // clickAcceptRefuse, which differs from the cancel-order button below.
                clickAcceptRefuse(item.getOrderid() + "");
            }
        });
        tv_cancel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast; no request is made.
                SDToast.showToast("取消退款");
            }
        });
        tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCancelOrder(item.getOrderid() + "");
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast appears at once, before the server answers; repairFinshOrder shows its
                // own toast on success.
                SDToast.showToast("完成订单");
                repairFinshOrder(item.getOrderid() + "");
            }
        });
        tv_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                // The driver phone comes from the locally stored user and the repair phone from
                // the order, so the same order paid from two accounts sends different driver
                // phones.
                map.put("driverphone",UserModelDao.queryUserVO().getMobile());
                map.put("msg","三兄弟保养订单支付");
                map.put("orderid",item.getOrderid().toString());
                map.put("repairphone", item.getMobile());
                // The response data, a string map, is passed unchanged to WX_Pay, which is given
                // the current context to start the payment.
                HttpPresenter.getInstance().postObservable("sxdmaintain/againPayAPP", map)
                        .map(s -> {
                            Type type = new TypeToken<Result<HashMap<String, String>>>() {
                            }.getType();
                            Result<HashMap<String, String>> result = new Gson().fromJson(s, type);
                            // A code of 0 marks success here and in every other request in this
                            // adapter.
                            if (result.getCode() == 0) {
                                return result.getData();
                            }
                            return null;
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<HashMap<String, String>>() {
                    @Override
                    protected void onResponse(HashMap<String, String> response) {
                        if (response != null) {
                            WX_Pay pay = new WX_Pay(mContext);
                            pay.pay(response);
                        }
                    }
                });
            }
        });
        tv_order_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDToast.showToast("再来一单");
            }
        });

        // Reused rows keep the visibility they had for the order they last showed, so every button
        // is hidden first and the switch below only turns buttons on.
        setVisOrDisVis();
        // Type "0" and type "1" each get their own label and buttons in most cases; any other type
        // falls through those checks and only sees the cases that ignore type.
        String type = UserModelDao.queryUserVO().getType();
        // A status not listed here leaves all action buttons hidden and
        // tv_consumption_status empty. A null status throws, since a switch on a
        // String cannot take null.
        helper.setText(R.id.tv_consumption_status, "");
        switch (item.getOrderstatus()) {
            // Status "0" shows its label for every type, but only type "0" gets the pay, cancel
            // and service-number buttons.
            case "0":
                helper.setText(R.id.tv_consumption_status, "待支付");
                 if ("0".equals(type)) {
                    helper.setText(R.id.tv_consumption_status, "待支付");
                    tv_order_pay.setVisibility(View.VISIBLE);
                    tv_cancel_order.setVisibility(View.VISIBLE);
                    tv_order_400.setVisibility(View.VISIBLE);
                }
                break;
            // Status "1" is only labelled when the reply status is "13"; for example, status "1"
            // with reply "10" leaves the label empty and no button visible.
            case "1":

                if ("13".equals(item.getReplystatus())) {
                    if ("0".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "已支付");
                        tv_order_contact_states.setVisibility(View.VISIBLE);
                        tv_cancel_order.setVisibility(View.VISIBLE);
                        tv_order_400.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "待接单");
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_accept.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case "2":
                // With reply status "10", type "1" gets the arrived button, which starts the code
                // dialog leading to repairArrivedOrder.
                if ("10".equals(item.getReplystatus())) {
                    if ("0".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "进行中");
                        tv_order_contact_states.setVisibility(View.VISIBLE);
                        tv_order_400.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "进行中");
                        tv_arrived.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "3":
                // The label is shown to every type, while only type "1" can finish the order.
                helper.setText(R.id.tv_consumption_status, "已到店");
                if ("1".equals(type)) {
                    tv_finish.setVisibility(View.VISIBLE);
                }
                break;
            case "4":
                // Cases "4" and "5" give different labels to each type, and both need reply status
                // "10" to show anything.
                if ("10".equals(item.getReplystatus())) {
                    if ("0".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "待评价");
                        tv_order_contact_states.setVisibility(View.VISIBLE);
                        tv_order_400.setVisibility(View.VISIBLE);
                        tv_order_states.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "已完成");
                        tv_order_400.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case "5":
                if ("10".equals(item.getReplystatus())) {
                    if ("0".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "已评价");
                        tv_order_again.setVisibility(View.VISIBLE);
                        tv_order_400.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "已完成");
                        tv_order_400.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "6":
                // Cases "6" and "8" ignore both type and reply status.
                helper.setText(R.id.tv_consumption_status, "待退款");
                tv_order_400.setVisibility(View.VISIBLE);
                break;
            case "7":
                // Status "7" is labelled only with reply status "11"; otherwise the row stays
                // blank.
                if ("11".equals(item.getReplystatus())) {
                    if ("0".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "已退款");
                        tv_order_400.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(type)) {
                        helper.setText(R.id.tv_consumption_status, "不接单");
                        tv_order_400.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case "8":
                helper.setText(R.id.tv_consumption_status, "驳回退款");
                tv_order_400.setVisibility(View.VISIBLE);
                break;
            case "9":
                // Only type "0" gets a label for status "9"; type "1" sees an empty label and no
                // button.
                if ("0".equals(type)) {
                    helper.setText(R.id.tv_consumption_status, "已取消");
                    tv_order_400.setVisibility(View.VISIBLE);
                }
                break;
            // Cases "10" to "13" ignore type and reply status and all show the contact and
            // service-number buttons.
            case "10":
                helper.setText(R.id.tv_consumption_status, "接单");
                tv_order_contact_states.setVisibility(View.VISIBLE);
                tv_order_400.setVisibility(View.VISIBLE);

                break;
            case "11":
                helper.setText(R.id.tv_consumption_status, "不接单");
                tv_order_contact_states.setVisibility(View.VISIBLE);
                tv_order_400.setVisibility(View.VISIBLE);
                break;
            case "12":
                helper.setText(R.id.tv_consumption_status, "中途取消");
                tv_order_contact_states.setVisibility(View.VISIBLE);
                tv_order_400.setVisibility(View.VISIBLE);
                break;
            case "13":
                helper.setText(R.id.tv_consumption_status, "待接单");
                tv_order_contact_states.setVisibility(View.VISIBLE);
                tv_order_400.setVisibility(View.VISIBLE);
                break;
        }

        // Count and price are concatenated as the item returns them, so a total sum of 3 and a
        // price of 120 show as 共3件 and ¥120.
        helper.setText(R.id.tv_order_num, "共" + item.getTotalsum() + "件");
        helper.setText(R.id.tv_order_price, "¥" + item.getTotalprices());

        // 设置图片
        RecyclerView rv_order_photo = helper.getView(R.id.rv_order_photo);
        // The photo strip gets a new horizontal layout manager and a new adapter on every bind, so
        // a reused row never keeps the previous order's pictures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_photo.setLayoutManager(linearLayoutManager);
        OrderPhotoAdapter orderPhotoAdapter = new OrderPhotoAdapter();
        orderPhotoAdapter.setNewData(item.getPictureList());
        rv_order_photo.setAdapter(orderPhotoAdapter);
    }

    /**
     * Holds only the latest verification dialog; repairArrivedOrder dismisses whatever this points
     * to when its response arrives.
     */
    Dialog dialog;
    /**
     * These button fields are overwritten in each convert, so outside convert they point at the
     * views of the last bound row, not of any particular order.
     */
    TextView tv_order_contact_states;
    TextView tv_order_400;
    TextView tv_cancel_back;
    TextView tv_cancel_order;
    TextView tv_order_pay;
    TextView tv_order_again;
    TextView tv_order_states;
    TextView tv_finish;
    TextView tv_cancel;
    TextView tv_accept;
    TextView tv_arrived;

    /**
     * Hides each of the eleven action buttons; the status label is cleared separately in convert.
     */
    private void setVisOrDisVis() {
        tv_order_contact_states.setVisibility(View.GONE);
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
    }

    /**
     * Posts the order id to orderReceiving and keeps only the Result code; nothing is shown when
     * the code is non-zero.
     */
    private void clickAccept(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpPresenter.getInstance().postObservable("sxdmaintain/orderReceiving", map)
                .map(s -> {
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    return result.getCode();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Integer>() {
                    @Override
                    protected void onResponse(Integer response) {
                        if (response == 0) {
                            SDToast.showToast("接单成功");
                            // Other screens subscribed to AcceptBy learn of the change through
                            // this event; the adapter itself does not reload the list.
                            EventBus.getDefault().post(new AcceptBy(1, 3));//接单成功
                        }
                    }
                });

    }

    /**
     * Same flow as clickAccept against refuseOrders, posting AcceptBy with different values.
     */
    private void clickAcceptRefuse(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpPresenter.getInstance().postObservable("sxdmaintain/refuseOrders", map)
                .map(s -> {
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    return result.getCode();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Integer>() {
                    @Override
                    protected void onResponse(Integer response) {
                        if (response == 0) {
                            SDToast.showToast("已经不接单");
                            EventBus.getDefault().post(new AcceptBy(2, 2));
                        }
                    }
                });

    }

    /**
     * Same flow against cancelOrder, posting AcceptBy(3, 1) on success.
     */
    private void clickCancelOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpPresenter.getInstance().postObservable("sxdmaintain/cancelOrder", map)
                .map(s -> {
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    return result.getCode();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Integer>() {
                    @Override
                    protected void onResponse(Integer response) {
                        if (response == 0) {
                            SDToast.showToast("已经取消");
                            EventBus.getDefault().post(new AcceptBy(3, 1));
                        }
                    }
                });

    }

    /**
     * Same flow against finishOrder, posting AcceptBy(4, 4) on success.
     */
    private void repairFinshOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpPresenter.getInstance().postObservable("sxdmaintain/finishOrder", map)
                .map(s -> {
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    return result.getCode();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Integer>() {
                    @Override
                    protected void onResponse(Integer response) {
                        if (response == 0) {
                            SDToast.showToast("订单完成");
                            EventBus.getDefault().post(new AcceptBy(4, 4));
                        }
                    }
                });

    }

    /**
     * Sends the order id with the collected code to repairArrivedOrder; it runs once the fourth
     * box of the dialog receives text.
     */
    private void repairArrivedOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The code sent is whatever currentCode holds when the last box fills: the characters
        // typed into the four boxes, in the order they were filled. It is cleared when a dialog
        // opens and after the server answers.
        map.put("code", currentCode);
        HttpPresenter.getInstance().postObservable("sxdmaintain/repairArrivedOrder", map)
                .map(s -> {
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    return result.getCode();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Integer>() {
                    @Override
                    protected void onResponse(Integer response) {
                        // Clearing the code and closing the dialog happen for every response code,
                        // so a rejected code means reopening the dialog and typing all four boxes
                        // again.
                        currentCode = "";
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (response == 0) {
                            SDToast.showToast("开始保养");
                            // 开始保养
                            EventBus.getDefault().post(new EByController(2));
                        } else {
                            SDToast.showToast("验证码错误");
                        }
                    }
                });

    }

    private void loseFocusable(EditText editText, boolean focusable) {
        // 1. 当EditText失去焦点时是不能输入内容
        editText.setFocusable(focusable);
        // Both flags are set together so a locked box can take focus neither from the keyboard nor
        // from a touch, and therefore cannot be typed into.
        editText.setFocusableInTouchMode(focusable);
    }

    /**
     * Shared by every dialog this adapter opens; it grows by one box's text at a time and is
     * emptied when a dialog opens and when the server answers.
     */
    private String currentCode = "";

    /**
     * The id is fixed when the dialog is built, so the last box always sends the order whose
     * arrived button was tapped.
     */
    private void addTextChangeListener(EditText editText, EditText nextEditText, String id) {
        // 3. 添加文本变化监听器
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Only a box that now holds text advances the chain; a change that leaves it empty
                // adds nothing to currentCode.
                if (editText.getText().toString().length() >= 1) {
                    // The box's whole text is appended, so typing 1, 2, 3 and 4 in turn gives 1,
                    // 12, 123 and then 1234, which is sent.
                    currentCode = currentCode + editText.getText().toString();
                    editText.setSelected(true);
                    // Locking the filled box right away stops it from being edited and appended a
                    // second time.
                    loseFocusable(editText, false);
                    if (nextEditText != null) {
                        nextEditText.setSelected(false);
                        loseFocusable(nextEditText, true);
                        // requestFocus moves typing to the next box, which loseFocusable has just
                        // made focusable.
                        nextEditText.requestFocus();
                    } else {
                        // Reached only from the last box, whose next box is null.
                        repairArrivedOrder(id);
                    }

                }
            }
        });
    }
}
