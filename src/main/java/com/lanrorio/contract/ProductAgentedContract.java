/*
 * Runs a product list query. The Presenter passes a String map of parameters to the Model, whose
 * Flowable yields a Result wrapping a List of ProductVO. That result goes to
 * View.onQueryProductAgented, or an error string reaches onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ProductAgentedContract {

    interface Model {
        //查询产品
        Flowable<Result<List<ProductVO>>> queryProductAgented(Map<String,String> map);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //查询产品
        void onQueryProductAgented(Result<List<ProductVO>> l);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询产品
        void queryProductAgented(Map<String,String> map);

    }
}
