/*
 * Fetches the agented product list by forwarding a parameter map unchanged to the RetrofitClient
 * API and returning the stream unsubscribed.
 */
package com.lanrorio.model;

import com.lanrorio.contract.ProductAgentedContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ProductAgentedModel implements ProductAgentedContract.Model {

    @Override
    public Flowable<Result<List<ProductVO>>> queryProductAgented(Map<String,String> map) {
        return RetrofitClient.getInstance().getApi().queryProductAgented(map);
    }

}
