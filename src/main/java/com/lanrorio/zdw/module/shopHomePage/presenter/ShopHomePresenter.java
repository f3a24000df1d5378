/*
 * Builds the shop home page model by chaining network calls, and offers a combined follow action.
 * requestData posts the shop's mobile to apiUsers/queryById and parses the reply into Result1. It
 * then passes one ShopHomeModel instance through requestLiveData and requestLiveUrl, and each
 * stage adds data to that same object. attention runs a live-side follow and a store-favourite
 * request side by side. The Observable.create stages here emit one onNext or onError and send no
 * onComplete.
 */
package com.lanrorio.zdw.module.shopHomePage.presenter;

import android.util.Log;

import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_followActModel;
import com.lanrorio.model.App_get_videoActModel;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.LiveVideoPresenter;
import com.lanrorio.zdw.module.shopHomePage.model.ShopHomeModel;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class ShopHomePresenter {

    /**
     * Sends mobile as the only form field, and isMe goes unchanged into setData1. The stages run
     * strictly in order. An error in any of them ends the stream with that error instead of a
     * model, and this includes a JSON body that Gson cannot fit to Result1.
     */
    public static Observable<ShopHomeModel> requestData(final String mobile, final boolean isMe) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        return HttpPresenter.getInstance().postObservable("apiUsers/queryById", map)
                .map(new Function<String, Result1>() {
                    @Override
                    public Result1 apply(String s) throws Exception {
                        Result1 result = new Gson().fromJson(s, Result1.class);
                        return result;
                    }
                })
                .map(new Function<Result1, ShopHomeModel>() {
                    @Override
                    public ShopHomeModel apply(Result1 result) throws Exception {
                        ShopHomeModel shopHomeModel = new ShopHomeModel();
                        // Later stages read getUserId, isLiving and getRoomId from this same
                        // instance, so they rely on what setData1 and setData2 store.
                        shopHomeModel.setData1(result.getData(), isMe);
                        return shopHomeModel;
                    }
                })
                .flatMap(new Function<ShopHomeModel, ObservableSource<ShopHomeModel>>() {
                    @Override
                    public ObservableSource<ShopHomeModel> apply(ShopHomeModel shopHomeModel) throws Exception {
                        return requestLiveData(shopHomeModel);
                    }
                })
                .flatMap(new Function<ShopHomeModel, ObservableSource<ShopHomeModel>>() {
                    @Override
                    public ObservableSource<ShopHomeModel> apply(ShopHomeModel shopHomeModel) throws Exception {
                        // Runs only after requestLiveData has emitted, so the model it receives
                        // has already been through setData2.
                        return requestLiveUrl(shopHomeModel);
                    }
                });
    }

    /**
     * Fetches the user home record for model.getUserId() through CommonInterface and stores it on
     * the given model with setData2. It then emits that same instance rather than a copy. The
     * request is sent on subscribe, once per subscription.
     */
    private static Observable<ShopHomeModel> requestLiveData(final ShopHomeModel model) {
        return Observable.create(new ObservableOnSubscribe<ShopHomeModel>() {
            @Override
            public void subscribe(final ObservableEmitter<ShopHomeModel> emitter) throws Exception {
                CommonInterface.requestUser_home(model.getUserId(), new AppRequestCallback<App_user_homeActModel>() {
                    @Override
                    protected void onSuccess(SDResponse resp) {
                        if (actModel.getStatus() != 1) {
                            emitter.onError(new Exception("请求视频服务器失败"));
                        }

                        model.setData2(actModel);
                        emitter.onNext(model);
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        super.onError(resp);
                        emitter.onError(new Exception("请求视频服务器失败"));
                    }
                });
            }
        });
    }

    /**
     * Adds playback details to the model when it reports a live broadcast. A model that is not
     * live is emitted at once with no request. Otherwise the room info for getRoomId() is fetched,
     * the parsed data is stored with setData3, and then the model is emitted.
     */
    private static Observable<ShopHomeModel> requestLiveUrl(final ShopHomeModel model) {
        return Observable.create(new ObservableOnSubscribe<ShopHomeModel>() {
            @Override
            public void subscribe(final ObservableEmitter<ShopHomeModel> emitter) throws Exception {
                if (!model.isLiving()) {
                    emitter.onNext(model);
                } else {
                    CommonInterface.requestRoomInfo(model.getRoomId(), 0, null, new AppRequestCallback<App_get_videoActModel>() {
                        @Override
                        protected void onSuccess(SDResponse sdResponse) {
                            Log.i("", sdResponse.getResult());
                            // The raw result string is parsed again into
                            // LiveVideoPresenter.Response, and only getOutput_debug().getData() is
                            // handed to setData3.
                            LiveVideoPresenter.Response response = new Gson().fromJson(sdResponse.getResult(), LiveVideoPresenter.Response.class);
                            model.setData3(response.getOutput_debug().getData());
                            emitter.onNext(model);
                        }

                        @Override
                        protected void onError(SDResponse resp) {
                            super.onError(resp);
                            emitter.onError(new Exception("请求视频服务器失败"));
                        }

                        @Override
                        public String getCancelTag() {
                            return "";
                        }
                    });
                }
            }
        });
    }

    /**
     * Zips the two follow requests, pairing the first value of each. For example, a live status of
     * 1 (true) and a completed store request (true) emit true. A live status of 0 gives false &&
     * true = false. An error from either source fails the result.
     */
    public static Observable<Boolean> attention(final String userId, final String storeMobile) {
        return Observable.zip(
                attentionLive(userId),
                attentionNormal(storeMobile),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean result1, Boolean result2) throws Exception {
                        return result1 && result2;
                    }
                });
    }

    /**
     * Follows userId on the live side. A returned status of 1 becomes true, and any other status
     * becomes false rather than an error. Only a failed request emits onError.
     */
    private static Observable<Boolean> attentionLive(final String userId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                CommonInterface.requestFollow(userId, 0, new AppRequestCallback<App_followActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        emitter.onNext(actModel.getStatus() == 1);
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        super.onError(resp);
                        emitter.onError(new Exception("请求视频服务器失败"));
                    }
                });
            }
        });
    }

    private static Observable<Boolean> attentionNormal(final String storeMobile) {
        // The logged-in user's mobile is read when attentionNormal is called, which is when
        // attention builds its Observable, not when it is subscribed.
        String mobile = UserModelDao.queryUserVO().getMobile();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("storeMobile", storeMobile);
        return HttpPresenter.getInstance().postObservable("apiUsers/addFavStore", map)
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        // The response body is not read; any value the post emits becomes true.
                        return true;
                    }
                });
    }
}
