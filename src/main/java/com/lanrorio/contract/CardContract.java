/*
 * Links a card screen to its data layer. The Presenter forwards either a lookup by mobile number
 * or a card update (mobile, card number, bank name, holder) to the Model. The Model's Flowable
 * results come back on the View as onQueryRepairshopByMobileSuccess or onSuccess, and failures
 * arrive as a string through onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface CardContract {

    interface Model {
        //通过手机号查询解除特征
        Flowable<Result<RepairshopVO>> queryRepairshopByMobile(String mobile);

        //更新持卡人账号信息
        Flowable<Result> updateCard(String mobile,String cardNo,String bankName,String cardHolder);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //操作成功
        void onSuccess(Result result);
        //通过手机号查询解除特征
        void onQueryRepairshopByMobileSuccess(Result<RepairshopVO> resultRepairshopVO);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //通过手机号查询解除特征
        void queryRepairshopByMobile(String mobile);
        //更新持卡人账号信息
        void updateCard(String mobile,String cardNo,String bankName,String cardHolder);
    }
}
