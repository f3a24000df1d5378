/*
 * Looks up a user profile by mobile number through the shared API in one of three forms: driver,
 * repair shop or accessories shop. Each method is a one-line pass-through returning a Flowable of
 * the matching VO. None of them picks between the forms, so the caller decides which query to run.
 */
package com.lanrorio.model;

import com.lanrorio.contract.UserInfoFragmentContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public class UserInfoFragmentModel implements UserInfoFragmentContract.Model {
    @Override
    public Flowable<Result<DriverVO>> queryDriverByMobile(String mobile) {
        return RetrofitClient.getInstance().getApi().queryDriverByMobile(mobile);
    }

    @Override
    public Flowable<Result<RepairshopVO>> queryRepairshopByMobile(String mobile) {
        return RetrofitClient.getInstance().getApi().queryRepairshopByMobile(mobile);
    }

    @Override
    public Flowable<Result<AccessoriesshopVO>> queryAccessoriesshopByMobile(String mobile) {
        return RetrofitClient.getInstance().getApi().queryAccessoriesshopByMobile(mobile);
    }

}
