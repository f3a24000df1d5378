/*
 * Forwards four tribune interaction calls to the shared API: praise, reply, page view and loading
 * the reply list. No method builds or checks anything itself, and map arguments are handed over as
 * given.
 */
package com.lanrorio.model;

import com.lanrorio.contract.TtibuneUserContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.TribuneReplyVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public class TribuneUserModel implements TtibuneUserContract.Model {
    @Override
    public Flowable<Result> addPraise(String tribuneId, String replyId) {
        return RetrofitClient.getInstance().getApi().addPraise(tribuneId, replyId);
    }

    @Override
    public Flowable<Result> addReply(Map<String, String> tribuneReplyVO) {
        return RetrofitClient.getInstance().getApi().addReply(tribuneReplyVO);
    }

    @Override
    public Flowable<Result> addPageview(String id) {
        return RetrofitClient.getInstance().getApi().addPageview(id);
    }

    /**
     * Despite its name, tribuneId is a whole map of values, forwarded unchanged. The replies come
     * back as an ArrayList of TribuneReplyVO inside the Result.
     */
    @Override
    public Flowable<Result<ArrayList<TribuneReplyVO>>> queryTribuneReplyVOListById(Map<String, String> tribuneId) {
        return RetrofitClient.getInstance().getApi().queryTribuneReplyVOListById(tribuneId);
    }
}
