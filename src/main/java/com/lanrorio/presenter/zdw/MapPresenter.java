/*
 * Builds map-marker queries around a latitude and longitude. Each method posts a parameter map
 * through HttpPresenter, receives the answer as a JSON string, and maps it with Gson into a Result
 * envelope or a QueryBrandMarkerResponse data list. The coordinates start from the stored user's
 * location when the presenter is created and can be replaced with setLatLng; this affects the
 * brand and insurance queries but not queryAllPoints. The "type" parameter separates the queries:
 * "2" for brand markers and "0" for insurance markers.
 */
package com.lanrorio.presenter.zdw;

import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.zdw.QueryBrandMarkerResponse;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.vo.ProfessPoint;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapPresenter {
    /**
     * Read once during construction. The field order matters: mLatitude and mLongitude below are
     * initialised from this field, and Java runs these initialisers top to bottom.
     */
    UserVO userVO = UserModelDao.queryUserVO();

    private String mLatitude = userVO.getLatitude();
    private String mLongitude = userVO.getLongitude();

    public MapPresenter() {
    }

    /**
     * Only replaces the cached pair; streams already built keep the values copied into their
     * parameter maps.
     */
    public void setLatLng(String latitude, String longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * Sends an empty parameter map to insurer/list and unwraps the data list from the Result
     * envelope.
     */
    public Observable<ArrayList<ProfessPoint>> queryAllInsurances() {

        return HttpPresenter.getInstance()
                            .postObservable("insurer/list", new HashMap<>())
                            .map(new Function<String, ArrayList<ProfessPoint>>() {
                                @Override
                                public ArrayList<ProfessPoint> apply(String jsonStr) throws
                                        Exception {

                                    // The TypeToken subclass keeps the generic element type, which
                                    // plain Result.class would lose to erasure, so Gson builds
                                    // ProfessPoint objects rather than generic maps.
                                    Type type = new TypeToken<Result<ArrayList<ProfessPoint>>>() {
                                    }
                                            .getType();
                                    Result<ArrayList<ProfessPoint>> result = new Gson().fromJson
                                            (jsonStr, type);
                                    // If getData() returns null, the map operator reports an error
                                    // instead of emitting.
                                    return result.getData();

                                }
                            });

    }

    /**
     * Unlike the other queries, this reads the coordinates straight from userVO, so setLatLng has
     * no effect here. It also returns the whole Result rather than only its data.
     */
    public Observable<Result<List<AMapVO>>> queryAllPoints(String type) {
        Map<String, String> param = new HashMap<>();
        param.put("longitude", userVO.getLongitude());
        param.put("latitude", userVO.getLatitude());
        param.put("type", type);


        return HttpPresenter.getInstance()
                            .postObservable("apiOthers/queryAMapMarker", param)
                            .map(new Function<String, Result<List<AMapVO>>>() {
                                @Override
                                public Result<List<AMapVO>> apply(String jsonStr) throws Exception {
                                    Type type =
                                            new TypeToken<Result<List<AMapVO>>>() {
                                            }.getType();
                                    // Returns the parsed envelope unchanged, so callers see the
                                    // server's code and message as well as the list.
                                    Result<List<AMapVO>> result = new Gson().fromJson(jsonStr,
                                            type);
                                    return result;
                                }
                            });
    }

    /**
     * 查询所有的品牌点
     */
    public Observable<List<QueryBrandMarkerResponse.DataBean>> queryAllBrandPoint() {
        // Same marker endpoint as queryAllPoints, with type fixed to "2". The answer is parsed
        // with the concrete QueryBrandMarkerResponse class, so no TypeToken is needed.
        HashMap<String, String> param = new HashMap<>();
        param.put("latitude", mLatitude);
        param.put("longitude", mLongitude);
        param.put("type", "2");


        return HttpPresenter.getInstance()
                            .postObservable("apiOthers/queryAMapMarker", param)
                            .map(new Function<String, List<QueryBrandMarkerResponse.DataBean>>() {

                                @Override
                                public List<QueryBrandMarkerResponse.DataBean> apply(String result)
                                        throws Exception {
                                    QueryBrandMarkerResponse queryBrandMarkerResponse = new Gson().fromJson
                                            (result,
                                                    QueryBrandMarkerResponse.class);

                                    return queryBrandMarkerResponse.getData();
                                }
                            });
    }

    /**
     * 查询所有的保险点
     */
    public Observable<List<QueryBrandMarkerResponse.DataBean>> queryAllInsurancePoint() {
        // Mirrors queryAllBrandPoint, differing only in the type value "0".
        HashMap<String, String> param = new HashMap<>();
        param.put("latitude", mLatitude);
        param.put("longitude", mLongitude);
        param.put("type", "0");


        return HttpPresenter.getInstance()
                            .postObservable("apiOthers/queryAMapMarker", param)
                            .map(new Function<String, List<QueryBrandMarkerResponse.DataBean>>() {

                                @Override
                                public List<QueryBrandMarkerResponse.DataBean> apply(String result)
                                        throws Exception {
                                    QueryBrandMarkerResponse queryBrandMarkerResponse = new Gson().fromJson
                                            (result,
                                                    QueryBrandMarkerResponse.class);

                                    return queryBrandMarkerResponse.getData();
                                }
                            });
    }

    /**
     * 查询某个一级品牌类别下的所有品牌
     *
     * @param typeName 类别名称
     */
    public Observable<List<QueryBrandMarkerResponse.DataBean>> queryBrandPoints(String typeName) {
        // Narrows the brand query to one category by adding the brand field and switching to the
        // queryBrandAMapMarker endpoint.
        HashMap<String, String> param = new HashMap<>();
        param.put("latitude", mLatitude);
        param.put("longitude", mLongitude);
        param.put("type", "2");
        param.put("brand", typeName);

        return HttpPresenter.getInstance()
                            .postObservable("apiOthers/queryBrandAMapMarker", param)
                            .map(new Function<String, List<QueryBrandMarkerResponse.DataBean>>() {
                                @Override
                                public List<QueryBrandMarkerResponse.DataBean> apply(String result)
                                        throws
                                        Exception {
                                    QueryBrandMarkerResponse queryBrandMarkerResponse = new Gson().fromJson
                                            (result,
                                                    QueryBrandMarkerResponse.class);

                                    return queryBrandMarkerResponse.getData();
                                }

                            });
    }

    /**
     * 查询某个一级保险类别下的所有保险公司
     *
     * @param typeName 类别名称
     */
    public Observable<List<QueryBrandMarkerResponse.DataBean>> queryInsurancePoints(String
                                                                                            typeName) {
        // The insurance counterpart: type "0", an insurer field and the queryInsurerAMapMarker
        // endpoint.
        HashMap<String, String> param = new HashMap<>();
        param.put("latitude", mLatitude);
        param.put("longitude", mLongitude);
        param.put("type", "0");
        param.put("insurer", typeName);

        return HttpPresenter.getInstance()
                            .postObservable("apiOthers/queryInsurerAMapMarker", param)
                            .map(new Function<String, List<QueryBrandMarkerResponse.DataBean>>() {
                                @Override
                                public List<QueryBrandMarkerResponse.DataBean> apply(String result)
                                        throws
                                        Exception {
                                    QueryBrandMarkerResponse queryBrandMarkerResponse = new Gson().fromJson
                                            (result,
                                                    QueryBrandMarkerResponse.class);

                                    return queryBrandMarkerResponse.getData();
                                }

                            });
    }
}
