/*
 * Contract that presenters call on their view: loading state, error text, and disposal of Rx
 * subscriptions bound to the view's lifecycle.
 */
package com.lanrorio.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void onError(String errMessage);

    /**
     * Disposes the subscription when the view is destroyed.
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
