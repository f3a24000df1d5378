/*
 * Backs a wallet screen. It looks up a RefereeIncomeVO by mobile and requests a cash withdrawal
 * with an amount, a bank card and a bank name, all strings. Both Model calls return Flowable, and
 * each outcome has its own View callback.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.RefereeIncomeVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface PurseActivityContract {

    interface Model {
        //查询钱包
        Flowable<Result<RefereeIncomeVO>> queryRefereeIncome(String mobile);
        //提现
        Flowable<Result> withdrawCash(String mobile, String withdrawAmount, String mBankCard, String mBank);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //查询钱包
        void onQueryRefereeIncomeSuccess(Result<RefereeIncomeVO> referIncomeVOResult);
        //提现
        void onWithDrawCashSuccess(Result result);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询钱包
        void queryRefereeIncome(String mMobile);

        /**
         * The withdrawal answers with an untyped Result, delivered to onWithDrawCashSuccess.
         */
        void withdrawCash(String mMobile, String withdrawAmount, String mBankCard, String mBank);

    }
}
