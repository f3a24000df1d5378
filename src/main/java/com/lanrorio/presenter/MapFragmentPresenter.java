/*
 * Sends the current location and related details to the server and reports the Result or an error
 * message to the map view. Nothing is sent when no view is attached, and no loading indicator is
 * shown.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.MapFragmentContract;
import com.lanrorio.model.MapFragmentModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class MapFragmentPresenter extends BasePresenter<MapFragmentContract.View> implements MapFragmentContract.Presenter {
    private MapFragmentContract.Model model = new MapFragmentModel();
    @Override
    public void updateLocation(String lat, String lng, String cityCode, String address, String driver) {
        if (!isViewAttached()) {
            return;
        }
        // Latitude and longitude arrive as strings and are forwarded unchanged, with the city
        // code, address and driver value, in the same order.
        model.updateLocation(lat,lng,cityCode,address,driver)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result s) throws Exception {
                        mView.onUpdateLocation(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }
}
