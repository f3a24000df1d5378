/*
 * Sends card updates and looks up repair shops by mobile through the RetrofitClient API, returning
 * each call's stream unsubscribed so the caller chooses threads and handles errors.
 */
package com.lanrorio.model;

import com.lanrorio.contract.CardContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

/**
 * 功能：CardModel类
 */

public class CardModel implements CardContract.Model {
    @Override
    public Flowable<Result> updateCard(String mobile, String cardnumber, String bank, String credit) {
        // All four values are forwarded in the order given, with no blank or format check here.
        return RetrofitClient.getInstance().getApi().updateCard(mobile,cardnumber,bank,credit);
    }

    @Override
    public Flowable<Result<RepairshopVO>> queryRepairshopByMobile(String mobile) {
        return RetrofitClient.getInstance().getApi().queryRepairshopByMobile(mobile);
    }

}
