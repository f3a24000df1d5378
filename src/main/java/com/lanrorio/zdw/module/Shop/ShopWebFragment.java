/*
 * Holds two child fragments in one container and shows one at a time: the native shop view and a
 * web view. Both are built lazily, the first time this fragment becomes visible to the user. The
 * show and hide methods swap them and need that setup to have run first. Other screens reach the
 * one shared instance through getInstance().
 */
package com.lanrorio.zdw.module.Shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrorio.R;
import com.lanrorio.fragment.ShopFragment;

public class ShopWebFragment extends Fragment {

    public static ShopWebFragment mInstance = new ShopWebFragment();

    public static ShopWebFragment getInstance() {
        return mInstance;
    }

    private ShopNewFragment mShopFragment;
    private ShopFragment mWebFragment;

    private boolean mIsInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsInit makes setup run once, however often visibility changes.
        if (mIsInit || !isVisibleToUser) return;
        init();
        mIsInit = true;
    }

    private void init() {
        mShopFragment = new ShopNewFragment();
        mWebFragment = ShopFragment.newInstance();
        mWebFragment.start("http://www.shop-server.example/shopxxb2b2c/");
        // Both children go into the same container with the web one hidden.
        // commitAllowingStateLoss lets this run even after state has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, mShopFragment).add(R.id.fl_content, mWebFragment).hide(mWebFragment).commitAllowingStateLoss();
    }

    public void showWeb(String url) {
        mWebFragment.start(url);
        getChildFragmentManager().beginTransaction().hide(mShopFragment).show(mWebFragment).commitAllowingStateLoss();
    }

    public void showShop() {
        try {
            // commit throws once the host's state is saved, and the try keeps that from crashing
            // the caller.
            getChildFragmentManager().beginTransaction().hide(mWebFragment).show(mShopFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hideWeb() {
        if (mWebFragment == null) return false;
        boolean isHidden = mWebFragment.isHidden();
        getChildFragmentManager().beginTransaction().show(mShopFragment).hide(mWebFragment).commit();
        // True only when the web view was showing, meaning this call actually handled the back
        // action.
        return !isHidden;
    }

}
