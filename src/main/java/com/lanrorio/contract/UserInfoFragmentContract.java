/*
 * Contract for looking up an account by mobile number across three kinds, driver, accessories shop
 * and repair shop, each with its own Presenter call, Model Flowable and typed View success
 * callback.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface UserInfoFragmentContract {
    //View
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        /**
         * Serves as the failure path for all three lookups, since the View has no per-lookup error
         * callback.
         */
        @Override
        void onError(String msg);

        //查询车主成功
        void onQueryDriverByMobileSuccess(Result<DriverVO> result);

        //查询配件成功
        void onQueryAccessoriesshopByMobileSuccess(Result<AccessoriesshopVO> result);

        //查询维修店
        void onQueryRepairshopByMobileSuccess(Result<RepairshopVO> result);
    }

    //presenter
    interface Presenter {
        //查询车主
        void queryDriverByMobile(String mobile);

        //查询配件
        void queryAccessoriesshopByMobile(String mobile);

        //查询维修店
        void queryRepairshopByMobile(String mobile);
    }

    //Model
    interface Model {
        //查询车主
        Flowable<Result<DriverVO>> queryDriverByMobile(String mobile);

        //查询配件
        Flowable<Result<AccessoriesshopVO>> queryAccessoriesshopByMobile(String mobile);

        //查询维修店
        Flowable<Result<RepairshopVO>> queryRepairshopByMobile(String mobile);
    }
}
