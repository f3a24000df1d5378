/*
 * Keeps one shared instance. Each time it becomes visible to the user, it opens ShopRepairActivity
 * instead of showing content of its own.
 */
package com.lanrorio.fragment;

import com.lanrorio.R;
import com.lanrorio.base.BaseFragment;
import com.lanrorio.zdw.module.Shop.ShopRepairActivity;

public class WangPuFragment extends BaseFragment {

    /**
     * Created when the class loads, so newInstance returns this one object on every call.
     */
    private static WangPuFragment liveMainFragment = new WangPuFragment();

    public static WangPuFragment newInstance() {
        if (liveMainFragment == null) {
            liveMainFragment = new WangPuFragment();
        }
        return liveMainFragment;
    }

    /**
     * mActivity comes from BaseFragment. The check skips the launch while it is null, and a launch
     * happens on every change to visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mActivity != null) {
            ShopRepairActivity.start(mActivity);
        }
    }



    @Override
    protected int provideContentViewId() {
        return R.layout.act_live_main;
    }

    @Override
    protected void loadData() {

    }

}
