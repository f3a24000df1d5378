/*
 * Presenter base that keeps the view it reports to; calling attachView(null) detaches it.
 */
package com.lanrorio.base;

public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
