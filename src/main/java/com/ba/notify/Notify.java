/*
 * Exposes notification features to uni-app JavaScript. show reads an options object, fills a
 * default for each missing key, builds a launch Intent to the app's entry activity carrying
 * channel, ID, type and extend, and dispatches on notifyType 0 to 6 to a NotifyUtils builder. The
 * permission methods check or request POST_NOTIFICATIONS, and the asynchronous answer comes back
 * through onRequestPermissionsResult to the callback stored by requestPermissions. The clear
 * methods build a silent NotifyUtils for the given channel just to cancel one or all
 * notifications.
 */
package com.ba.notify;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import android.support.v4.app.ActivityCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class Notify extends UniModule {

	/**
	 * Holds only the helper from the most recent show, clearById or clear call; each of those
	 * creates a new instance, so no settings carry over between calls.
	 */
	NotifyUtils notifyUtils;

	/**
	 * Runs off the UI thread, so getBitmapByUrl can fetch network images synchronously here for
	 * types 1, 3 and 4.
	 */
	@UniJSMethod(uiThread = false)
	public void show(JSONObject options, UniJSCallback callback){
		Activity mActivity = (Activity)super.mUniSDKInstance.getContext();
		Context mContext = mUniSDKInstance.getContext();

		// These defaults apply when options is null or lacks a key; every call without an ID
		// shares notification ID 0 and request code 0.
		String channelID = "1";//通道ID
		String channelName = "默认";//通道名称
		int ID = 0;//通知ID
		int notifyType = 0;//通知类型

		boolean isSound = true;  //是否有声音
		boolean isVibrate = true;//是否有震动
		boolean isLights = true;//是否有灯
		boolean autoCancel = true;//是否自动清除
		boolean ongoing = false;//设置常驻通知栏，true有该功能，false为无
		String title = "";//标题
		String ticker = "";//提示文本
		String content = "";//内容
		String bigUrl = "";//大图
		String thumbUrl = "";//小图
		String leftBtnText = "";//左边按钮
		String rightBtnText = "";//右边按钮
		List msgList = new ArrayList();//信件列表
		int maxProgress = 100;//最大进度条
		int progress = 0;//进度
		boolean indeterminate = false;//是否不确定进度条
		String finishText = "";//完成文本
		String extend = "";//自定义扩展


		// Icons are fixed resources of this module, so options cannot change them.
		int ba_notify_icon = R.mipmap.ba_notify_icon;
		int ba_left_icon = R.mipmap.ba_left_icon;
		int ba_right_icon = R.mipmap.ba_right_icon;

		// 获取相关数据
		if(options != null) {
			// 通道相关
			if(options.containsKey("channelID")) channelID = options.getString("channelID");
			if(options.containsKey("channelName")) channelName = options.getString("channelName");
			// 通知ID
			ID = options.containsKey("ID") ? options.getIntValue("ID") : 0;
			// 通知类型
			notifyType = options.containsKey("notifyType") ? options.getIntValue("notifyType") : 0;

			// 声音
			isSound = options.containsKey("isSound") ? options.getBooleanValue("isSound") : true;
			// 震动
			isVibrate = options.containsKey("isVibrate") ? options.getBooleanValue("isVibrate") : true;
			// 灯光
			isLights = options.containsKey("isLights") ? options.getBooleanValue("isLights") : true;
			autoCancel = options.containsKey("autoCancel") ? options.getBooleanValue("autoCancel") : true;
			// 常驻通知
			ongoing = options.containsKey("ongoing") ? options.getBooleanValue("ongoing") : false;
			// 通知标题、内容
			title = options.containsKey("title") ? options.getString("title") : "";
			ticker = options.containsKey("ticker") ? options.getString("ticker") : "";
			// An empty or missing ticker falls back to the title.
			if(TextUtils.isEmpty(ticker)){
				ticker = title;
			}
			content = options.containsKey("content") ? options.getString("content") : "";
			// 大图、小图
			bigUrl = options.containsKey("bigUrl") ? options.getString("bigUrl") : "";
			thumbUrl = options.containsKey("thumbUrl") ? options.getString("thumbUrl") : "";
			// 左、右按钮
			leftBtnText = options.containsKey("leftBtnText") ? options.getString("leftBtnText") : "";
			rightBtnText = options.containsKey("rightBtnText") ? options.getString("rightBtnText") : "";
			// 信件列表
            if (options.containsKey("msgList")) {
                JSONArray listTemp = (JSONArray) options.getJSONArray("msgList");
                try {
                    // Re-serialising and parsing turns each element into a String, so a number 3
                    // becomes "3"; any failure, including a null msgList value, is caught and
                    // leaves the empty list in place.
                    msgList = JSONArray.parseArray(listTemp.toJSONString(), String.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Guards against parseArray returning null, so case 4 always receives a list.
                if(msgList == null) msgList = new ArrayList();
            }
			// 最大进度
			maxProgress = options.containsKey("maxProgress") ? options.getIntValue("maxProgress") : 100;
			// 进度
			progress = options.containsKey("progress") ? options.getIntValue("progress") : 0;
			// 进度无间隔
			indeterminate = options.containsKey("indeterminate") ? options.getBooleanValue("indeterminate") : false;
			// 结束文本
			finishText = options.containsKey("finishText") ? options.getString("finishText") : "";

			// 自定义扩展
			extend = options.containsKey("extend") ? options.getString("extend") : "";

		}
		// 创建通知跳转意图，需要填写类名
		Intent intent = new Intent(Intent.ACTION_MAIN);
		String packageName = mContext.getPackageName();
		String NotesClick = "io.dcloud.PandoraEntry";  // 需要填写类名
		String className = NotesClick;
		// The target is the app's own entry activity named by class, so tapping reopens the app;
		// SINGLE_TOP reuses that activity when it is already on top instead of stacking a second
		// copy.
		intent.setClassName(packageName,className);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// 传参 通道和通知，通知类型、自定义字段
		intent.putExtra("BaNotifyChannelID",channelID);
		intent.putExtra("BaNotifyChannelName",channelName);
		intent.putExtra("BaNotifyID",ID);
		intent.putExtra("notifyType",notifyType);
		intent.putExtra("extend",extend);


		// 设置不同的PendingIntent
		PendingIntent pi = PendingIntent.getActivity(mContext,ID,intent, getPendingIntent());

		// The body intent has no button extras yet when pi is made; a type outside 0 to 6 matches
		// no case and shows nothing.
		switch(notifyType){
			case 0:  // 普通通知
				notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
						isSound, isVibrate, isLights);
				notifyUtils.setAutoCancel(autoCancel);
				notifyUtils.setOngoing(ongoing);
				notifyUtils.notify_normal_singline(pi, ba_notify_icon, ticker, title, content);
				break;
			case 1:  // 大图通知
				notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
						isSound, isVibrate, isLights);
				notifyUtils.setAutoCancel(autoCancel);
				notifyUtils.setOngoing(ongoing);

				// A missing bigUrl is "", which takes the file path and decodes to null; with no
				// thumbUrl the big image is reused as the thumbnail.
				Bitmap bitmap = BitmapUtil.getBitmapByUrl(bigUrl);
				Bitmap bitmaplittle = TextUtils.isEmpty(thumbUrl) ? bitmap : BitmapUtil.getBitmapByUrl(thumbUrl);

				notifyUtils.notify_bigPic(pi, ba_notify_icon, ticker, title, content, bitmap, bitmaplittle);
				break;
			case 2: // 两个按键控制通知
				// 向意图添加额外信息 -- ButtonClick
				// 左边按钮
				intent.putExtra("Notify-Click", "leftBtn");
				intent.putExtra("leftBtnText",leftBtnText);
				// The offsets 998, 997 and 996 separate button intents from the body intent; a
				// per-ID category keeps each notification's button intents distinct.
				intent.addCategory("BaNotifyLeftBtn" + ID);
				// Example with ID 5: body request code 5, left 1003, right 1002, delete 1001.
				// PendingIntent matching ignores extras, so only the category and request code
				// separate these from each other.
				PendingIntent pileft = PendingIntent.getActivity(mContext, ID+998, intent, getPendingIntent());
				// 右边按钮
				intent.putExtra("Notify-Click", "rightBtn");
				intent.putExtra("rightBtnText",rightBtnText);
				intent.addCategory("BaNotifyRightBtn" + ID);
				PendingIntent piright = PendingIntent.getActivity(mContext, ID+997, intent, getPendingIntent());

				notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
						isSound, isVibrate, isLights);
				notifyUtils.setAutoCancel(autoCancel);
				notifyUtils.setOngoing(ongoing);
				notifyUtils.notify_button(ba_notify_icon, ba_left_icon, leftBtnText, pileft,
						ba_right_icon, rightBtnText, piright, ticker, title, content);
				break;
			case 3: // 横幅头像通知
				// 左边按钮
				intent.putExtra("Notify-Click", "leftBtn");
				intent.putExtra("leftBtnText",leftBtnText);
				intent.addCategory("BaNotifyLeftBtn" + ID);
				PendingIntent pil = PendingIntent.getActivity(mContext, ID+998, intent, getPendingIntent());
				// 右边按钮
				intent.putExtra("Notify-Click", "rightBtn");
				intent.putExtra("rightBtnText",rightBtnText);
				intent.addCategory("BaNotifyRightBtn" + ID);
				PendingIntent pir = PendingIntent.getActivity(mContext, ID+997, intent, getPendingIntent());

				notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
						isSound, isVibrate, isLights);
				// The thumbnail is loaded after the button intents are built; an empty thumbUrl
				// decodes to null.
				Bitmap bl = BitmapUtil.getBitmapByUrl(thumbUrl);
				notifyUtils.setAutoCancel(autoCancel);
				notifyUtils.setOngoing(ongoing);
				notifyUtils.notify_HeadUp(pi, ba_notify_icon, bl, ticker, title, content,
						ba_left_icon, leftBtnText, pil, ba_right_icon, rightBtnText, pir);
				break;
			case 4: // 数字信件通知
				Bitmap blm = BitmapUtil.getBitmapByUrl(thumbUrl);
				notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
						isSound, isVibrate, isLights);
				notifyUtils.setAutoCancel(autoCancel);
				notifyUtils.setOngoing(ongoing);
				notifyUtils.notify_mailbox(pi, ba_notify_icon, blm, (ArrayList<String>) msgList,
						ticker, title, content);
				break;
			case 5: // 多行通知
				// 删除按键
				intent.putExtra("Notify-Click", "deleteBtn");
				// Only the delete action gets its own intent here; tapping the body still uses pi.
				intent.addCategory("BaNotifyDeleteBtn" + ID);
				PendingIntent pidelete = PendingIntent.getActivity(mContext, ID + 996, intent, getPendingIntent());

				notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
						isSound, isVibrate, isLights);
				notifyUtils.setAutoCancel(autoCancel);
				notifyUtils.setOngoing(ongoing);
				notifyUtils.notify_normail_moreline(pi, pidelete, ba_notify_icon, ticker, title, content);
				break;
			case 6: // 定义进度通知
				notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
						isSound, isVibrate, isLights);
				notifyUtils.setAutoCancel(autoCancel);
				notifyUtils.setOngoing(ongoing);
				notifyUtils.notify_progress(pi, ba_notify_icon, ticker, title, content);

				// maxProgress and progress come straight from options without a range check, for
				// example 100 and 40.
				notifyUtils.setProgress(maxProgress, progress, indeterminate, finishText);

				break;
		}
	}

	/**
	 * 涉及FLAG_IMMUTABLE兼容设置
	 * */
	private int getPendingIntent(){
		// Android 12 and later require each PendingIntent to state its mutability, so IMMUTABLE is
		// added there; UPDATE_CURRENT on every version replaces the extras of a matching existing
		// PendingIntent with the new ones.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {//版本判断
			return  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
		}else {
			return  PendingIntent.FLAG_UPDATE_CURRENT;
		}
	}

	/**
	 * 判断是否已授权
	 */
	@UniJSMethod(uiThread = true)
	public void isNotifyPermission(UniJSCallback callback) {
		Context mContext = super.mUniSDKInstance.getContext();
		boolean isNotifyPermission = true;
		// Below Android 13 there is no runtime notification permission, so the answer is true
		// there even if the user has turned notifications off; isNotifyEnabled reports that
		// separately.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			boolean isPermission = mContext.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
			isNotifyPermission = isPermission;
		}
		JSONObject data = new JSONObject();
		data.put("isNotifyPermission",isNotifyPermission);
		callback.invoke(data);
	}

	UniJSCallback callbackRequest;
	/**
	 * 申请通知权限
	 */
	@UniJSMethod(uiThread = true)
	public void requestPermissions(UniJSCallback callback) {
		// Kept so onRequestPermissionsResult can answer later on this same callback.
		callbackRequest = callback;
		Activity mActivity = (Activity)super.mUniSDKInstance.getContext();
		try {
			// 通知
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
					mActivity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				// 申请通知权限
				ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 301); // 申请通知权限
			}
			// Success is reported right after the request is launched, or when none is needed, not
			// after the user answers; the grant result arrives as a second message, which is why
			// both paths use invokeAndKeepAlive.
			onResult(callback, true,"success");
		} catch (Exception e) {
			e.printStackTrace();
			onResult(callback, false, "error " + e.getMessage());
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 301, the one requestPermissions uses, produces a callback; other codes
		// go to super alone.
		switch (requestCode) {
			case 301:
				// An empty grantResults, as when the dialog is cancelled, counts as not granted.
				boolean isNotifyPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
				JSONObject data = new JSONObject();
				data.put("action","requestPermissions");
				data.put("isNotifyPermission",isNotifyPermission);
				callbackRequest.invokeAndKeepAlive(data);
				break;
		}
	}

	/**
	 * 判断通知是否开启
	 */
	@UniJSMethod(uiThread = true)
	public void isNotifyEnabled(UniJSCallback callback) {
		// Unlike isNotifyPermission, this reflects the user's notification setting on every
		// Android version.
		boolean isNotifyEnabled = NotifyUtils.areNotificationsEnabled(mUniSDKInstance.getContext());

		JSONObject data = new JSONObject();
		data.put("isNotifyEnabled",isNotifyEnabled);
		callback.invoke(data);
	}

	/**
	 * 跳转设置通知开启通道
	 */
	@UniJSMethod(uiThread = true)
	public void goSetNotify(UniJSCallback callback) {
		NotifyUtils.gotoSetNotification(mUniSDKInstance.getContext());
	}

	/**
	 * 消除通知
	 */
	@UniJSMethod(uiThread = true)
	public void clearById(JSONObject options) {
		Context mContext = mUniSDKInstance.getContext();
		int ID = 0;//通知ID
		String channelID = "1";//通道ID
		String channelName = "channel_1";//通道名称
		if(options != null) {
			if(options.containsKey("channelID")) channelID = options.getString("channelID");
			if(options.containsKey("channelName")) channelName = options.getString("channelName");
			// 通知ID
			ID = options.containsKey("ID") ? options.getIntValue("ID") : 0;
		}
		// Sound, vibration and lights are off because this helper only cancels.
		notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
				false, false, false);
		notifyUtils.clear(ID);
	}

	/**
	 * 清除全部消息
	 */
	@UniJSMethod(uiThread = true)
	public void clear(JSONObject options) {
		Context mContext = mUniSDKInstance.getContext();
		int ID = 0;//通知ID
		String channelID = "1";//通道ID
		String channelName = "channel_1";//通道名称
		if(options != null) {
			if(options.containsKey("channelID")) channelID = options.getString("channelID");
			if(options.containsKey("channelName")) channelName = options.getString("channelName");
			// 通知ID
			ID = options.containsKey("ID") ? options.getIntValue("ID") : 0;
		}
		notifyUtils = new NotifyUtils(mContext, channelID, channelName, ID,
				false, false, false);

		// Unlike clearById, no ID is passed, so every notification shown through the helper's
		// clear() is removed.
		notifyUtils.clear();
	}

	/**
	 * 回调方法
	 */
	private void onResult(UniJSCallback callback, boolean ok, String msg) {
		onResult(callback, ok, msg, null);
	}

	/**
	 * 回调方法
	 */
	private void onResult(UniJSCallback callback, boolean ok, String msg, JSONObject args) {
		// A null callback silently drops the result.
		if (callback == null) {
			return;
		}
		JSONObject result = new JSONObject();
		result.put("ok", ok);
		result.put("msg", msg);
		if (args != null) {
			result.put("data", args);
		}
		// Keeping the callback alive lets it receive later messages, such as the permission result
		// from onRequestPermissionsResult.
		callback.invokeAndKeepAlive(result);
	}


}
