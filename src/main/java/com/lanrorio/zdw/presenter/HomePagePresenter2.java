/*
 * Wraps five user-scoped backend queries as RxJava streams. Each method puts the phone number into
 * a form map, and for the shop and goods queries also the stored user's type. It then posts the
 * map to an endpoint through HttpPresenter's shared instance and parses the returned JSON string
 * with Gson. Video and goods responses are unpacked from their data list into Video or Goods UI
 * models one by one. The favourite-shop query returns the parsed response object unchanged, and
 * all parsing runs on whatever thread delivers the response.
 */
package com.lanrorio.zdw.presenter;

import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionGoods;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionShop;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionVideo;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 首页的逻辑
 * </pre>
 */
public class HomePagePresenter2 {


    /**
     * 查询我发布的视频
     *
     * @param mobile 手机号
     * @return 视频列表
     */
    public static Observable<List<Video>> queryMyVideo(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The endpoint answers with a raw JSON string, which the mapping step turns into a list.
        // Any exception thrown inside apply, such as bad JSON or a missing data array, reaches
        // subscribers as onError instead of a list.
        return HttpPresenter.getInstance().postObservable("apiOthers/queryMyVideo", map).map(new Function<String, List<Video>>() {
            @Override
            public List<Video> apply(String s) throws Exception {
                ResultCollectionVideo resultCollectionShop = new Gson().fromJson(s, ResultCollectionVideo.class);
                // An empty data array yields an empty list. A response without a data array leaves
                // this null, so the loop below throws and the stream ends with an error.
                List<ResultCollectionVideo.DataBean> data = resultCollectionShop.getData();
                List<Video> list = new ArrayList<>();
                for (ResultCollectionVideo.DataBean dataBean : data) {
                    // Videos are appended in the server's array order, so the list keeps the
                    // response order.
                    list.add(new Video(dataBean));
                }
                return list;
            }
        });
    }

    /**
     * 查询我收藏的视频
     *
     * @param mobile 手机号
     * @return 视频列表
     */
    public static Observable<List<Video>> queryCollectionVideo(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Uses the same parsing as queryMyVideo against the favourites endpoint; the two methods
        // differ only in the path posted to.
        return HttpPresenter.getInstance().postObservable("apiOthers/queryFavVideo", map).map(new Function<String, List<Video>>() {
            @Override
            public List<Video> apply(String s) throws Exception {
                ResultCollectionVideo resultCollectionShop = new Gson().fromJson(s, ResultCollectionVideo.class);
                List<ResultCollectionVideo.DataBean> data = resultCollectionShop.getData();
                List<Video> list = new ArrayList<>();
                for (ResultCollectionVideo.DataBean dataBean : data) {
                    list.add(new Video(dataBean));
                }
                return list;
            }
        });
    }


    /**
     * 查询我收藏的店铺列表
     *
     * @param mobile 手机号
     * @return 店铺列表
     */
    public static Observable<ResultCollectionShop> queryCollectionShop(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The user type is read from the locally stored user when this method is called, not when
        // the response arrives. It therefore reflects whoever is logged in at call time and needs
        // a stored user to exist.
        map.put("myUserType", UserModelDao.queryUserVO().getType());
        return HttpPresenter.getInstance().postObservable("apiUsers/queryFavShopByMobile", map).map(new Function<String, ResultCollectionShop>() {
            @Override
            public ResultCollectionShop apply(String s) throws Exception {
                // The parsed object is returned without unwrapping or converting its data, so
                // callers unwrap it themselves.
                ResultCollectionShop resultCollectionShop = new Gson().fromJson(s, ResultCollectionShop.class);
                return resultCollectionShop;
            }
        });
    }


    /**
     * 查询店铺里边的所有商品
     *
     * @param mobile 手机号
     * @return 所有商品
     */
    public static Observable<List<Goods>> queryShopGoods(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Reads the stored user's type at call time, the same way queryCollectionShop does.
        map.put("myUserType", UserModelDao.queryUserVO().getType());
        return HttpPresenter.getInstance().postObservable("apiOthers/queryProductByMobile", map).map(new Function<String, List<Goods>>() {
            @Override
            public List<Goods> apply(String s) throws Exception {
                ResultCollectionGoods resultCollectionShop = new Gson().fromJson(s, ResultCollectionGoods.class);
                List<ResultCollectionGoods.DataBean> data = resultCollectionShop.getData();
                List<Goods> list = new ArrayList<>();
                for (ResultCollectionGoods.DataBean dataBean : data) {
                    // Each DataBean becomes one Goods in the server's order, and an empty data
                    // array gives an empty list.
                    Goods goods = new Goods(dataBean);
                    list.add(goods);
                }
                return list;
            }
        });
    }

    /**
     * 查询我收藏的商品
     *
     * @param mobile 手机号
     * @return 所有的商品
     */
    public static Observable<List<Goods>> queryCollectionGoods(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("myUserType", UserModelDao.queryUserVO().getType());
        // Posts to the favourites-by-mobile endpoint but parses with ResultCollectionGoods like
        // queryShopGoods, so both methods produce the same kind of Goods models.
        return HttpPresenter.getInstance().postObservable("apiUsers/queryShopProductByFavMobile", map).map(new Function<String, List<Goods>>() {
            @Override
            public List<Goods> apply(String s) throws Exception {
                ResultCollectionGoods resultCollectionShop = new Gson().fromJson(s, ResultCollectionGoods.class);
                List<ResultCollectionGoods.DataBean> data = resultCollectionShop.getData();
                List<Goods> list = new ArrayList<>();
                for (ResultCollectionGoods.DataBean dataBean : data) {
                    list.add(new Goods(dataBean));
                }
                return list;
            }
        });
    }

}
