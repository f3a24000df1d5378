/*
 * Declares, as a Retrofit interface, the server endpoints the app calls for updates, ads,
 * products, users, orders, the tribune and school videos. Every method is a POST. Most send form
 * fields and return a Flowable of Result<T>, while the multipart uploads, plus sendOrderText and
 * sendOrderVideo, return an Observable. Multipart methods put their text values into the URL query
 * through @Query or @QueryMap and carry files as unnamed MultipartBody.Part bodies;
 * updateUrlByMobile instead sends RequestBody parts through @PartMap. Retrofit generates the
 * implementation from these annotations, so changing an annotation changes the request sent on the
 * wire.
 */
package com.lanrorio.presenter.http;

import com.lanrorio.vo.AMapVO;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.AccumulatepointsinfoVO;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.CommentVO;
import com.lanrorio.vo.CoverpageVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.FollowUserVO;
import com.lanrorio.vo.IncomeVO;
import com.lanrorio.vo.OrderReplyVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.RefereeIncomeVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SchoolVO;
import com.lanrorio.vo.TribuneReplyVO;
import com.lanrorio.vo.TribuneVO;
import com.lanrorio.vo.UserVO;
import com.lanrorio.vo.VersionVO;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIService {
    /**
     * 检查app更新
     * */
    @POST("apiOthers/checkUpdate")
    Flowable<Result<VersionVO>> checkUpdate();


    /**
     * 检查app更新
     * */
    @FormUrlEncoded
    @POST("apiOthers/checkUpdateByVersionCode")
    Flowable<Result<VersionVO>> checkUpdateByVersionCode(@Field("versionCode") String versionCode);

    /**
     * 获取所有广告界面
     */
    @POST("apiOthers/queryAllAd")
    Flowable<Result<ArrayList<AdVO>>> getAllAdVos();

    /**
     * 获取所有封面界面
     */
    @POST("apiOthers/queryAllCoverpage")
    Flowable<Result<ArrayList<CoverpageVO>>> getAllCoverpages();

    /**
     * 获取推荐产品
     * */
    @POST("apiOthers/queryProductAgentVideoList")
    Flowable<Result<List<ProductVO>>> queryProductAgentVideoList();


    /**
     * 获取推荐产品
     * userType 车主传入1，其他用户传入0， 不能传空
     * orderby 0=时间降序，1=价格升序，2=价格降序，3=人气，4=市场价升序，5=市场价降序，6=利润升序，7=利润降序
     * pageNum  第一页传1, 第二页传2....
     * classId  一级传1, 二级传2等
     * money0 价格起， money1 价格止
     * volume0  验车分数起， volume1  验车分数止
     * keywords 准备搜索的字符串，默认为""
     * location 地址
     * */
    @FormUrlEncoded
    @POST("apiOthers/queryProductAgented")
    Flowable<Result<List<ProductVO>>> queryProductAgented(@FieldMap Map<String, String> map);

    /**
     * 按手机号获取产品
     * mobile 手机号
     * myUserType 用户类型
     * */
    @FormUrlEncoded
    @POST("apiOthers/queryProductByMobile")
    Flowable<Result<List<ProductVO>>> queryProductByMobile(@Field("mobile") String mobile,
                                                           @Field("myUserType") String myUserType);

    /**
     * 注册用户信息
     * mobile=手机号
     * password=登录密码
     * referee=车主验证信息
     * city=地址
     * type=注册类型。车主（1），修理厂（2），配件店（3），配件供应商（4）
     * regid=推送id
     * */
    @FormUrlEncoded
    @POST("apiUsers/registerNew")
    Flowable<Result> userRegist(@Field("mobile") String mobile,
                                @Field("password") String password,
                                @Field("referee") String referee,
                                @Field("city") String city,
                                @Field("type") String type,
                                @Field("regid") String regid);

    @FormUrlEncoded
    @POST("apiUsers/login")
    Flowable<Result<ArrayList<UserVO>>> userLogin(@Field("mobile") String mobile,
                                        @Field("password") String password,
                                        @Field("longitude") String longitude,
                                        @Field("latitude") String latitude,
                                        @Field("location") String location,
                                        @Field("regid") String regid);

    /**
     * First of three profile lookups, one per user type, each keyed only by the mobile field and
     * each returning a single VO inside Result. UserInfoFragmentPresenter receives the same
     * Result<DriverVO> type from its model's queryDriverByMobile and hands it to the view's
     * onQueryDriverByMobileSuccess.
     */
    @FormUrlEncoded
    @POST("apiUsers/queryDriverByMobile")
    Flowable<Result<DriverVO>> queryDriverByMobile(@Field("mobile") String mobile);

    /**
     * The path says queryById, but the only field sent is mobile. The user is therefore looked up
     * by mobile number and comes back as one UserVO, not the list that userLogin returns.
     */
    @FormUrlEncoded
    @POST("apiUsers/queryById")
    Flowable<Result<UserVO>> queryById(@Field("mobile") String mobile);

    /**
     * Same shape as queryDriverByMobile, returning a RepairshopVO; the presenter's
     * queryRepairshopByMobile consumes this result type.
     */
    @FormUrlEncoded
    @POST("apiUsers/queryRepairshopByMobile")
    Flowable<Result<RepairshopVO>> queryRepairshopByMobile(@Field("mobile") String mobile);

    /**
     * Same shape again for AccessoriesshopVO, the type the presenter's
     * queryAccessoriesshopByMobile delivers to its view.
     */
    @FormUrlEncoded
    @POST("apiUsers/queryAccessoriesshopByMobile")
    Flowable<Result<AccessoriesshopVO>> queryAccessoriesshopByMobile(@Field("mobile") String mobile);

    @Multipart
    @POST("apiUsers/updateDriverByMobile")
    Observable<Result> getUpdateDriverResult(@QueryMap Map<String, String> map,
                                             @Part MultipartBody.Part file,
                                             @Part MultipartBody.Part video);

    /**
     * Updates a repair-shop profile with a single file part, and the profile values again travel
     * as URL query parameters. Because file is the only part, it must not be null: a null part is
     * skipped and OkHttp will not build an empty multipart body.
     */
    @Multipart
    @POST("apiUsers/updateRepairshopByMobile")
    Observable<Result> getUpdateRepairShopResult(@QueryMap Map<String, String> map,
                                             @Part MultipartBody.Part file);

    /**
     * Accessories-shop counterpart of the repair-shop update, with the same single-part layout and
     * the same need for a non-null file.
     */
    @Multipart
    @POST("apiUsers/updateAccessoriesshopByMobile")
    Observable<Result> getUpdateAccessoreShopResult(@QueryMap Map<String, String> map,
                                                 @Part MultipartBody.Part file);

    /**
     * 查询各电话接听标志
     * mobile 车主手机号码
     * 设置各电话接听标志
     * mobile 车主手机号码
     * callFlag 接听标志 1 不接听， 0 接听
     */

    @FormUrlEncoded
    @POST("apiUsers/queryCallFlag")
    Flowable<Result<Map<String, String>>> queryCallFlag(@Field("mobile") String mobile);

    /**
     * Pairs with queryCallFlag, whose comment documents both endpoints. The flag travels as a
     * String form field, so callers pass the text of the value. queryCallFlag returns the current
     * flags as a Map<String, String> rather than a VO.
     */
    @FormUrlEncoded
    @POST("apiUsers/modifyCallFlag")
    Flowable<Result> modifyCallFlag(@Field("mobile") String mobile,
                                    @Field("callFlag") String callFlag);

    /**
     * 退出登录
     * mobile=车主手机号
     * */
    @FormUrlEncoded
    @POST("apiUsers/logout")
    Flowable<Result> logout(@Field("mobile") String mobile);

    /**
     * 上传文件
     * 图片
     * mobile=车主手机号
     * */
    @Multipart
    @POST("apiUsers/updateHeadimgByMobile")
    Observable<Result> upload(@Query("mobile") String mobile,
                              @Part MultipartBody.Part file);

    /**
     * 上传定位
     * mobile=车主手机号
     * latitude = 纬度
     * longitude= 经度
     * location = 位置
     * regid = 手机id
     * */
    @FormUrlEncoded
    @POST("apiUsers/updateLocationById")
    Flowable<Result> updateLocationById(@Field("mobile") String mobile,
                                        @Field("latitude") String latitude,
                                        @Field("longitude") String longitude,
                                        @Field("location") String location,
                                        @Field("regid") String regid);

    /**
     * 上传头像
     * mobile=车主手机号
     * file=图片
     * */
    @FormUrlEncoded
    @POST("apiUsers/updateHeadimgByMobile")
    Flowable<Result> updateHeadByMobile(@Field("mobile") String mobile,
                                        @Field("file") String file);

    /**
     * 上传视频和封面
     * */
    @Multipart
    @POST("apiUsers/updateVideourlByMobile")
    Observable<Result> updateUrlByMobile(@Query("mobile") String mobile,
                              @PartMap Map<String, RequestBody> params);

    /**
     * 上传视频和封面
     * */
    @Multipart
    @POST("apiUsers/updateVideourlByMobile")
    Observable<Result> updateVideourlByMobile(@Query("mobile") String mobile,
                                         @Part MultipartBody.Part video,
                                         @Part MultipartBody.Part cover);

    /**
     * 修改密码
     * mobile=手机号，
     * password=新密码
     * */
    @FormUrlEncoded
    @POST("apiUsers/modifyPassword")
    Flowable<Result> updatePsd(@Field("mobile") String mobile,
                               @Field("password") String password);

    /**
     * 获取邀请用户信息列表
     * mobile=车主手机号码
     * */
    @FormUrlEncoded
    @POST("apiUsers/queryRefereeByMobile")
    Flowable<Result<List<UserVO>>> queryRefereesByMobile(@Field("mobile") String mobile);

    /**
     * 获取邀请司机列表
     * mobile 推荐人手机号
     * */
    @FormUrlEncoded
    @POST("apiUsers/queryDriverByReferee")
    Flowable<Result<List<UserVO>>> queryDriverByReferee(@Field("mobile") String mobile);

    /**
     * 提现处理
     * mobile=车主手机号码
     * price=金额
     * cardno=卡号
     * name=持卡人姓名
     * */
    @FormUrlEncoded
    @POST("apiOthers/withdrawCash")
    Flowable<Result> withdrawCash(@Field("mobile") String mobile,
                                  @Field("price") String price,
                                  @Field("cardno") String cardno,
                                  @Field("name") String name);

    /**
     * 查询收入列表记录
     * mobile=车主手机号码
     * */
    @FormUrlEncoded
    @POST("apiOthers/queryIncomeListByMobile")
    Flowable<Result<List<IncomeVO>>> queryIncomeListByMobile(@FieldMap Map<String, String> map);

    /**
     * 获取推荐收入列表记录
     * mobile=车主手机号码
     * */
    @FormUrlEncoded
    @POST("apiOthers/queryRefereeIncomeList")
    Flowable<Result<List<IncomeVO>>> queryRefereeIncomeList(@FieldMap Map<String, String> map);

    /**
     * 查询推荐司机收入
     * mobile=用户手机号码
     * */
    @FormUrlEncoded
    @POST("apiOthers/queryRefereeIncome")
    Flowable<Result<RefereeIncomeVO>> queryRefereeIncome(@Field("mobile") String mobile);

    /**
     * 查询推荐司机列表
     * mobile=推荐人手机号
     * */
    @FormUrlEncoded
    @POST("apiOthers/queryRefereeDriverList")
    Flowable<Result<List<UserVO>>> queryRefereeDriverList(@FieldMap Map<String, String> map);


    /**
     * 查询订单列表
     * mobile=车主手机号
     * */
    @FormUrlEncoded
    @POST("apiOrder/queryListByMobileOrderStatus3")
    Flowable<Result<List<OrderVO>>> queryListByMobileOrderStatus3(@FieldMap Map<String, String> map);

    /**
     * 查区间订单(区间最多31天)、状态及司机完成指定
     * OrderStatus 状态, 1=进行中，2=完成，3=取消
     * mobile = 司机手机号
     * orderType  订单类型
     * time1  开始时间
     * time2  结束时间
     */
    @FormUrlEncoded
    @POST("apiOrder/queryFinishOrderByReplyMobile")
    Flowable<Result<List<OrderVO>>> queryFinishListByReplyMobile(@FieldMap Map<String, String> map);

    /**
     * 查区间订单(区间最多31天)、状态及车主完成指定
     * OrderStatus 状态, 1=进行中，2=完成，3=取消
     * mobile = 车主手机号
     * orderType  订单类型
     * time1  开始时间
     * time2  结束时间
     */
    @FormUrlEncoded
    @POST("apiOrder/queryListByReplyMobileOrderStatus3")
    Flowable<Result<List<OrderVO>>> queryListByReplyMobileOrderStatus3(@FieldMap Map<String, String> map);

    /**
     * 按被评价人手机号查询评论列表
     * */
    @FormUrlEncoded
    @POST("apicomment/queryListByTargetmobile")
    Flowable<Result<ArrayList<CommentVO>>> queryListByTargetmobile(@FieldMap Map<String, String> map);

    /**
     * 获取问答发表的所有信息
     * pageNum = 请求的页数，从1开始获取
     * classify 分类  1=车功能，2=视频，3=求助
     */
    @FormUrlEncoded
    @POST("apiTribune/queryTribuneList")
    Flowable<Result<ArrayList<TribuneVO>>> getTribunes(@FieldMap Map<String, String> map);

    /**
     * 获取问答发表的所有信息
     * pageNum = 请求的页数，从1开始获取
     * mobile  手机号
     * classify 分类  1=车功能，2=视频，3=求助
     * keyword  关键字
     */
    @FormUrlEncoded
    @POST("apiTribune/queryTribuneListByFollow")
    Flowable<Result<ArrayList<TribuneVO>>> queryTribuneListByFollow(@FieldMap Map<String, String> map);

    /**
     * 添加问答的回复
     * mobile1 = 当前用户的手机号
     * mobile2  被回复的手机号
     * tribuneId 回复的是主题id
     * replyId 被回复的的问题编号
     * content 问答内容
     */
    @FormUrlEncoded
    @POST("apiTribune/addReply")
    Flowable<Result> addReply(@FieldMap Map<String, String> map);

    /**
     * 添加点赞
     * mobile 手机号
     * tribuneid 主题id
     */
    @FormUrlEncoded
    @POST("apiTribune/addPraise")
    Flowable<Result> addPraise(@Field("mobile") String mobile, @Field("tribuneid") String tribuneid);

    /**
     * 查询回复
     * id 主题编号
     * pageNum 请求页帖子数据
     */
    @FormUrlEncoded
    @POST("apiTribune/queryTribuneReplyListById")
    Flowable<Result<ArrayList<TribuneReplyVO>>> queryTribuneReplyVOListById(@FieldMap Map<String, String> map);

    /**
     * The mobile, type and title values go into the URL query, so the title text is encoded into
     * the request line rather than the body. Each of the five pictures is its own part. Retrofit
     * skips null parts, so fewer pictures can be sent by passing null for the rest, but at least
     * one must be non-null because OkHttp will not build an empty multipart body. addServiceRecord
     * follows the same scheme with eleven file parts and time1 and time2 in the query.
     */
    @Multipart
    @POST("apiTribune/addTribune")
    Observable<Result> sendTribune(@Query("mobile") String mobile, @Query(("type")) String type,
                                   @Query("title") String title, @Part MultipartBody.Part picOne,
                                   @Part MultipartBody.Part picTwo, @Part MultipartBody.Part picThree,
                                   @Part MultipartBody.Part picFour, @Part MultipartBody.Part picFive);

    /**
     * 删除朋友圈
     * tribuneid  朋友圈主题id
     * */
    @FormUrlEncoded
    @POST("apiTribune/deleteTribuneById")
    Flowable<Result> deleteTribuneById(@Field("tribuneid") String tribuneid);

    /**
     * 获取id的订单
     * orderid 订单id
     * replyid 问答回复id
     * */

    @FormUrlEncoded
    @POST("apiOrder/queryOrderByOrderidAndReplyid")
    Flowable<Result<OrderVO>> queryOrderByOrderidAndReplyid(@Field("orderid") String orderid, @Field("replyid") String replyid);

    /**
     * 查询订单回复状态
     * orderid  订单id
     */
    @FormUrlEncoded
    @POST("apiOrder/queryOrderReplyStauts")
    Flowable<Result<List<OrderReplyVO>>> queryOrderReplyStauts(@Field("orderid") String orderid);

    /**
     * 删除订单
     * orderid 订单id
     */
    @FormUrlEncoded
    @POST("apiOrder/deleteOrderById")
    Flowable<Result> deleteOrderById(@Field("orderid") String orderid);

    /**
     * 获取需求订单
     * orderid 订单id
     */
    @FormUrlEncoded
    @POST("apiOrder/demandOrderVO")
    Flowable<Result<OrderVO>> demandOrder(@Field("orderid") String orderid);

    /**
     * 完成订单
     * orderid 订单id
     */
    @FormUrlEncoded
    @POST("apiOrder/finishOrder")
    Flowable<Result<OrderVO>> finishOrder(@Field("orderid") String orderId);

    /**
     * 确认到达
     * orderid 订单id
     * mobile 手机号
     * replyid 问答回复id
     */
    @FormUrlEncoded
    @POST("apiOrder/confirmOrderArrived")
    Flowable<Result> confirmOrderArrived(@Field("orderid") String orderid, @Field("mobile") String mobile, @Field("replyid") String replyid);

    /**
     * Sends the order id with a free-text cancelreason field. The raw Result declares no payload
     * type, so unlike finishOrder, which returns an OrderVO, no order comes back from this call; a
     * separate query such as queryOrderDetails is needed to see it.
     */
    @FormUrlEncoded
    @POST("apiOrder/cancelOrder")
    Flowable<Result> cancelOrder(@Field("orderid") String orderid, @Field("cancelreason") String cancelreason);


    /***
     * 查询未完成订单
     * mobile 手机号
     * */
    @FormUrlEncoded
    @POST("apiOrder/queryUnfinishOrderList")
    Flowable<Result<List<OrderVO>>> queryUnfinishOrderList(@Field("mobile") String mobile);
    /***
     * 按下单人手机号查询未完成订单
     * */
    @FormUrlEncoded
    @POST("apiOrder/queryUnFinishOrderListByOrderMobile")
    Flowable<Result<List<OrderVO>>> queryUnFinishOrderListByOrderMobile(@FieldMap Map<String, String> map);

    /***
     * 获取id的订单
     * orderid 订单id
     * */
    @FormUrlEncoded
    @POST("apiOrder/queryOrderById")
    Flowable<Result<OrderVO>> queryOrderDetails(@Field("orderid") String id);

    /***
     * 根据订单id和replyid查询订单
     * orderid 订单id
     * replyid 问答回复id
     * */
    @FormUrlEncoded
    @POST("apiOrder/queryOrderDetails")
    Flowable<Result<OrderVO>> queryOrderByDetails(@Field("orderid") String orderid, @Field("replyid") String replyid);

    /**
     * 获取id的订单
     * orderid 订单id
     * */
    @FormUrlEncoded
    @POST("apiOrder/queryById")
    Flowable<Result<OrderVO>> queryOrderByidWithMap(@Field("orderid") String id);

    /**
     * 需求方确认需求
     * */
    @FormUrlEncoded
    @POST("apiOrder/confirmOrder")
    Flowable<Result> confirmOrder(@Field("orderid") String orderid, @Field("replyid") String replyid);

    /**
     * 删除订单的问题回复
     * replyid 问答回复id
     * */
    @FormUrlEncoded
    @POST("apiOrder/deleteOrderReplyById")
    Flowable<Result> deleteOrderReplyById(@Field("replyid") String replyid);

    /**
     * 添加服务记录
     * id = 订单id
     * mobile 回复人手机号
     * file0~10 媒体文件
     * time1,time2 时间
     * */
    @Multipart
    @POST("apiOrder/addServiceRecord")
    Observable<Result> addServiceRecord(@Query("orderid") String orderId, @Query("mobile") String mobile,
                                            @Part MultipartBody.Part file1,
                                            @Part MultipartBody.Part file2,
                                            @Part MultipartBody.Part file3,
                                            @Part MultipartBody.Part file4,
                                            @Part MultipartBody.Part file5,
                                            @Part MultipartBody.Part file6,
                                            @Part MultipartBody.Part file7,
                                            @Part MultipartBody.Part file8,
                                            @Part MultipartBody.Part file9,
                                            @Part MultipartBody.Part file0,
                                            @Part MultipartBody.Part file10,
                                            @Query("time1") String time1,
                                            @Query("time2") String time2);
    /**
     * 更新卡号
     * cardno 卡号
     * mobile 手机号
     * bank 银行名称
     * name 持卡人姓名
     * */
    @FormUrlEncoded
    @POST("apiUsers/updateCard")
    Flowable<Result> updateCard(@Field("mobile") String mobile,
                                    @Field("cardno") String cardno,
                                    @Field("bank") String bank,
                                    @Field("name") String name);

    /**
     * 工人添加工时
     * orderid 订单号
     * replyid 回复号
     * mobile 工人手机号
     * project project 工时工种
     * money 金额
     * */
    @FormUrlEncoded
    @POST("apiOrder/addTaskTime")
    Flowable<Result> addTaskTime(@Field("orderid") String orderid,
                                     @Field("replyid") String replyid,
                                     @Field("mobile") String mobile,
                                     @Field("project") String project,
                                     @Field("money") String money);

    /**
     * 查询地图标记
     * */
    @FormUrlEncoded
    @POST("apiOthers/queryAMapMarker")
    Flowable<Result<List<AMapVO>>> queryAMapMarker(@FieldMap Map<String, String> map);

    /**
     * 统计累计积分信息列表
     * mobile=手机号
     * */
    @FormUrlEncoded
    @POST("accumulatepointsinfo/queryListByMobile")
    Flowable<Result<ArrayList<AccumulatepointsinfoVO>>> querAccumulatepointListByMobile(@FieldMap Map<String, String> map);


    /**
     * 获取关注的司机
     * mobile=车主手机号码
     * */
    @POST("http://api.example:8888/apiUsers/getFollowDrivers")
    Call<Result<ArrayList<FollowUserVO>>> getFollowDrivers(@Query("mobile") String mobile);


    /**
     * 增加
     * orderId=订单号
     * orderRecord=多媒体文件
     * videoTime=媒体时间
     * */
    @Multipart
    @POST("apiOrder/sendOrderRecord")
    Observable<Result> sendOrderRecord(@QueryMap Map<String, String> map,
                                       @Part MultipartBody.Part file);
    /**
     * 增加
     * orderId=订单号
     * text = 文字
     * */
    @FormUrlEncoded
    @POST("apiOrder/sendOrderText")
    Observable<Result> sendOrderText(@FieldMap Map<String, String> map);

    /**
     * 增加
     * orderId=订单号
     * video = 视频
     * */
    @FormUrlEncoded
    @POST("apiOrder/sendOrderVideo")
    Observable<Result> sendOrderVideo(@FieldMap Map<String, String> map);



    //**********************************/ 工人需求方**********************************//
    /**
     * 增加订单回复记录
     * file=多媒体文件
     * */
    @Multipart
    @POST("apiOrder/sendOrderReplyRecord")
    Observable<Result> sendOrderReplyRecord(@QueryMap Map<String, String> map,
                                       @Part MultipartBody.Part file);

    /**
     * 增加
     * orderId=订单号
     * content = 文字
     * mobile=手机号码
     * latitude=纬度
     * longitude=经度
     * location=所在地
     * */
    @FormUrlEncoded
    @POST("apiOrder/sendOrderReplyText")
    Flowable<Result> sendOrderReplyText(@Field("orderid") String orderid,
                                                @Field("mobile") String mobile,
                                                @Field("content") String content,
                                                @Field("longitude") String longitude,
                                                @Field("latitude") String latitude,
                                                @Field("location") String location);

    /**
     * 取消回复订单
     * mobile=车主手机号
     * orderid=订单号
     * */
    @FormUrlEncoded
    @POST("apiOrder/unreplyOrder")
    Flowable<Result> unreplyOrder(@Field("mobile") String mobile,
                                  @Field("orderid") String orderid);

    @Multipart
    @POST("apiSchool/add")
    Observable<Result> addSchoolVideo(@Part MultipartBody.Part file, @Part MultipartBody.Part file1,
                                             @QueryMap Map<String, String> map);

    /**
     * Only the page number is sent, as a String form field rather than an int; the reply is the
     * list of SchoolVO for that page.
     */
    @FormUrlEncoded
    @POST("apiSchool/queryList")
    Flowable<Result<List<SchoolVO>>> querySchoolVOs(@Field("pageNum") String pageNum);


    /**
     * Records one view of a tribune entry by its id. Unlike addPraise, no mobile is sent, so the
     * request carries no user identity. The raw Result has no typed payload.
     */
    @FormUrlEncoded
    @POST("apiTribune/addPageview")
    Flowable<Result> addPageview(@Field("tribuneid") String tribuneid);

}
