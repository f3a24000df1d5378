/*
 * Declares the Retrofit endpoints for accident orders, insurance loss files, nearby shops,
 * second-hand publishing, points and chat, and every method returns an RxJava Flowable of a Result
 * envelope. Relative URLs are built from Basics constants. Methods that take a @Path "path" append
 * the caller's segment to a controller prefix, so one declaration serves several server actions.
 * Most methods send form-encoded fields; a few send a prebuilt RequestBody or a multipart file.
 */
package com.lanrorio.presenter.http;

import com.lanrorio.model.AccidentOrderEntity;
import com.lanrorio.model.PointsEntity;
import com.lanrorio.model.ShopMode;
import com.lanrorio.model.TellPriceEntity;
import com.lanrorio.model.UpLoadFileEntity;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccidentService {

    /**
     * Retrofit substitutes and URL-encodes the path value, so it should be a single segment. For
     * example, Basics.SG_DRIVER_ALL_ORDER gives malfunctionController/queryAllDriverOrdersByState.
     */
    @FormUrlEncoded
    @POST(Basics.SG_BASE_URL + "{path}")
    Flowable<Result<List<AccidentOrderEntity>>> getAllOrder(@Path("path") String path, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST(Basics.SG_BASE_URL + "{path}")
    Flowable<Result> getApplyInsurance(@Path("path") String path, @FieldMap Map<String, Object> paramsMap);

    /**
     * Posts to the same malUserController/select path that Basics.SG_CONFIRM_ORDER holds.
     */
    @FormUrlEncoded
    @POST(Basics.SG_NEW_BASE_URL + "select")
    Flowable<Result> getCompleteOrder(@Field("orderId") String ordId, @Field("replyId") String replyId);

    @FormUrlEncoded
    @POST(Basics.SG_NEW_BASE_URL + "cancelOrder")
    Flowable<Result> getCancelOrder(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST(Basics.SG_CREATE_ORDER)
    Flowable<Result<String>> getCreateOrder(@FieldMap Map<String, Object> paramsMap);

    /**
     * Unlike getCreateOrder, which targets malfunctionController, this uses the malUserController
     * path that SG_NEW_CREATE_ORDER also holds. Because the data type is a raw HashMap, Gson fills
     * it with its default types, so JSON numbers arrive as Double.
     */
    @FormUrlEncoded
    @POST(Basics.SG_NEW_BASE_URL + "createOrderToInsure")
    Flowable<Result<HashMap>> getNewCreateOrder(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST(Basics.PROPOSAL_LIST)
    Flowable<Result<List<TellPriceEntity>>> getProposalList(@Field("orderid") String orderid);

    @FormUrlEncoded
    @POST(Basics.SG_BASE_URL + "{path}")
    Flowable<Result> getDeleteFileInfo(@Path("path") String path, @Field("id") String id);

    @FormUrlEncoded
    @POST(Basics.SG_BASE_URL + "{path}")
    Flowable<Result> getUploadInsuranceFile(@Path("path") String path, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST(Basics.SG_NEARBY_SHOP)
    Flowable<Result<List<ShopMode>>> getNearbyShop(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST(Basics.SG_RECEIVE_ORDER)
    Flowable<Result> getReceiveOrder(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST(Basics.SG_UN_RECEIVE_ORDER)
    Flowable<Result> getUNReceiveOrder(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST(Basics.SG_BASE_URL + "{path}")
    Flowable<Result<AccidentOrderEntity>> getOrderInfo(@Path("path") String path, @Field("orderid") String orderid);

    /**
     * The MultipartBody.Part carries its own form name and content type. The first argument goes
     * on the URL as the mobile query parameter, not in the body.
     */
    @Multipart
    @POST(Basics.UPLOAD_FILE)
    Flowable<Result> getUpLoadFile(@Query("mobile") String userId, @Part MultipartBody.Part file);

    /**
     * Uses the same path mechanism as getAllOrder; for example, Basics.QUERY_REPAIR_LOSS gives
     * malfunctionController/queryRepairOrderFilesByOrderid.
     */
    @FormUrlEncoded
    @POST(Basics.SG_BASE_URL + "{path}")
    Flowable<Result<UpLoadFileEntity>> getLossFileList(@Path("path") String url, @Field("orderid") String orderid);

    /**
     * Mirrors getAllOrder under the malUserController prefix, so the same segment reaches a
     * different controller.
     */
    @FormUrlEncoded
    @POST(Basics.SG_NEW_BASE_URL + "{path}")
    Flowable<Result<List<AccidentOrderEntity>>> getNewAllOrder(@Path("path") String path, @FieldMap Map<String, Object> paramsMap);

    @POST(Basics.SEND_CHAT)
    Flowable<Result> sendChat(@Body RequestBody body);

    /**
     * Each element of urls is sent as its own "urls" form pair, so an empty list sends no such
     * pair.
     */
    @FormUrlEncoded
    @POST(Basics.SECOND_TOOLS_PUBLISH)
    Flowable<Result> secondToolsPublish(@Field("transactionAmount") String transactionAmount, @Field("toolType") String toolType, @Field("serviceLife") String serviceLife, @Field("toolStatus") String toolStatus, @Field("toolDesc") String toolDesc, @Field("location") String location, @Field("mobile") String mobiles, @Field("urls") List<String> urls, @Field("toolName") String toolName);

    @FormUrlEncoded
    @POST(Basics.SECOND_COMMUNITY_PUBLISH)
    Flowable<Result> secondCommunityPublish(@Field("usersimage") String usersimage, @Field("username") String username, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("province") String province, @Field("city") String city, @Field("type") String type, @Field("publishmobile") String publishmobile, @Field("contenttext") String contenttext, @Field("pictureStr") String pictureStr, @Field("videoStr") String videoStr, @Field("publishlocation") String publishlocation);

    @POST(Basics.USED_CAR_PUBLISH)
    Flowable<Result> usedCarPublish(@Body RequestBody body);

    @FormUrlEncoded
    @POST(Basics.QUERY_POINTS)
    Flowable<Result<List<PointsEntity>>> getQueryPoints(@FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST(Basics.USED_SEND_CALL_LOG)
    Flowable<Result> sendCallLog(@Field("type") String type, @Field("secondhandId") String secondhandId, @Field("calleeMobile") String calleeMobile, @Field("callingMobile") String callingMobile);

    /**
     * Combines a raw body with a rescuecost query parameter appended to the URL.
     */
    @POST(Basics.MERGE_PROPOSAL)
    Flowable<Result> getUpDateProposal(@Body RequestBody body, @Query("rescuecost") String rescuecost);

    @FormUrlEncoded
    @POST(Basics.ADD_FORWARD_COUNT)
    Flowable<Result> getUpDateShareCount(@Field("communitypostid") int communitypostid, @Field("forwardmobile") String forwardmobile, @Field("forwardlocation") String forwardlocation, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("province") String province, @Field("city") String city);

}
