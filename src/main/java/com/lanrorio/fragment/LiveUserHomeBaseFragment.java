/*
 * Inflates the layout id that a subclass returns, then calls init once the view exists. Subclasses
 * can then look up child views through findViewById without holding the root view themselves.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the user-home panes: the subclass names its layout and sets it up in init().
 */
public abstract class LiveUserHomeBaseFragment extends Fragment {
    private View mRootView;

    protected abstract int onCreateContentView();

    protected void init() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(onCreateContentView(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected View findViewById(int id) {
        // Only valid after onCreateView has run; before that mRootView is null and this call
        // throws.
        return mRootView.findViewById(id);
    }
}
