/*
 * Central table of string and int constants: server addresses, relative API endpoint paths,
 * broadcast action strings, push message codes, request codes and one category list. Endpoint
 * paths carry no leading slash so they can sit directly after BASEURL, which ends in a slash. The
 * one exception is GET_FOLLOW_DRIVERS, which already includes the base. All fields are static and
 * final and are resolved when the class loads; the static block fills CATEGORY_ID. Push codes are
 * strings, so matching them takes equals rather than ==.
 */
package com.lanrorio.utils;

import java.util.ArrayList;

public class Constants {
	/**
	 * The trailing slash lets a path without a leading slash join directly, as in
	 * GET_FOLLOW_DRIVERS: BASEURL plus "apiUsers/getFollowDrivers" gives exactly one slash before
	 * the path.
	 */
	public static final String BASEURL = "http://www.appserver.example:8888/";

	//网站地址
	public static final String SHOP_URL = "http://www.appserver.example/shopxxb2b2c/";

	/**
	 * OSS_DOMAIN holds the same literal but is a separate constant, so changing one does not
	 * change the other.
	 */
	public static final String DEFAULT_FILE_DOMAIN="http://files.appstorage.example/";

	/**
	 * Built by concatenation, so it follows DEFAULT_FILE_DOMAIN. The file name is appended with no
	 * separator because the domain already ends in a slash.
	 */
	public static final String DEFAULT_SHARE_IMGAGE=DEFAULT_FILE_DOMAIN+"1573882923691.jpg";

	/**
	 * The userId, tokenId and phone parameters are present but empty. Since phone comes last, any
	 * text appended to this string becomes the phone value.
	 */
	public static final String MONEY_BAG_URL="https://wallet.partner.example/jrpt-core-mobile-app/outChannel?collectionNo=YOUR_COLLECTION_NO&cooperationPlatformNo=YOUR_PLATFORM_NO&urlUserType=1&channel=7002&userId=&tokenId=&phone=";
	//网站地址ip
	public static final String SHOP_URL_IP = "http://203.0.113.10/shopxxb2b2c/";

	//登录地址
	public static final String LOGIN_SHOP = "http://www.appserver.example/shopxxb2b2c/member/login";
	//司机页面地址
	public static final String SHOP_INDEX_DRIVER = "http://www.appserver.example/shopxxb2b2c/driver";

	/**
	 * Repeats the SHOP_URL prefix as a literal instead of concatenating it, so a change to
	 * SHOP_URL does not reach this value. The trailing slash lets a product id be appended to form
	 * the detail path.
	 */
	public static final String SHOP_PRODUCT_DETAILS = "http://www.appserver.example/shopxxb2b2c/product/detail/";

	/**
	 * Action-style strings under the com.lanrorio prefix; sender and listener must use the
	 * identical value, since a one-character difference means no match. BROADCAST_CHANGE_TO_ORDER
	 * shares the bisnesslist prefix with this one but is a distinct value.
	 */
	public static final String BROADCAST_BISNESSLIST_REFRESH = "com.lanrorio.bisnesslist.refresh";
	public static final String BROADCAST_ORDER_FINISH = "com.lanrorio.order.finish";
	public static final String BROADCAST_MODIFY_NICKNAME = "com.lanrorio.nickname";
	public static final String BROADCAST_LIVE = "com.lanrorio.remote.live";
	public static final String BROADCAST_SHOP = "com.lanrorio.remote.shop";
	public static final String BROADCAST_BARRAGE ="com.lanrorio.barrage";
	public static final String BROADCAST_REPLY ="com.lanrorio.reply";
	public static final String BROADCAST_CHANGE_TO_ORDER = "com.lanrorio.bisnesslist.toorder";
	//---------------一键推送code---------------------------------------
	public static final String JPUSH_CODE_SEND_ORDER = "0";//拍摄下单
	/**
	 * No two push codes in this class share a value, across every group below, including 101 and
	 * 104 to 106 further down. A new code has to avoid all of them.
	 */
	public static final String JPUSH_CODE_REPLY_ORDER = "1";//拍摄回单
	public static final String JPUSH_CODE_ORDER_FINISH ="8";//完成订单
	public static final String JPUSH_CODE_CANCEL_ORDER ="2";//订单被取消
	public static final String JPUSH_CODE_REMOTE_LOGIN ="11";//异地登录
	public static final String JPUSH_CODE_BARRAGE ="12";//乡友弹幕
	//---------------预约---------------------------------------
	public static final String JPUSH_CODE_ORDER_APPOINT ="13";//预约下单
	public static final String JPUSH_CODE_VIEWJOIN ="14";//连麦
	public static final String BROADCAST_INDEX_SHOP = "com.lanrorio.index.shop";
	public static final String BROADCAST_INDEX_LIVE = "com.lanrorio.index.live";
	public static final String BROADCAST_INDEX_LOCATION = "com.lanrorio.index.location";
	public static final String BROADCAST_VIEWJOIN = "com.lanrorio.viewjoin";//连麦通知主播
	public static final String BROADCAST_REMOTE_LOGIN = "com.lanrorio.remote.login";
	public static final String BROADCAST_ORDER_PAYMENT_OFFLINE_CONFIRM = "com.lanrorio.order.payment.offline.confirm";
	public static final String BROADCAST_CANCEL = "com.lanrorio.bisness.cancel";
	//---------------一对一---------------------------------------
	public static final String JPUSH_CODE_MAINTAIN_ORDER ="20";//下单
	/**
	 * Carries the same trailing comment as the next constant, but the values differ, 22 versus 23;
	 * go by the value when matching.
	 */
	public static final String JPUSH_CODE_MAINTAIN_ORDER_DRIVER ="22";//订单预约成功
	public static final String JPUSH_CODE_MAINTAIN_ORDER_REPAIR ="23";//订单预约成功

	//精准自动派单
	public static final String ACCURATE_PUSH_CREATE_BILL = "24";//下单
	/**
	 * The ACCURATE_ codes are not in declaration order: 33 is not used by any constant here, 35
	 * sits in this group, while 34 and 36 to 39 appear further down.
	 */
	public static final String ACCURATE_PUSH_MEET_ORDER = "25";//精准推送到修理厂
	public static final String ACCURATE_PUSH_REPAIR_SETTLEMENT = "26";//修理厂-结算
	public static final String ACCURATE_PUSH_DRIVER_SETTLEMENT = "27";//司机Y结算
	public static final String ACCURATE_PUSH_DRIVER_CANCEL = "28";//司机Y取消
	public static final String ACCURATE_PUSH_REPAIR_ARRIVE = "29";//司机Y修理厂签到
	public static final String ACCURATE_PUSH_REPAIR_TIPS = "30";//司机Y支付小费
	public static final String ACCURATE_PUSH_DRIVER_TOLL = "31";//司机Y出具收费单
	public static final String ACCURATE_PUSH_REPAIR_LOSE = "32";//修理厂流失
	public static final String ACCURATE_DRIVER_ACCEPT_ORDER = "35";//司机手动接单

	/**
	 * Relative endpoint paths like this one are a controller name, a slash and a method name, with
	 * no leading slash, ready for joining after BASEURL.
	 */
	public static final String QUERY_INCOME_LIST_BYMOBILE = "apiOthers/queryIncomeListByMobile";//查询收入记录

	public static final String QUERY_REFEREE_INCOME = "apiOthers/queryRefereeIncome";//统计推荐人的总计收益金额

	public static final String QUERY_REFEREE_INCOME_LIST = "apiOthers/queryRefereeIncomeList";//查询推荐的收益明细列表

	//----------故障车--------------------
	public static final String JPUSH_MAL_CODE_STORE_ORDER ="101";//用户下单-》推送至代驾司机和保险端

	public static final String JPUSH_CODE_MALFUNCTION_CONFIRM_INSURANCELOSS ="40";//保险定损通过-》推送至修理厂,司机

	public static final String JPUSH_CODE_MALFUNCTION_REFUSE_INSURANCELOSS ="41";//保险定损未通过-》推送至修理厂,司机

//----------------------
	public static final String ACCURATE_REPAIR_CREATE = "34";//修理厂-下单

	public static final String ACCURATE_REPAIR_CANCEL_ORDER = "36";//修理厂-取消

	public static final String ACCURATE_REPAIR_CONFIRM_ORDER = "39";//修理厂确认订单

	public static final String ACCURATE_driver_INSURANCELOSS = "37";//司机Y保险定损

	public static final String ACCURATE_driver_COMPLETE_ORDER = "38";//司机Y完成订单


	//---------------故障车---------------------------------------
	public static final String JPUSH_CODE_MALFUNCTION_FINISH ="104";//用户点击同意按钮-》本地推送修理厂

	public static final String JPUSH_CODE_MALFUNCTION_PROPORL ="105";//用户为地方 做完维修-》用户
	public static final String JPUSH_CODE_MALFUNCTION_PAY_FINISH = "106"; //用户支付完成-> 推送到修理厂


	/**
	 * Raw ArrayList, so elements are plain Objects: contains("241") is true, but contains(241)
	 * boxes an Integer and is false. final fixes only the reference; the list itself can still be
	 * changed by any caller, and every reader sees that change.
	 */
	public final static ArrayList CATEGORY_ID = new ArrayList();

	static {
		// Runs once during class initialisation, so the three ids are present before any code can
		// read CATEGORY_ID.
		CATEGORY_ID.add("241");
		CATEGORY_ID.add("506");
		CATEGORY_ID.add("507");//商品售卖
	}

	public final static int PERSONAL_FRAGMENT=8;

	/**
	 * The three request codes are consecutive and distinct, so a result handler can tell which
	 * request a reply belongs to.
	 */
	public static final int REQUEST_CODE_SELECT_BY_SHOP = 12345;
	public static final int REQUEST_CODE_SELECT_BY_SHOP_RESEND = 12346;
	//选择车型
	public static final int REQUEST_CODE_SELECT_TRUCK = 12347;

	/**上传*/
	public static final String OSS_DOMAIN = "http://files.appstorage.example/";
	/**
	 * Relative like the other endpoint paths, unlike OSS_DOMAIN just above, which is a full
	 * address.
	 */
	public static final String UPDATE_BATCH_FILE = "apiUpload/batch/upload";

	/** 登录接口*/
	public static final String LOGIN = "apiUsers/login";
	
	/**手机号注册*/
	public static final String REGIST_NEW = "apiUsers/registerNew";

	//更新车牌
	public static final String UPDATE_CARD ="apiUsers/updateCard";
	public static final String QUERY_REFEREE_BY_MOBILE = "apiUsers/queryRefereeByMobile";

	public static final String QUERY_REFEREE_DRIVER_LIST = "apiOthers/queryRefereeDriverList";

	/** 登出接口*/
	public static final String LOGOUT = "apiUsers/logout";

	/**修改密码*/
	public static final String MODIFY_PASSWORD = "apiUsers/modifyPassword";
	/**
	 * The only endpoint here prefixed with BASEURL at declaration. It is already a full address,
	 * so adding the base again would repeat it.
	 */
	public static final String GET_FOLLOW_DRIVERS = BASEURL + "apiUsers/getFollowDrivers";
	
	/**
	 * Ends in the same method name, queryById, as QUERY_ORDER_RECORD_WITHMAP. Only the controller
	 * part, apiUsers here and apiOrder there, tells them apart.
	 */
	public static final String QUERY_BY_ID = "apiUsers/queryById";
	
	public static final String UPDATE_LOCATION_BY_ID = "apiUsers/updateLocationById";
	
	/**
	 * Despite the constant's name, the path is apiOrder/queryNewPrecisionAndOrder.
	 */
	public static final String QUERY_NEW_ORDER_LIST = "apiOrder/queryNewPrecisionAndOrder";
		
	public static final String QUERY_UNFINISH_ORDER_LIST = "apiOrder/queryUnfinishOrderList";

	public static final String QUERY_UNFINISH_ORDERLIST_BY_ORDERMOBILE = "apiOrder/queryUnFinishOrderListByOrderMobile";

	/**
	 * The unfinished-order queries are split across apiOrder, malUserController and
	 * precisionController, so each kind of list comes from its own controller.
	 */
	public static final String QUERY_UNFINISH_MAL_ORDER_LIST = "malUserController/queryUnfinishOrder";

	public static final String QUERY_UNFINISH_PRE_ORDER_LIST = "precisionController/queryPreUnfinishOrderList";
	
	public static final String QUERY_INFO_FOR_REPAIRHOME = "apiOrder/queryInfoForRepairHome";
	
	public static final String SEND_ORDER_TEXT = "apiOrder/sendOrderText";
	
	public static final String SEND_ORDER_RECORD = "apiOrder/sendOrderRecord";
	
	public static final String SEND_ORDER_VIDEO = "apiOrder/sendOrderVideo";//发送视频订单
	public static final String UNION_SEND_VIDEO = "apiOrder/sendOrderReplyVideo";//联合订单回复发视频
	public static final String REPAIR_CALL_BIND_PHONE = "aliPhoneProtectionController/bindPhone";//获取虚拟号码
	/**
	 * Posted by DialogUtils with the user's mobile and the order id before the phone dialog is
	 * shown. A result code of 0 lets that dialog open.
	 */
	public static final String REPAIR_CALL_DRIVER_LOG = "apiOrder/repairCallDriverLog";
	public static final String SEND_ORDER_REPLY_TEXT = "apiOrder/sendOrderReplyText";//发送订单回复文字
	public static final String SEND_ORDER_REPLY_RECORD = "apiOrder/sendOrderReplyRecord";//发送订单回复录音
	
	
	public static final String ADD_DAILY_ACTIVITY = "sxdDailyActivityController/addDailyActivity";
	
	public static final String QUERY_DRIVER_BY_MOBILE = "apiUsers/queryDriverByMobile";

	public static final String QUERY_REPAIRSHOP_BY_MOBILE = "apiUsers/queryRepairshopByMobile";

	public static final String QUERY_MYREFEREE_DRIVER = "apiUsers/queryMyRefereeDriver";
	public static final String QUERY_MYREFEREE_DRIVER_LOAN = "apiUsers/queryMyRefereeDriverLoan";

	public static final String UPDATE_HEADIMG_BY_MOBILE = "apiUsers/updateHeadimgByMobile";
	
	public static final String UPDATE_VIDEOURL_BY_MOBILE = "apiUsers/updateVideourlByMobile";

	public static final String QUERY_ALL_AD = "apiOthers/queryAllAd";
	
	public static final String QUERY_ALL_COVERPAGE = "apiOthers/queryAllCoverpage";

	public static final String QUERY_ALL_REPAIR_TYPE = "apiOthers/queryAllRepairType";
	
	public static final String CHECK_UP_DATE = "apiOthers/checkUpdate";
	public static final String QUERY_AMAP_MARKER = "apiOthers/queryAMapMarker";
	
	
	public static final String QUERY_PRODUCT_AGENT_VIDEOLIST = "apiOthers/queryProductAgentVideoList";
	
	public static final String QUERY_PRODUCT_BY_MOBILE = "apiOthers/queryProductByMobile";
	
	public static final String QUERY_PRODUCT_AGENTED = "apiOthers/queryProductAgented";
	
	public static final String GET_QRCODE = "apiOthers/getQRCode";

	/**
	 * Full https addresses, so unlike the endpoint paths they need no BASEURL prefix.
	 */
	public static final String SERVICE_URL = "https://pages.appweb.example/ydt/service.html";
	public static final String PRIVATE_URL = "https://pages.appweb.example/ydt/private.html";
	
	public static final String DELETE_ORDER_REPLY_BY_ID = "apiOrder/deleteOrderReplyById";
	
	/**
	 * The name says record, but the path is apiOrder/queryOrderById. The next constant points to
	 * apiOrder/queryById instead.
	 */
	public static final String QUERY_ORDER_RECORD = "apiOrder/queryOrderById";
	
	public static final String QUERY_ORDER_RECORD_WITHMAP = "apiOrder/queryById";
	
	public static final String QUERY_ORDER_DETAILS = "apiOrder/queryOrderDetails";
	
	
	public static final String ADD_ORDER_COMMENT = "apiOrder/addComment";
	
	/**
	 * The path spells the method queryOrderReplyStauts. The string value, not the constant name,
	 * is what counts.
	 */
	public static final String QUERY_ORDER_REPLY_STATUS = "apiOrder/queryOrderReplyStauts";
	
	
	public static final String QUERY_ORDER_BY_ORDERID_AND_REPLYID = "apiOrder/queryOrderByOrderidAndReplyid";
	
	public static final String QUERY_TRIBUNEREPLY_LIST_BY_ID = "apiTribune/queryTribuneReplyListById";

	public static final String QUERY_TRIBUNE_LIST_BY_FOLLOW = "apiTribune/queryTribuneListByFollow";
	
	public static final String ADD_PAGEVIEW = "apiTribune/addPageview";
	
	public static final String ADD_REPLY = "apiTribune/addReply";
	
	public static final String ADD_PRAISE = "apiTribune/addPraise";
	
	public static final String DELETE_TRIBUNE_BY_ID = "apiTribune/deleteTribuneById";
	
	public static final String DELETE_ORDER_BY_ID = "apiOrder/deleteOrderById";

	public static final String QUERY_DRIVER_BY_REFEREE = "apiUsers/queryDriverByReferee";

	public static final String SEND_TRIBUNE = "apiTribune/addTribune";
	
	public static final String TRIBUNE = "apiTribune/queryTribuneList";
	
	public static final String MODIFY_CALL_FLAG = "apiUsers/modifyCallFlag";
	public static final String QUERY_CALL_FLAG = "apiUsers/queryCallFlag";

	public static final String ADD_CALLS_NUM = "apiUsers/addCallsNum";


	public static final String CANCEL_ORDER = "apiOrder/cancelOrder";
	
	public static final String UNREPLY_ORDER = "apiOrder/unreplyOrder";

	public static final String CONFIRM_ORDER="apiOrder/confirmOrder";

	public static final String CONFIRM_ORDER_ARRIVED="apiOrder/confirmOrderArrived";

	public static final String FINISH_ORDER="apiOrder/finishOrder";
	
	public static final String QUERY_FINISH_LIST_BY_REPLY_MOBILE = "apiOrder/queryFinishOrderByReplyMobile";

	public static final String QUERY_LIST_BY_REPLYMOBILE_ORDER_STATUS3 = "apiOrder/queryListByReplyMobileOrderStatus3";

	public static final String QUERY_LIST_BY_MOBILE_ORDER_STATUS3 = "apiOrder/queryListByMobileOrderStatus3";

	public static final String ADD_TASK_TIME="apiOrder/addTaskTime";

	public static final String ADD_SERVICE_RECORD="apiOrder/addServiceRecord";

	/**
	 * Lower-case apicomment prefix, unlike the apiX controllers elsewhere; the path's case is kept
	 * exactly as written.
	 */
	public static final String QUERY_LIST_BY_TARGETMOBILE = "apicomment/queryListByTargetmobile";

	public static final String QUERY_ACCESSORIESSHOP_BY_MOBILE = "apiUsers/queryAccessoriesshopByMobile";
	
	public static final String UPDATE_ACCESSORIESSHOP_BY_MOBILE = "apiUsers/updateAccessoriesshopByMobile";
	
	public static final String UPDATE_REPAIRSHOP_BY_MOBILE = "apiUsers/updateRepairshopByMobile";
	
	public static final String UPDATE_DRIVER_BY_MOBILE = "apiUsers/updateDriverByMobile";
	
	public static final String DEMAND_ORDER = "apiOrder/demandOrderVO";
	
	public static final String ADD_WATCHNUM = "apiOthers/addWatchNum";
	
	
	/**
	 * Uses an ad/ controller prefix rather than an api one, as do accumulatepointsinfo, brand and
	 * insurer below.
	 */
	public static final String QUERY_REPAIR_RANKLIST_URL= "ad/queryRepairRankListUrl";
	public static final String WITHDRAW_CASH= "apiOthers/withdrawCash";
	public static final String QUERY_LIST_BY_MOBILE_ACCUMULATEPOINT= "accumulatepointsinfo/queryListByMobile";
	
	public static final String ADD_SCHOOL_VIDEO = "apiSchool/add";
	public static final String QUERY_SCHOOL_VIDEO_LIST = "apiSchool/queryList";
	
	public static final String getAllDistributionIconUrl = "apiOthers/getAllDistributionIconUrl";

	public static final String QUERY_BRANDS = "brand/list";

	//保险
	public static final String QUERY_INSURER = "insurer/list";

	/**
	 * A separate path from CHECK_UP_DATE, though both live under apiOthers.
	 */
	public static final String CHECK_UP_DATE_BY_VERSIONCODE = "apiOthers/checkUpdateByVersionCode";

//微信分享
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";

//直播
	public static final String GET_LIVE_PERSON = "apiOthers/getLivePerson";

	public static final String GET_LIVE_PERSON_BY_USER = "apiOthers/getLivePersonByUser";
	public static final String GET_LIVE_AND_VIDEO = "apiOthers/getLiveandVideo";
	public static final String GET_LIVE_AND_VIDEO_HOT = "apiOthers/getLiveandVideoHot";
	public static final String  QUERY_RECOMMENDED_LOAN_LIST="cheWangWallent/queryRecommendedLoanList";
}
