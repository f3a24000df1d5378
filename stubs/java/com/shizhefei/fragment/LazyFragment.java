// Stand-in for shizhefei's LazyFragment: the library is not served for android.support. The subclass's view is
// made (onCreateViewLazy) only once the fragment is visible to the user, e.g. its ViewPager page is shown.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
    private FrameLayout root;
    private Bundle savedState;
    private boolean init;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        savedState = savedInstanceState;
        if (getUserVisibleHint()) initLazy();
        return root;
    }

    private void initLazy() {
        init = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && root != null && !init) {
            initLazy();
            if (isResumed()) {
                onFragmentStartLazy();
                onResumeLazy();
            }
        } else if (init && isResumed()) {
            if (isVisibleToUser) onFragmentStartLazy();
            else onFragmentStopLazy();
        }
    }

    protected void setContentView(int layoutResID) {
        root.removeAllViews();
        LayoutInflater.from(root.getContext()).inflate(layoutResID, root, true);
    }

    public View findViewById(int id) {
        return root == null ? null : root.findViewById(id);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (init && getUserVisibleHint()) onFragmentStartLazy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (init) onResumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (init) onPauseLazy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (init && getUserVisibleHint()) onFragmentStopLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (init) onDestroyViewLazy();
        init = false;
        root = null;
    }
}
