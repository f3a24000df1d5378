/*
 * Loads referee income for a mobile and submits a cash withdrawal with name, card number, mobile
 * and amount, both through the RetrofitClient API.
 */
package com.lanrorio.model;

import com.lanrorio.contract.PurseActivityContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.RefereeIncomeVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

/**
 * 功能：PurseActivityModel类
 */

public class PurseActivityModel implements PurseActivityContract.Model {
    @Override
    public Flowable<Result<RefereeIncomeVO>> queryRefereeIncome(String mobile) {
        return RetrofitClient.getInstance().getApi().queryRefereeIncome(mobile);
    }

    @Override
    public Flowable<Result> withdrawCash(String name, String cardnumber, String mobile, String cash) {
        // The amount travels as a String, so nothing here checks that it is numeric or positive.
        return RetrofitClient.getInstance().getApi().withdrawCash(name,cardnumber,mobile,cash);
    }
}
