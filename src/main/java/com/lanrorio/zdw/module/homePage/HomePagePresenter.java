/*
 * Wraps two callback-based server requests as RxJava Observables. One loads a user's home data
 * into a HomePageModel; the other sends a follow request and reports whether it succeeded. Both
 * use Observable.create, so nothing is sent until subscription, and each subscriber starts its own
 * request. Results reach the subscriber through the emitter from inside the request callback.
 */
package com.lanrorio.zdw.module.homePage;

import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_followActModel;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.zdw.module.homePage.model.HomePageModel;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stateless: its static methods share no fields.
 */
public class HomePagePresenter {

    /**
     * startModel must be non-null because its live id is read when a subscriber arrives, and that
     * id keys the request.
     */
    public static Observable<HomePageModel> initData(final HomePageStartModel startModel) {
        return Observable.create(new ObservableOnSubscribe<HomePageModel>() {
            @Override
            public void subscribe(final ObservableEmitter<HomePageModel> emitter) throws Exception {
                // A fresh model is built from startModel for each subscription and filled in only
                // on success. Fields not set below keep their constructed values.
                final HomePageModel model = new HomePageModel(startModel);

                CommonInterface.requestUser_home(startModel.getLiveId(), new AppRequestCallback<App_user_homeActModel>() {
                    @Override
                    protected void onSuccess(SDResponse resp) {
                        // Only status 1 with a user emits; any other status, a missing user or a
                        // failed request is passed to the emitter as an error.
                        if (actModel.getStatus() == 1 && actModel.getUser() != null) {
                            model.setFansNum(actModel.getUser().getFans_count());
                            model.setAttentionNum(actModel.getUser().getFocus_count());
                            String userId = actModel.getUser().getUser_id();
                            // A has_focus value of 1 marks the user as already followed; any other
                            // value, such as 0, gives false.
                            model.setAttention(actModel.getHas_focus() == 1);
                            model.setUserId(userId);

                            emitter.onNext(model);
                        } else {
                            emitter.onError(new IllegalStateException("请求视频服务器失败"));
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        // The base callback's own error handling runs before the failure is
                        // forwarded to the subscriber.
                        super.onError(resp);
                        emitter.onError(new IllegalStateException("请求视频服务器失败"));
                    }
                });
            }
        });
    }

    /**
     * Emits true on status 1 and false otherwise when the request succeeds, and an error when it
     * fails; each subscription sends its own follow request.
     */
    public static Observable<Boolean> attention(final String userId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                CommonInterface.requestFollow(userId, 0, new AppRequestCallback<App_followActModel>() {
                    @Override
                    protected void onSuccess(SDResponse resp) {
                        emitter.onNext(actModel.getStatus() == 1);
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        // As in initData, the base handling runs first, and then the subscriber
                        // receives an IllegalStateException with a fixed message.
                        super.onError(resp);
                        emitter.onError(new IllegalStateException("请求视频服务器失败"));
                    }
                });
            }
        });
    }
}
