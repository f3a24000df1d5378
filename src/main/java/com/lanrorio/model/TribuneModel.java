/*
 * Groups three tribune calls on the shared API, each forwarded unchanged: getTribunes,
 * queryTribuneListByFollow and deleteTribuneById.
 */
package com.lanrorio.model;

import com.lanrorio.contract.TribuneContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.TribuneVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public class TribuneModel implements TribuneContract.Model {
    @Override
    public Flowable<Result<ArrayList<TribuneVO>>> getTribunes(Map<String, String> tribuneVO) {
        return RetrofitClient.getInstance().getApi().getTribunes(tribuneVO);
    }

    @Override
    public Flowable<Result> deleteTribuneById(String id) {
        return RetrofitClient.getInstance().getApi().deleteTribuneById(id);
    }

    /**
     * Takes the same kind of string map as getTribunes and returns the same list type, so callers
     * can handle both results alike.
     */
    @Override
    public Flowable<Result<ArrayList<TribuneVO>>> queryTribuneListByFollow(Map<String, String> tribuneVO) {
        return RetrofitClient.getInstance().getApi().queryTribuneListByFollow(tribuneVO);
    }
}
