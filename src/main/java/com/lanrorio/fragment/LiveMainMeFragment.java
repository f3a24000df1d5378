/*
 * Wraps LiveMainMeView as a standalone fragment, building a new view from the container's context
 * each time the content view is created.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrorio.appview.main.LiveMainMeView;
import com.belderex.hybrid.fragment.BaseFragment;

public class LiveMainMeFragment extends BaseFragment {



    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = new LiveMainMeView(container.getContext());
        return v;
    }
}
