/*
 * Holds constants shared by the http and presenter code: string keys, relative endpoint paths,
 * order type and status codes, and request codes. As interface fields they are implicitly public,
 * static and final compile-time constants, which is what lets AccidentService concatenate them
 * inside @POST annotations. Short endpoint names with no controller prefix are only path segments
 * and need a prefix such as SG_BASE_URL in front of them.
 */
package com.lanrorio.presenter.http;

public interface Basics {
    /**
     * 广告页
     */
    String APP_START_TIME = "APP_START_TIME";//第一次进入app记录时间
    String HOME_AD_TIME = "HOME_AD_TIME";//广告页显示时间记录
    String LOGIN_TIME = "LOGIN_TIME";

    String MAIN_DRIVER_TIME = "MAIN_DRIVER_TIME";

    String MAIN_TIME = "MAIN_TIME";

    long INTERVAL = 1000;
    /**
     * Derived from INTERVAL (600 × 1000 = 600000), so changing INTERVAL rescales this value too.
     */
    long FIVE_MINUTE = 600 * INTERVAL;


    /**
     * These precisionController paths are complete relative paths, unlike QUERY_ORDERS_DETAIL,
     * which carries no controller prefix.
     */
    String SETTLE_ACCOUNTS_URL = "precisionController/settleAccounts";//结算接口
    String CANCEL_ORDER_FEE_URL = "precisionController/cancelOrderFifteen";//取消订单接口收取费用
    String CANCEL_ORDER_URL = "precisionController/cancelOrder";//取消订单
    String QUERY_ORDERS_DETAIL = "queryMalFunctionOrdersDetail";

    // tag
    String TAG_ACCIDENT_CREATE_PAGE = "ACCIDENT_CREATE";


    /**
     * type=1精准服务(1,2,3,4,5)
     */
    String ONE_TYPE = "1";//实时订单
    String TWO_TYPE = "2";//预约订单
    String THREE_TYPE = "3";//进行中订单
    String FOUR_TYPE = "4";//已结算订单
    String FIVE_TYPE = "5";//已取消订单

    /**
     * type=12三方（6,7,8,9,10,11）
     */
    String SIX_TYPE = "6";//待抢单订单
    /**
     * The codes are strings, so callers must compare them with equals. SIX_TYPE to ELEVEN_TYPE
     * form the group headed above, and NUM_TYPE reuses the value 12 that the heading gives for
     * that group.
     */
    String SEVEN_TYPE = "7";//待上门订单
    String EIGHT_TYPE = "8";//服务中订单
    String NINE_TYPE = "9";//已评价订单
    String TEN_TYPE = "10";//已完成订单
    String ELEVEN_TYPE = "11";//已取消
    String NUM_TYPE = "12";//code数量
    String THIRTEEN_TYPE = "13";//进行中订单

    /**
     * 0移动端新注册用户，1移动端已验证短信验证码，2消费者提交下单申请，3消费者取消订单结束订单，4 申请成功（payforthetrip），5 未申请成功（商户没接单），6商户接单
     * 7，用户来电（第一次来电改商户），8 车辆到了（arrive），9 进行中(footdrive)，10 申请结束开始估算（商户调用完车），11用户开始评分（商户调用结算（commerce），12已评分，13用户中断订单
     */

    String ZERO_TYPE = "0";//移动端新注册用户
    /**
     * These status values start at 1000, so they cannot be confused with the 0 to 13 codes above.
     */
    String VAR_ONE = "1000";//移动端已验证短信验证码
    String VAR_TWO = "1001";//消费者提交下单申请
    String VAR_THREE = "1002";//结束订单


    /**
     * Holds a tel: URI rather than a bare number.
     */
    String SERVICE_PHONE = "tel:4000000000";

    /**
     * 车主端
     */
    String QUERY_POINTS = "apiUsers/queryPoints";

    /**
     * 精准服务URL
     */

    String CHECK_SETTLEMENT_URL = "precisionController/checkSettlement";//查询是否结算过
    String CREATE_JZ_ORDER = "precisionController/createOrder";//创建精准订单
    String EVALUATION_URL = "precisionController/evaluaTion";//评价订单
    String FINISHED_URL = "precisionController/complete";//完成订单
    String QUERY_JZ_SHOP = "precisionController/queryNearby";//查询附近的商户
    String QUERY_JZ_ALL_SHOP = "precisionController/queryAllPrecision";//查询全部的商户
    String QUERY_JZ_TYPE = "precisionController/queryStoreClass";//查询商户种类
    String PAY_TOLL_URL = "precisionController/payforthetrip";//支付过路费
    String RECEIVE_ORDER_URL = "precisionController/receiveOrder";//接单功能
    String PAY_TRIP_URL = "precisionController/appWxPayTrip";//用户完成后的付款接口
    String ARRIVE_URL = "precisionController/arrive";//开工功能
    String NOT_CAUSE_URL = "precisionController/addReason";//不接单功能
    String QUERY_REASON_URL = "precisionController/queryReason";//查询不接单理由

    /**
     * 事故求助URL
     */
    String INCOME_ORDER = "sxdmaintain/queryIncomeDetailsList";
    /**
     * Both prefixes end in a slash, so appending a segment such as QUERY_SURVEY_FILES yields
     * malfunctionController/querySurveyFiles.
     */
    String SG_BASE_URL = "malfunctionController/";
    String SG_NEW_BASE_URL = "malUserController/";
    String SG_EVALUATION_URL = "malfunctionController/evaluation";
    /**
     * Has the same action name as SG_NEW_CREATE_ORDER but sits under the other controller;
     * AccidentService.getCreateOrder posts here.
     */
    String SG_CREATE_ORDER = "malfunctionController/createOrderToInsure";
    String SG_NEW_CREATE_ORDER = "malUserController/createOrderToInsure";
    String PROPOSAL_LIST = "malfunctionController/proposalList";//获取报价接口
    String QUERY_REPAIR_LOSS = "queryRepairOrderFilesByOrderid";//查询维修信息
    String QUERY_INSURANCE_LOSS = "queryInsuranceLossOrderFilesByOrderid";
    String QUERY_SURVEY_FILES = "querySurveyFiles";//查询勘探信息
    String SG_UPLOAD_INSURANCE_FILE = "sendInsuranceLossFilesOSS";//上传保险照片
    String SG_DELETE_INSURANCE_FILES_URL = "deleteInsuranceLossFiles";//删除已经上传的保险单据
    String SG_DELETE_REPAIR_FILES_URL = "deleteRepairFiles";//删除维修单据
    String SG_NEARBY_SHOP = "malfunctionController/queryNearby";
    String SG_RECEIVE_ORDER = "malfunctionController/receiveOrder721";
    String SG_UN_RECEIVE_ORDER = "malfunctionController/unreceiveOrder";//不接单功能
    String SG_COMPLETE_ORDER = "repairCompleteOrder";
    String SG_REPAIR_STATE_ORDER = "queryAllRepairOrdersByState";
    String SG_UPLOAD_FILE = "sendRepairFilesOSS";
    String UPLOAD_FILE="malfunctionController/uploadFile";
    /**
     * SG_DRIVER_ALL_ORDER and SG_NEW_DRIVER_ALL_ORDER hold the same segment. Which controller it
     * reaches depends only on the prefix added by the AccidentService method the caller picks.
     */
    String SG_DRIVER_ALL_ORDER = "queryAllDriverOrdersByState";
    String SG_NEW_DRIVER_ALL_ORDER = "queryAllDriverOrdersByState";
    String SG_APPLY_INSURANCE_FILE = "insuranceLossOrder";//理赔保险接口
    String SG_CONFIRM_ORDER="malUserController/select";
    String SG_UPLOADING_RECEIPT = "sendBillFiles";//上传回执单（推送）
    String SG_APPLY_KANTAN = "surveyOrder";//申请勘探
    String SG_UPLOAD_KANTAN = "sendSurveyFiles";//上传勘探照片
    String SG_CANCEL_ORDER="malUserController/cancelOrder";


    /**
     * 模块
     */
    String ALI_IMAGE_URL = "https://images.example/";//图片地址

    /**
     * 二手工具发布
     */
    String SECOND_TOOLS_PUBLISH = "sxdSecondToolsController/addTool";

    /**
     * 二手社交信息发布
     */
    String SECOND_COMMUNITY_PUBLISH = "communityController/publishCommunityPost";

    /**
     * 预览界面图片
     */
    int REQUEST_CODE_IMAGE = 0x03EB;
    /**
     * One above REQUEST_CODE_IMAGE, which keeps the image and video request codes distinct.
     */
    int REQUEST_CODE_VIDEO = 0x03EC;

    /**
     * 发送聊天记录（平台）
     */
    String SEND_CHAT = "/chatHistory/addSxdChatHistory";

    /**
     * 二手车发布
     */
    String USED_CAR_PUBLISH = "/sxdUsedCarController/publishUsedCarInformation";

    /**
     * 二手车发快捷发送记录
     */
    String USED_SEND_CALL_LOG = "/apiOrder/secondCallLog";

    /**
     * 报价提交
     */
    String MERGE_PROPOSAL = "malfunctionController/mergeProposal";

    /**
     * 跟新分享数量
     */
    String ADD_FORWARD_COUNT = "communityController/addForwardCount";

    /**
     * 远程报案
     * */
    String VAGUE_EVALUATE_URL = "apiOrder/addComment2";//评价订单接口
    /**
     * Like QUERY_POINTS, these apiOrder paths have no leading slash, unlike USED_SEND_CALL_LOG, so
     * they resolve under the base URL's path.
     */
    String VAGUE_END_ORDER_URL = "apiOrder/endOrder";//结束订单的接口
    String LIVE_AD = "ad/queryLiveAd";//查询直播广告

}
