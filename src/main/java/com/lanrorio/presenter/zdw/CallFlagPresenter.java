/*
 * Keeps the order-taking switch in step with the server. queryCallFlag reads the current flag and
 * caches it; toggleOpen sends the opposite value and flips the cache only on success. Every caller
 * of the single instance shares the two booleans, and toggleOpen does nothing until a
 * queryCallFlag stream has emitted.
 */
package com.lanrorio.presenter.zdw;

import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CallFlagPresenter {
    /**
     * Set only after a query answer arrives. Until then, toggleOpen returns an empty Flowable that
     * completes with no item.
     */
    private boolean mIsInit = false;//是否服务器返回初始化状态

    private boolean mIsOpen = true;//是否打开接单状态

    private static CallFlagPresenter mInstance;

    private CallFlagPresenter() {
    }

    public static CallFlagPresenter getInstance() {
        if(mInstance == null)
            mInstance = new CallFlagPresenter();

        return mInstance;
    }

    //查询接单状态
    public Flowable<Boolean> queryCallFlag() {

        UserVO userVO = UserModelDao.queryUserVO();

        String mobile = userVO.getMobile();


        return RetrofitClient.getInstance().getApi().queryCallFlag(mobile)

                             .subscribeOn(Schedulers.io())

                             .map(new Function<Result<Map<String, String>>, Boolean>() {
                                 @Override
                                 public Boolean apply(Result<Map<String, String>> result) throws Exception {

                                     mIsInit = true;
                                     // Only the text "1" means open; a missing callflag key or any
                                     // other value leaves the switch closed.
                                     mIsOpen = "1".equals(result.getData()
                                                                .get("callflag"));

                                     return mIsOpen;
                                 }
                             });
    }

    //修改接单状态
    public Flowable<Boolean> toggleOpen() {

        //先要初始化过
        if(!mIsInit)
            return Flowable.empty();


        UserVO userVO = UserModelDao.queryUserVO();

        String mobile = userVO.getMobile();


        return RetrofitClient.getInstance().getApi().modifyCallFlag(mobile,
                mIsOpen? "0":"1")

                             .subscribeOn(Schedulers.io())

                             .observeOn(AndroidSchedulers.mainThread())

                             .map(new Function<Result, Boolean>() {


                                 @Override
                                 public Boolean apply(Result result) throws Exception {

                                     // Worked case: with mIsOpen true, the request sends "0". A
                                     // code of 0 flips the cache to false and emits false; any
                                     // other code emits true and leaves the cache unchanged. This
                                     // map runs on the main thread because observeOn comes before
                                     // it, whereas queryCallFlag's map runs on the io thread.
                                     if(result.getCode() == 0)
                                         mIsOpen = !mIsOpen;

                                     return mIsOpen;
                                 }
                             });
    }
}
