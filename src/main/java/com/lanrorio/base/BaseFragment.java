/*
 * Base page for fragments: onAttach caches the host activity and the stored user, onCreateView
 * inflates the subclass layout and runs initView then initListener on it, and visibility drives
 * loadData. The root view exists only between onCreateView and onDestroyView, and both
 * findViewById and the visibility check depend on it being set.
 */
package com.lanrorio.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrorio.dao.UserModelDao;
import com.lanrorio.vo.UserVO;
import com.maning.mndialoglibrary.MProgressDialog;

/**
 * Inflates provideContentViewId(), then calls initView and initListener; loadData runs each time
 * the created page becomes visible.
 */
public abstract class BaseFragment extends Fragment {
    public FragmentActivity mActivity;
    public UserVO userVO;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a FragmentActivity makes this cast throw ClassCastException.
        mActivity = (FragmentActivity) context;
        // The user is read once per attach; nothing in this class reads it again while the
        // fragment stays attached.
        userVO = UserModelDao.queryUserVO();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(provideContentViewId(), container, false);
        initView(mRootView);
        initListener();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads a page that was already visible before its view existed, because
        // setUserVisibleHint skipped loading while mRootView was null.
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on every switch to visible, so swiping to a page, away and back again calls
        // loadData twice.
        if (isVisibleToUser && mRootView != null) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    protected abstract int provideContentViewId();

    public void initView(View rootView) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    protected abstract void loadData();

    /**
     * Valid only while the view exists; before onCreateView or after onDestroyView mRootView is
     * null and this throws NullPointerException.
     */
    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void showProgressDialog(String text) {
        MProgressDialog.showProgress(getContext(), text);
    }

    public void dissmissProgressDialog() {
        MProgressDialog.dismissProgress();
    }
}
