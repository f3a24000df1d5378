/*
 * Handles broadcasts from the JPush client and turns them into in-app actions. A registration
 * broadcast saves the device's registration id. A custom message is parsed into a JPushVO with
 * Gson and de-duplicated by its cid against a set kept through PreferenceUtil. Its code then
 * selects what happens: an event is posted on RXBus or EventBus, a broadcast is sent to this
 * package, or a page is opened, with many codes gated on the stored user's type "0" or "1".
 * Opening a notification uses the same cid set, then either brings the app's task to the front or
 * starts AppStartActivity. Private helpers handle ordertype "4" orders, and printBundle formats a
 * Bundle's extras as text.
 */
package com.lanrorio.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanrorio.activity.AppStartActivity;
import com.lanrorio.activity.OrderBisnessReplyActivity;
import com.lanrorio.activity.OrderReplyWaitActivity;
import com.lanrorio.base.MyApplication;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.AccurateVagueEvent;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.MeetBillEvent;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.rx.RXBus;
import com.lanrorio.sucore.activity.NewPendingOrderActivity;
import com.lanrorio.sucore.constants.JPushType;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.PreferenceUtil;
import com.lanrorio.vo.JPushVO;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.union.UnionCompleteDriverActivity;
import com.lanrorio.zdw.module.union.UnionOrderActivity;
import com.lanrorio.zdw.module.union.UnionReceiveActivity;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless between broadcasts apart from its fields, which onReceive overwrites on every call;
 * shared state between calls lives only in the cid set behind PreferenceUtil and in
 * MyApplication.registrationID.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushSXD";
    /**
     * One Gson instance per receiver object, used to map the JSON extra onto JPushVO in both the
     * message and the notification-opened branches.
     */
    private Gson gson = new Gson();
    /**
     * Holds the context of the latest broadcast; onReceive sets it first, and its code reads only
     * its own context parameter.
     */
    private Context context;
    /**
     * Rebuilt from the incoming context at the start of each onReceive, so every read of the cid
     * set comes from a fresh PreferenceUtil.
     */
    private PreferenceUtil preferenceUtil;

    /**
     * Branches on the intent action; any other action does nothing. The user and the current
     * activity are looked up once before branching. A non-null activity is the test used
     * throughout for whether the app has a page open, and it decides whether broadcasts are sent
     * or pages started.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        this.context = context;
        preferenceUtil = new PreferenceUtil(context);
        Bundle bundle = intent.getExtras();
        // The user row is read before the action is known, so every branch sees the same user
        // type; the type checks below compare it with the strings "0" and "1".
        UserVO userVO = UserModelDao.queryUserVO();
        // Null when AppManager holds no current activity. Codes such as "21", "14", "12", "13" and
        // "11" then do nothing at all.
        Activity activity = AppManager.getAppManager().currentActivity();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // Stored in a static field for the rest of the process and written through
            // UserModelDao, so the id is kept both in memory and in the local store.
            MyApplication.registrationID = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            UserModelDao.insertOrUpdateRegid(MyApplication.registrationID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // The custom message's payload is the JSON in EXTRA_EXTRA; the message body
            // EXTRA_MESSAGE is read only by some codes below.
            String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.i(TAG, "onReceive: " + json);
            // Gson returns null for a null or empty extra string. Such a message skips the
            // de-duplication step and is then ignored before any code is checked.
            JPushVO jPushVO = gson.fromJson(json, JPushVO.class);

            // De-duplication by cid: the first message with cid "a" adds "a" and saves the set,
            // and a later message with "a" returns here before any code is handled. Messages whose
            // cid is null are never checked or recorded.
            Set<String> cid = preferenceUtil.getCid();
            if (jPushVO != null && jPushVO.getCid() != null) {
                if (cid.contains(jPushVO.getCid())) {
                    return;
                } else {
                    cid.add(jPushVO.getCid());
                    // Writes the enlarged set back so that later broadcasts, including a
                    // notification opened with the same cid, see it.
                    preferenceUtil.setCid(cid);
                }
            }

            if (jPushVO == null) {
                return;
            }

            // 企业-个人车价调度
            if (JPushType.JPUSH_CODE_TCLORDER_PENDINGORDER.getTYPE().equals(jPushVO.getCode())) {
                // Users of type "0" ignore this code, and the return also skips every block after
                // it.
                if ("0".equals(userVO.getType())) {
                    return;
                }
                MyApplication.playIncomeMessage3();
                NewPendingOrderActivity.Companion.open(context, jPushVO.getOrderid());
            }
            // 个人-企业 运单相关消息
            if (JPushType.JPUSH_CODE_TCLORDER_ACCOUNTING.getTYPE().equals(jPushVO.getCode()) ||
                    JPushType.JPUSH_CODE_TCLORDER_APPOINT.getTYPE().equals(jPushVO.getCode()) ||
                    JPushType.JPUSH_CODE_TCLORDER_NO_APPOINT.getTYPE().equals(jPushVO.getCode()) ||
                    JPushType.JPUSH_CODE_TCLORDER_CANCEL.getTYPE().equals(jPushVO.getCode()) ||
                    JPushType.JPUSH_CODE_TCLORDER_COMMENT.getTYPE().equals(jPushVO.getCode())) {
                // The event's type is the push code itself, so RXBus subscribers tell these cases
                // apart by comparing it with the same JPushType values.
                AccurateVagueEvent accurateVagueEvent = new AccurateVagueEvent();
                accurateVagueEvent.setType(jPushVO.getCode());
                accurateVagueEvent.setContent(jPushVO.getContent());
                RXBus.getInstance().post(accurateVagueEvent);
            }
            // 已收煤款
            if (JPushType.JPUSH_CODE_CLOSED_LOOP_ORDER_HAVE_PAYID.getTYPE().equals(jPushVO.getCode())) {
                AccurateVagueEvent accurateVagueEvent = new AccurateVagueEvent();
                accurateVagueEvent.setType(jPushVO.getCode());
                accurateVagueEvent.setContent(jPushVO.getContent());
                RXBus.getInstance().post(accurateVagueEvent);
            }
            // 闭环运单推送任务
            if (JPushType.JPUSH_CODE_CLOSED_LOOP_ORDER_EVALUATE.getTYPE().equals(jPushVO.getCode()) ||
                    JPushType.JPUSH_CODE_CANCEL_ORDER.getTYPE().equals(jPushVO.getCode()) ||
                    JPushType.JPUSH_CODE_EVALUATE_ORDER.getTYPE().equals(jPushVO.getCode()) ||
                    JPushType.JPUSH_CODE_MONEY_ORDER.getTYPE().equals(jPushVO.getCode())) {
                // Unlike the blocks above, the event content here is the push message body from
                // EXTRA_MESSAGE, not the content field of the JSON payload.
                String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                AccurateVagueEvent accurateVagueEvent = new AccurateVagueEvent();
                accurateVagueEvent.setType(jPushVO.getCode());
                accurateVagueEvent.setContent(content);
                RXBus.getInstance().post(accurateVagueEvent);
            }
            // 喷漆任务推送
            if (JPushType.JPUSH_CODE_CREATE_SPRAY_PAINT.getTYPE().equals(jPushVO.getCode())) {
                // json扩展字段转换成 jsonObject 取出 orderid
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // Parses the same EXTRA_EXTRA string a second time with fastjson and takes the
                // "orderid" key from the raw JSON; that order id becomes the event content.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(extra);
                String orderId = jsonObject.getString("orderid");
                AccurateVagueEvent accurateVagueEvent = new AccurateVagueEvent();
                accurateVagueEvent.setType(jPushVO.getCode());
                accurateVagueEvent.setContent(orderId);
                RXBus.getInstance().post(accurateVagueEvent);
            }


            // 快车-企业推送来消息 订单自动报价
            if ("24".equals(jPushVO.getCode())) {
                if ("0".equals(userVO.getType())) {
                    return;
                }
                // Runs only after the user-type check passes, so type "0" users get neither this
                // call nor the event.
                MyApplication.playIncomeMessage1();
                MeetBillEvent meetBillEvent = new MeetBillEvent();
                meetBillEvent.setNickname(jPushVO.getNickname());
                // Copies the payload fields one to one into a MeetBillEvent; the payload's
                // location becomes the event's address.
                meetBillEvent.setHeadimg(jPushVO.getHeadImg());
                meetBillEvent.setLat(jPushVO.getLat());
                meetBillEvent.setLng(jPushVO.getLng());
                meetBillEvent.setMobile(jPushVO.getMobile());
                meetBillEvent.setAddress(jPushVO.getLocation());
                meetBillEvent.setTolls(jPushVO.getTolls());
                meetBillEvent.setOrderId(jPushVO.getOrderid());
                RXBus.getInstance().post(meetBillEvent);
            } else if ("25".equals(jPushVO.getCode())) {
                // 闭环-个人  订单报价
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                receiverEvent.setShopId(jPushVO.getShopId());
                // The payload's tolls value is stored in the event's toll field, and distance is
                // passed on unchanged.
                receiverEvent.setToll(jPushVO.getTolls());
                receiverEvent.setDistance(jPushVO.getDistance());
                RXBus.getInstance().post(receiverEvent);
            } else if ("26".equals(jPushVO.getCode())) {
                // 闭环-个人 取消订单
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                RXBus.getInstance().post(receiverEvent);
            } else if ("27".equals(jPushVO.getCode())) {
                // 闭环-个人 订单评价
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                receiverEvent.setContent(jPushVO.getContent());
                RXBus.getInstance().post(receiverEvent);
            } else if ("28".equals(jPushVO.getCode())) {
                // 闭环-个人  司机向车主申请线路调度
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                RXBus.getInstance().post(receiverEvent);
            } else if ("29".equals(jPushVO.getCode())) {
                // 闭环-个人  同意司机线路调度
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                RXBus.getInstance().post(receiverEvent);
            } else if ("30".equals(jPushVO.getCode())) {
                // 闭环-企业 准司机评价
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                receiverEvent.setContent(jPushVO.getContent());
                // This code carries the most payload fields of any ReceiverEvent posted in the
                // chain: content, location, nickname, mobile and evaluateType.
                receiverEvent.setLocation(jPushVO.getLocation());
                receiverEvent.setNickname(jPushVO.getNickname());
                receiverEvent.setMobile(jPushVO.getMobile());
                receiverEvent.setEvaluateType(jPushVO.getEvaluateType());
                RXBus.getInstance().post(receiverEvent);
            } else if ("31".equals(jPushVO.getCode())) {
                // 闭环-个人 订单取消
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                receiverEvent.setContent(jPushVO.getContent());
                RXBus.getInstance().post(receiverEvent);
            } else if ("32".equals(jPushVO.getCode())) {
                // 闭环-个人  资金不足 冻结吨数信息
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                RXBus.getInstance().post(receiverEvent);
            } else if ("34".equals(jPushVO.getCode())) {
                // 快车订单被抢
                if ("0".equals(userVO.getType())) {
                    return;
                }
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                // The head image value travels in the event's json field, because this event has
                // no head image field of its own.
                receiverEvent.setJson(jPushVO.getHeadImg());
                EventBus.getDefault().post(receiverEvent);
            } else if ("35".equals(jPushVO.getCode())
                    || "101".equals(jPushVO.getCode())
                    || "40".equals(jPushVO.getCode())
                    || "41".equals(jPushVO.getCode())
                    || "104".equals(jPushVO.getCode())
                    || "105".equals(jPushVO.getCode())
                    || "106".equals(jPushVO.getCode())
                    ) {
                // The gate is inverted here: these codes are dropped for type "1" users and go
                // through for type "0" and any other type.
                if ("1".equals(userVO.getType())) {
                    return;
                }
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                EventBus.getDefault().post(receiverEvent);
            } else if ("36".equals(jPushVO.getCode())) {
                if ("0".equals(userVO.getType())) {
                    return;
                }
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                EventBus.getDefault().post(receiverEvent);
            } else if ("39".equals(jPushVO.getCode())) {
                if ("0".equals(userVO.getType())) {
                    return;
                }
                ReceiverEvent receiverEvent = new ReceiverEvent();
                receiverEvent.setCode(jPushVO.getCode());
                receiverEvent.setOrderId(jPushVO.getOrderid());
                // The needsurvey value is carried in the event's type field and logged before
                // posting.
                receiverEvent.setType(jPushVO.getNeedsurvey());
                Log.i(TAG, "onReceive: " + jPushVO.getNeedsurvey());
                EventBus.getDefault().post(receiverEvent);
            } else if ("21".equals(jPushVO.getCode())) {

                // setPackage limits delivery of this broadcast to receivers in this app's own
                // package.
                if (activity != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("com.lanrorio.bisnesslist.refresh");
                    sendIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(sendIntent);
                }
            } else if ("14".equals(jPushVO.getCode())) {

                if (activity != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("com.lanrorio.viewjoin");
                    sendIntent.setPackage(context.getPackageName());
                    // The sender's details go out as string extras under fixed keys, which the
                    // receiving page must read with the same names.
                    sendIntent.putExtra("headImg", jPushVO.getHeadImg());
                    sendIntent.putExtra("user_id", jPushVO.getUser_id());
                    sendIntent.putExtra("nickname", jPushVO.getNickname());
                    sendIntent.putExtra("realNickname", jPushVO.getRealNickname());
                    sendIntent.putExtra("mobile", jPushVO.getMobile());
                    context.sendBroadcast(sendIntent);
                }
            } else if ("22".equals(jPushVO.getCode())) {
                // Only type "0" users go on; code "23" below posts the same controller event with
                // no user check.
                if (!"0".equals(userVO.getType())) {
                    return;
                }
                if (activity != null) {
                    // The payload's type field, not its code, is what is handed to
                    // EByDriverController.
                    String dis = jPushVO.getType();
                    EByDriverController eByDriverController = new EByDriverController(dis);
                    EventBus.getDefault().post(eByDriverController);
                }
            } else if ("23".equals(jPushVO.getCode())) {


                if (activity != null) {
                    String dis = jPushVO.getType();
                    EByDriverController eByDriverController = new EByDriverController(dis);
                    EventBus.getDefault().post(eByDriverController);
                }
            } else if ("12".equals(jPushVO.getCode())) {
                // 弹幕
                if (activity != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("com.lanrorio.barrage");
                    sendIntent.setPackage(context.getPackageName());
                    sendIntent.putExtra("headImg", jPushVO.getHeadImg());
                    sendIntent.putExtra("message", jPushVO.getMessage());
                    sendIntent.putExtra("user_id", jPushVO.getUser_id());
                    sendIntent.putExtra("nickname", jPushVO.getNickname());
                    sendIntent.putExtra("realNickname", jPushVO.getRealNickname());
                    sendIntent.putExtra("mobile", jPushVO.getMobile());
                    context.sendBroadcast(sendIntent);
                }


            } else if ("20".equals(jPushVO.getCode())) {
                // The activity check comes before the user-type check, so with no activity open a
                // type "0" user just falls through to the end of the branch.
                if (activity != null) {
                    if ("0".equals(userVO.getType())) {
                        return;
                    }
                    MyApplication.playIncomeMessage2();
                    Intent sendIntent = new Intent();
                    // The action string is the bare code "20", so a receiver must register for
                    // exactly that action to get the order id.
                    sendIntent.setAction("20");
                    sendIntent.setPackage(context.getPackageName());
                    sendIntent.putExtra("orderid", jPushVO.getOrderid());
                    context.sendBroadcast(sendIntent);
                }
            } else if ("13".equals(jPushVO.getCode())) {

                if (activity != null) {
                    // Unwinds the activity stack through AppManager, and only when some activity
                    // is open.
                    AppManager.getAppManager().finishActivityToMain();
                }
            } else if ("1".equals(jPushVO.getCode())) {

                // Only type "0" users reach orderStatusChange; for other types this code does
                // nothing.
                if (!"0".equals(userVO.getType())) {
                    return;
                }
                orderStatusChange(context, activity, jPushVO);

            } else if ("0".equals(jPushVO.getCode())) {
                if ("0".equals(userVO.getType())) {
                    return;
                }

                // Ordertype "4" orders open the union receive page directly, without the activity
                // or foreground checks used in the else branch.
                if ("4".equals(jPushVO.getOrdertype())) {
                    UnionReceiveActivity.start(context, jPushVO.getOrderid());
                } else {
                    MyApplication.playIncomeMessage();
                    Intent intent1 = new Intent(context, OrderBisnessReplyActivity.class);
                    intent1.putExtra("orderid", jPushVO.getOrderid());
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // Activity, and Android requires a new task to start one from it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    boolean active = AppManager.isActivityForeground(context, "com.lanrorio.activity.OrderBisnessReplyActivity");
                    // The page opens only when it is not already in front and the app has an
                    // activity. With the app in the background nothing opens, though the income
                    // message method has already been called.
                    if (!active && activity != null) {
                        context.startActivity(intent1);
                    }
                }
            } else if ("2".equals(jPushVO.getCode())) {

                // For ordertype "4" the helper closes every union order page and the branch stops.
                // Otherwise a cancel broadcast is sent, but only when the reply page is in front.
                boolean cancel = cancelOrder(jPushVO);
                if (cancel) {
                    return;
                }

                Intent intent1 = new Intent(context, OrderBisnessReplyActivity.class);
                intent1.putExtra("orderid", jPushVO.getOrderid());
                if (activity != null) {
                    boolean active = AppManager.isActivityForeground(context, "com.lanrorio.activity.OrderBisnessReplyActivity");
                    if (active) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction("com.lanrorio.bisness.cancel");
                        sendIntent.setPackage(context.getPackageName());
                        sendIntent.putExtra("orderid", jPushVO.getOrderid());
                        context.sendBroadcast(sendIntent);
                    }
                }
            } else if ("8".equals(jPushVO.getCode())) {

                // Ordertype "4" ends here after the union order pages are finished. For other
                // order types the branch goes on to the broadcasts below.
                boolean unionOrderComplete = unionOrderComplete(jPushVO);
                if (unionOrderComplete) {
                    return;
                }

                unionOrderComplete(jPushVO);
                // This finish broadcast is built first but sent only when
                // OrderBisnessReplyActivity is not in front. When it is in front, a cancel
                // broadcast with a fixed completion text goes out instead, so exactly one of the
                // two is sent per message.
                Intent sendIntent = new Intent();
                sendIntent.setAction("com.lanrorio.order.finish");
                sendIntent.setPackage(context.getPackageName());
                sendIntent.putExtra("ordertype", jPushVO.getOrdertype());
                sendIntent.putExtra("orderid", jPushVO.getOrderid());
                sendIntent.putExtra("replyid", jPushVO.getReplyid());
                sendIntent.putExtra("selected", jPushVO.getSelected());
                sendIntent.putExtra("mobile", jPushVO.getMobile());
                sendIntent.putExtra("nickname", jPushVO.getNickname());
                sendIntent.putExtra("ordercode", jPushVO.getOrdercode());
                if (activity != null) {
                    boolean bisness = AppManager.isActivityForeground(context, "com.lanrorio.activity.OrderBisnessReplyActivity");
                    if (bisness) {
                        Intent cancelIntent = new Intent();
                        cancelIntent.setAction("com.lanrorio.bisness.cancel");
                        cancelIntent.setPackage(context.getPackageName());
                        cancelIntent.putExtra("orderid", jPushVO.getOrderid());
                        cancelIntent.putExtra("mobile", jPushVO.getMobile());
                        cancelIntent.putExtra("nickname", jPushVO.getNickname());
                        cancelIntent.putExtra("ordercode", jPushVO.getOrdercode());
                        cancelIntent.putExtra("content", "司机兄弟已成功获救，此单完成");
                        context.sendBroadcast(cancelIntent);
                    } else {
                        context.sendBroadcast(sendIntent);
                    }

                }


            } else if ("11".equals(jPushVO.getCode())) {


                /*登陆掉线*/
                Intent sendIntent = new Intent();
                // Tells in-app listeners about the login event, but only when a page is open to
                // receive it.
                sendIntent.setAction("com.lanrorio.remote.login");
                sendIntent.setPackage(context.getPackageName());
                if (activity != null) {
                    context.sendBroadcast(sendIntent);
                }

            }


        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            // A notification opening is checked against the same cid set as custom messages. A
            // notification whose cid already came in as a message is ignored, and the reverse also
            // holds.
            String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JPushVO jPushVO = gson.fromJson(json, JPushVO.class);
            Set<String> cid = preferenceUtil.getCid();
            if (jPushVO != null && jPushVO.getCid() != null) {
                if (cid.contains(jPushVO.getCid())) {
                    return;
                } else {
                    cid.add(jPushVO.getCid());
                    preferenceUtil.setCid(cid);
                }
            }

            // With a page open, it looks at up to 100 running tasks and moves the first one whose
            // top activity belongs to this package to the front. If none match, nothing is shown.
            if (activity != null) {
                ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo rti : taskList) {
                    if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                        mAm.moveTaskToFront(rti.id, 0);
                        break;
                    }
                }
            } else {
                Intent intent1 = new Intent(context, AppStartActivity.class);
                // Without an open page the app is started fresh. NEW_TASK is required from a
                // receiver context, and CLEAR_TOP reuses an existing AppStartActivity in the task
                // by clearing activities above it.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            }
        }
    }


    /**
     * 联合订单（ordertype 为 4）时关闭所有联合订单页面并返回 true
     */
    private boolean cancelOrder(JPushVO jPushVO) {
        if ("4".equals(jPushVO.getOrdertype())) {
            for (UnionOrderActivity activity : UnionOrderActivity.getInstances()) {
                activity.finish();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Acts on code "1" for non-union orders only when the app has an activity. If
     * OrderReplyWaitActivity is in front, it receives a "reply" broadcast with the order id.
     * Otherwise a new OrderReplyWaitActivity is started with the extra "jPush" set to "1". With no
     * activity nothing happens; the union completion page for ordertype "4" is started either way.
     */
    private void orderStatusChange(Context context, Activity activity, JPushVO jPushVO) {
        if ("4".equals(jPushVO.getOrdertype())) {
            UnionCompleteDriverActivity.start(context, jPushVO.getOrderid());
        } else {
            Intent intent = new Intent(context, OrderReplyWaitActivity.class);
            intent.putExtra("orderid", jPushVO.getOrderid());
            if (activity != null) {
                boolean active = AppManager.isActivityForeground(context, "com.lanrorio.activity.OrderReplyWaitActivity");
                if (active) {
                    Intent intent1 = new Intent();
                    intent1.setAction("com.lanrorio.reply");
                    intent1.setPackage(context.getPackageName());
                    intent1.putExtra("orderid", jPushVO.getOrderid());
                    context.sendBroadcast(intent1);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("jPush", "1");
                    context.startActivity(intent);
                }

            }
        }
    }

    /**
     * 联合订单（ordertype 为 4）时关闭所有联合订单页面并返回 true
     */
    private boolean unionOrderComplete(JPushVO jPushVO) {
        if ("4".equals(jPushVO.getOrdertype())) {
            for (UnionOrderActivity activity : UnionOrderActivity.getInstances()) {
                activity.finish();
            }
            return true;
        } else {
            return false;
        }
    }


    // 打印所有的 intent extra数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string only logs a note and adds no line for that key.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Extra text that is not valid JSON is skipped silently, and the loop goes on
                    // with the remaining keys.
                    continue;
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


}
