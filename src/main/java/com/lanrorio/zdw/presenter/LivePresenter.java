/*
 * Fetches user profiles from the backend and turns them into HomePageStartModel values for a
 * user's home page, starting from either a phone number or a user id. The id path first resolves
 * the id to a phone number through a callback-based request, then reuses queryUserDetail. Both
 * paths therefore share the same queryById lookup and the same Gson parsing into the private
 * Result envelope. Whether the page is the user's own is decided by comparing phone numbers with
 * the locally stored user.
 */
package com.lanrorio.zdw.presenter;

import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 直播相关逻辑
 * </pre>
 */
public class LivePresenter {


    /**
     * 查询直播的id
     *
     * @param mobile 手机号
     * @return 直播的id
     */
    private static Observable<String> queryLiveId(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Parses the queryById response with Result1 and emits only the user id inside its data. A
        // response without a data object makes this throw, and the stream ends with an error.
        return HttpPresenter.getInstance().postObservable("apiUsers/queryById", map).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                Result1 result1 = new Gson().fromJson(s, Result1.class);
                return result1.getData().getUserId();
            }
        });
    }

    /**
     * 查询用户的详细信息
     *
     * @param mobile 手机号
     * @return 用户信息
     */
    public static Observable<UserVO> queryUserDetail(String mobile) {
        System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Posts the phone number to queryById and unwraps the data field of the Result envelope,
        // without checking code or msg. If a response has no data, map returns null, which RxJava
        // 2 turns into an error.
        return HttpPresenter.getInstance().postObservable("apiUsers/queryById", map).map(new Function<String, UserVO>() {
            @Override
            public UserVO apply(String s) throws Exception {
                Result result = new Gson().fromJson(s, Result.class);
                return result.getData();
            }
        });
    }


    /**
     * 生产商店模块需要的数据
     *
     * @param mobile 手机号
     * @return 数据模型
     */
    public static Observable<HomePageStartModel> generateHomePageStartModelWithPhone(String mobile) {
        return queryUserDetail(mobile).map(new Function<UserVO, HomePageStartModel>() {
            @Override
            public HomePageStartModel apply(UserVO userVO) throws Exception {
                // A null phone number counts as not owned. Otherwise the page is the caller's own
                // only when the number equals the stored user's mobile.
                boolean isOwn = mobile == null ? false : mobile.equals(UserModelDao.queryUserVO().getMobile());
                // The user id is taken from the fetched profile, whereas the id-based variant
                // passes its input id through.
                return new HomePageStartModel(userVO.getUserId(), userVO, isOwn);
            }
        });
    }

    public static Observable<HomePageStartModel> generateHomePageStartModelWithId(String userId) {
        // Bridges the callback-style user_home request into Rx; onSuccess emits and completes,
        // and a failed request ends the stream with an error.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                CommonInterface.requestUser_home(userId, new AppRequestCallback<App_user_homeActModel>() {
                    @Override
                    protected void onSuccess(SDResponse resp) {
                        // The stream completes after the single mobile is emitted.
                        emitter.onNext(actModel.getUser().getMobile());
                        emitter.onComplete();
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        super.onError(resp);
                        // Calls super.onError first so the callback's default error handling still
                        // runs, then fails the stream with a generic exception that carries none
                        // of the response details.
                        emitter.onError(new Exception("请求视频服务器失败"));
                    }
                });
            }
        }).flatMap(new Function<String, ObservableSource<UserVO>>() {
            @Override
            public ObservableSource<UserVO> apply(String s) throws Exception {
                // Chains into the phone-based lookup, so the detail request starts only after
                // user_home has produced the mobile.
                return queryUserDetail(s);
            }
        }).map(new Function<UserVO, HomePageStartModel>() {
            @Override
            public HomePageStartModel apply(UserVO userVO) throws Exception {
                // Here the stored user's mobile is the side that is null-checked, so a stored user
                // without a mobile always gives isOwn false.
                String mobile = UserModelDao.queryUserVO().getMobile();
                boolean isOwn = mobile == null ? false : mobile.equals(userVO.getMobile());
                return new HomePageStartModel(userId, userVO, isOwn);
            }
        });

    }


    /**
     * Gson target for the queryById envelope, where code and msg sit beside the data object that
     * holds the user profile. Gson fills these fields by name, so renaming them breaks parsing
     * unless the JSON keys change to match.
     */
    private static class Result {

        private int code;
        private String msg;
        private UserVO data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public UserVO getData() {
            return data;
        }

        public void setData(UserVO data) {
            this.data = data;
        }
    }


}
