/*
 * Base fragment that inflates the subclass's layout, binds its views and runs the subclass's setup
 * and data load at fixed lifecycle points. Setup runs in onActivityCreated, initData before
 * initView, and loadLazyData is held back until the fragment is both visible to the user and
 * resumed.
 */
package com.lanrorio.fragment.accurate.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.maning.mndialoglibrary.MProgressDialog;

public abstract class BaseFragment extends Fragment {

    private View rootView;
    private Unbinder unbinder;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;//是否已经onResume
    private boolean isLoad = false;

    public BaseFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //判断布局
        if (getLayoutView() > 0) {
            rootView = inflater.inflate(getLayoutView(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first, so it must not need objects created in initView.
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        //处理请求数据标识
        isResume = true;
        lazyLoad();
    }

    /**
     * 懒加载
     * 这里的要对fragment视图可见的时候才加载才有意义。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Either the visibility hint or onResume can come first, so each records its flag and
        // re-checks the gate in lazyLoad.
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    /**
     * 判断当前fragment是否需要加载数据
     */
    private void lazyLoad() {
        //isVisibleToUser这个属性的含义就是该Fragment是否显示出来了，
        //通过这个boolean值来判断是否该加载数据了
        if (!isLoad && isVisibleToUser && isResume) {
            loadLazyData();
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 显示加载框
     */
    public void showProgressDialog(String text) {
        MProgressDialog.showProgress(getContext(), text);
    }


    /**
     * 隐藏加载框
     */
    public void dissmissProgressDialog() {
        MProgressDialog.dismissProgress();

    }


    /**
     * 获取布局
     */
    protected abstract int getLayoutView();


    /**
     * 加载数据请求
     */
    protected void loadLazyData() {

    }
}
