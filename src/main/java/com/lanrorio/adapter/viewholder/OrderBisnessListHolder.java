/*
 * Binds one order record into a row of the business order list. It picks a text, voice or video
 * content panel and computes a status label and an action code. These come from the order's
 * status, type and selection fields, compared with the mobile number of the user read from
 * UserModelDao on each bind. The action code decides whether a row click opens an order screen
 * (startActivityForOrder), a long press offers deletion (deleteLongClick), or both listeners are
 * cleared. Order type "4" then replaces the row click with startUnionOrder. setAdapter and
 * setOnItemLongClickListener must be called before rows are clicked or deletions confirmed,
 * because those handlers use the adapter and the listener.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.adapter.OrderBisnuessListAdapter;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.union.UnionCompleteDriverActivity;
import com.lanrorio.zdw.module.union.UnionOrderActivity;
import com.lanrorio.zdw.module.union.UnionPublishActivity;
import com.lanrorio.zdw.module.union.UnionReceiveActivity;
import com.lanrorio.zdw.presenter.OrderListClickAudioPresenter;
import com.lanrorio.zdw.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * The view references are looked up once in the constructor and reused for every order bound to
 * this row, so each bind resets the visibilities and listeners it depends on.
 */
public class OrderBisnessListHolder extends BaseViewHolder<OrderVO> {
    /**
     * Context used for Glide loads, the delete dialog and every screen started from this row; it
     * is set from the constructor argument.
     */
    private Context mContext;

    RoundImageView ivPhoto;
    TextView tvName;
    TextView tvAddress;
    TextView tvContent;
    TextView tvTime;
    TextView tvStatus;
    LinearLayout llRecord;
    LinearLayout llItem;
    LinearLayout llVideo;
    TextView tvDatetime;

    /**
     * Shown only for content type "2"; its thumbnail view and start button both get handlers that
     * open a full-screen player for the prefixed content URL.
     */
    JZVideoPlayerStandard videoOrder;

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public OrderBisnessListHolder(ViewGroup parent,
                                  Context context) {
        super(parent, R.layout.item_bisness_orderlist);
        setmContext(context);
        ivPhoto = $(R.id.iv_photo);
        tvName = $(R.id.tv_name);
        tvAddress = $(R.id.tv_address);
        tvContent = $(R.id.tv_content);
        tvTime = $(R.id.tv_time);
        tvStatus = $(R.id.tv_status);
        llRecord = $(R.id.ll_record);
        llItem = $(R.id.ll_item);
        llVideo = $(R.id.ll_video);
        tvDatetime = $(R.id.tv_datetime);
        videoOrder = $(R.id.video_order);
    }

    /**
     * Source of the item read at click time in startActivityForOrder; it stays null unless
     * setAdapter is called.
     */
    OrderBisnuessListAdapter orderBisnuessListAdapter;
    /**
     * Current user, re-read on every setData; when it is null the bind stops after the content
     * panel, so no status text or listeners are set for that row.
     */
    private UserVO userVO;

    public void setAdapter(OrderBisnuessListAdapter orderBisnuessListAdapter) {
        this.orderBisnuessListAdapter = orderBisnuessListAdapter;

    }

    @Override
    public void setData(OrderVO item) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.head_default400);
        options.error(R.drawable.head_default400);
        // Queried before the null-item check, so even a null item refreshes userVO.
        userVO = UserModelDao.queryUserVO();

        if (item == null) {
            return;
        }
        // Placeholder and error use the same default head drawable, so both a loading and a failed
        // head image show it.
        Glide.with(mContext).load(item.getHeadimg()).apply(options).into(ivPhoto);
        tvName.setText(StringUtil.isEmpty(item.getNickname()) ? "" : item.getNickname());
        tvAddress.setText("救援地址:"+(StringUtil.isEmpty(item.getLocation()) ? "" : item.getLocation()));
        tvDatetime.setText("下单时间"+(StringUtil.isEmpty(item.getStartdatetime()) ? "" : item.getStartdatetime()));

        // Content type "1" shows the voice panel, "2" the video player, and any other value,
        // including null, the plain text.
        if ("1".equals(item.getContenttype())) {
            tvContent.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
            llRecord.setVisibility(View.VISIBLE);

            tvTime.setText(StringUtils.twoDecimalFormat(item.getRecordtime()) + "\"");
        } else if ("2".equals(item.getContenttype())) {
            llRecord.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            llVideo.setVisibility(View.VISIBLE);

            videoOrder.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The player is set up with the raw content value, while the two click handlers below
            // use it prefixed with the media host.
            videoOrder.setUp(item.getContent(), 1, "");
            // Declared final so the anonymous click handlers can capture it.
            final String videoUrl = "http://media.example/" + item.getContent();
            Glide.with(mContext).load("http://media.example/" + item.getRecordtime()).apply(options).into(videoOrder.thumbImageView);
            videoOrder.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoUrl != null) {
                        IntentUtils.startVideoFullScreenPlayingActivity(mContext, videoUrl);
                    }
                }
            });
            videoOrder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoUrl != null) {
                        IntentUtils.startVideoFullScreenPlayingActivity(mContext, videoUrl);
                    }
                }
            });
        } else {
            if (llVideo != null) {
                llVideo.setVisibility(View.GONE);
            }
            if (llRecord != null) {
                llRecord.setVisibility(View.GONE);
            }
            if (tvContent != null) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(StringUtil.isEmpty(item.getContent()) ? "" : item.getContent());
            }
        }
        if (userVO == null) {
            return;
        }
        // Collects the row behaviour: "1" opens an order screen on click, while "0" and "2" enable
        // delete on long press. Every branch below assigns it, so it is never null when it reaches
        // the listener step.
        String action = null;
        String mobile = "";
        // An exception from getMobile is swallowed and mobile stays "", and a null or empty result
        // also becomes "" on the next line. In either case only an order whose ordermobile is ""
        // counts as the user's own; a null ordermobile goes to the other-user branch because
        // "".equals(null) is false.
        try {
            mobile = userVO.getMobile();
        } catch (Exception e) {

        }
        mobile = TextUtils.isEmpty(mobile) ? "" : mobile;
        // For the user's own order, statuses "2" and "3" give action "0" with text size 12, while
        // "0" and any other status give action "1" with size 14.
        if (mobile.equals(item.getOrdermobile())) {  //自己的订单

            if ("2".equals(item.getStatus())) {
                action = "0";
                tvStatus.setTextColor(Color.parseColor("#FF999999"));
                tvStatus.setTextSize(12);
                tvStatus.setText("此单取消");

            } else if ("3".equals(item.getStatus())) {
                action = "0";
                tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                tvStatus.setTextSize(12);
                tvStatus.setText("此单完成");
            } else if ("0".equals(item.getStatus())) {
                action = "1";
                tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                tvStatus.setTextSize(14);
                tvStatus.setText("等待中");

            } else {
                action = "1";
                tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                tvStatus.setTextSize(14);
                tvStatus.setText("进行中");
            }
        } else {//他人的订单
            // For another user's order, status "2" gives action "2" with the "#FF999999" color.
            if ("2".equals(item.getStatus())) {
                action = "2";
                tvStatus.setTextColor(Color.parseColor("#FF999999"));
                tvStatus.setTextSize(12);
                tvStatus.setText("此单取消");

            } else if ("3".equals(item.getStatus()) || "6".equals(item.getStatus())) {
                tvStatus.setTextColor(Color.parseColor("#FF999999"));
                tvStatus.setTextSize(12);
                if ("4".equals(item.getOrdertype())) {
                    tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                    tvStatus.setText("此单完成");
                    action = "0";
                } else {
                    if ("3".equals(item.getSelected())) {
                        action = "2";
                        if ("6".equals(item.getStatus())) {
                            tvStatus.setText("没选我");
                        } else {
                            tvStatus.setText("此单取消");
                        }
                    } else {
                        tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                        tvStatus.setText("此单完成");
                        action = "0";
                    }
                }
            } else {
                if ("0".equals(item.getStatus())) {
                    action = "1";
                    tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                    tvStatus.setTextSize(14);
                    // The label follows the order type: "3" and "4" each have their own text, and
                    // any other type, including null, gets the repair text.
                    if ("3".equals(item.getOrdertype())) {
                        tvStatus.setText("他在找配件");
                    } else if ("4".equals(item.getOrdertype())) {
                        tvStatus.setText("他在找联盟");
                    } else {
                        tvStatus.setText("他在找维修");
                    }
                    // Selected "1" overrides both the color and the label chosen just above, while
                    // the action stays "1".
                    if ("1".equals(item.getSelected())) {
                        tvStatus.setTextColor(Color.parseColor("#FF999999"));
                        tvStatus.setText("等待对方选择");
                    }
                } else if ("1".equals(item.getStatus())) {
                    // For status "1", selected "3" gives action "2"; any other selection keeps the
                    // row active with action "1".
                    if ("3".equals(item.getSelected())) {
                        action = "2";
                        tvStatus.setText("没选我");
                    } else {
                        action = "1";
                        tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                        tvStatus.setTextSize(14);
                        tvStatus.setText("作业中");
                    }
                } else {
                    // Status "5" and every remaining status give action "1"; only the label
                    // differs.
                    if ("5".equals(item.getStatus())) {
                        action = "1";
                        tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                        tvStatus.setTextSize(14);
                        tvStatus.setText("等待对方付款");
                    } else {
                        action = "1";
                        tvStatus.setTextColor(Color.parseColor("#FFFE6601"));
                        tvStatus.setTextSize(14);
                        tvStatus.setText("作业中");
                    }
                }
            }
        }
        final String finalAction = action;

        // A head tap on the user's own order does nothing; on others it opens the owner's profile.
        // userVO is non-null here because a null userVO returned earlier.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(userVO.getMobile(), item.getOrdermobile())) {
                    return;
                }
                IntentUtils.startUserActivity(mContext, item.getOrdermobile(), item.getType());

            }
        });
        // A new voice handler is attached on each bind; the animation view is looked up at click
        // time and passed with the content to OrderListClickAudioPresenter.getInstance().
        llRecord.setOnClickListener(new View.OnClickListener() {
            private View mAnimView;

            @Override
            public void onClick(View v) {
                mAnimView = $(R.id.id_recorder_anim);
                String content = item.getContent();
                OrderListClickAudioPresenter.getInstance().click(content, mAnimView);
            }
        });

        // Action "1" clears the delete long press that an earlier, finished order may have left on
        // a recycled row; action "0" clears any click listener that an earlier order may have left
        // on a recycled row.
        if ("1".equals(finalAction)) {//进行中或等待中
            llItem.setOnLongClickListener(null);
            // Installs the row click whose target screen is chosen when the click happens.
            startActivityForOrder();
        } else if ("0".equals(finalAction)) {//已完成或自己的订单已取消
            llItem.setOnClickListener(null);
            deleteLongClick(item);
        } else if ("2".equals(finalAction)) {//取消或未被选中
            llItem.setOnClickListener(null);
            // Both listeners are cleared so that only the fresh long press set by deleteLongClick
            // stays on the row.
            llItem.setOnLongClickListener(null);
            deleteLongClick(item);
        }

        //订单维权
        if ("4".equals(item.getOrdertype())) {
            // Type "4" appends its tag and replaces any row click set in the action step, so these
            // rows open the union screens through startUnionOrder whatever their action code.
            tvStatus.setText(tvStatus.getText() + "(维权)");
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUnionOrder(item);
                }
            });
        } else if ("1".equals(item.getOrdertype())) {
            // Types "1" and "3" only append a tag; other types keep the label as computed.
            tvStatus.setText(tvStatus.getText() + "(维修)");
        } else if ("3".equals(item.getOrdertype())) {
            tvStatus.setText(tvStatus.getText() + "(配件)");
        }
    }

    /**
     * 删除
     *
     * @param item
     */
    private void deleteLongClick(final OrderVO item) {
        // The long press only opens a confirmation dialog. The item reaches
        // onItemLongClickListener only on confirm, and both buttons cancel the dialog, so the
        // actual removal is left to the listener's owner.
        llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要删除吗？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Forwards the long-pressed view and the item captured at bind
                                // time; the listener must already have been set through
                                // setOnItemLongClickListener.
                                onItemLongClickListener.onItemLongClick(v, item);
                                sDialog.cancel();
                            }
                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                }).show();
                // Returning true consumes the long press so the normal click does not also fire.
                return true;
            }
        });
    }

    //进入订单界面
    private void startActivityForOrder() {
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched from the adapter's list by the holder's data position when
                // the click happens, instead of using the item captured at bind time.
                int position = getDataPosition();
                final OrderVO item = (OrderVO) orderBisnuessListAdapter.getAllData().get(position);

                //维权订单
                if ("4".equals(item.getOrdertype())) {
                    UnionCompleteDriverActivity.start(mContext, item.getOrderid());
                    return;
                }

                //1.判断是否是自己的订单 2.再进行状态判断
                boolean isOwner = TextUtils.equals(userVO.getMobile(), item.getOrdermobile());
                if (isOwner) {
                    // For the owner, only statuses "0" and "6" open a screen; any other status
                    // makes the click do nothing.
                    if ("0".equals(item.getStatus())) {
                        String operation = "0";
                        // operation becomes "1" when the order's list has entries and stays "0"
                        // when it is null or empty; for example, a list of 2 entries sends "1".
                        if (item.getList() != null && item.getList().size() > 0) {
                            operation = "1";
                            //已选列表不为空
                        }
                        IntentUtils.startOrderReplyWaitActivity(mContext, "" + item.getOrderid(), operation);
                    } else if ("6".equals(item.getStatus())) {
                        IntentUtils.startOrderCommentActivity(mContext, "" + item.getOrderid());
                    }
                } else {
                    // For other users, only status "0" opens the reply screen: selected "0" uses
                    // the plain overload, and any other selection passes true.
                    if ("0".equals(item.getStatus())) {
                        if ("0".equals(item.getSelected())) {
                            IntentUtils.startOrderBisnessReplyActivity(mContext, "" + item.getOrderid());
                        } else {
                            IntentUtils.startOrderBisnessReplyActivity(mContext, "" + item.getOrderid(), true);
                        }
                    }
                }
            }
        });
    }

    /**
     * 点击维权订单,进入到维权页面
     *
     * @param item
     */
    private void startUnionOrder(OrderVO item) {
        // Ownership is decided by mobile number as in the click handlers. Status "0" opens the
        // publish screen for the owner or the receive screen for others; any other status opens
        // the completed screen or the order screen.
        if (TextUtils.equals(userVO.getMobile(), item.getOrdermobile())) {//发布者
            if ("0".equals(item.getStatus())) {
                UnionPublishActivity.start(mContext, item.getOrderid());
            } else {
                UnionCompleteDriverActivity.start(mContext, item.getOrderid());
            }
        } else {
            if ("0".equals(item.getStatus())) {
                UnionReceiveActivity.start(mContext, item.getOrderid());
            } else {
                UnionOrderActivity.start(getContext(), item.getOrderid());
            }
        }
    }

    /**
     * Receives confirmed deletions from deleteLongClick; it must be set before a delete is
     * confirmed.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Called with the row view and the order after the user confirms deletion in the dialog.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, OrderVO item);
    }
}
