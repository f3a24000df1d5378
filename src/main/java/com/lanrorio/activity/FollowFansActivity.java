/*
 * Builds a two-tab pager, the follow list and then the fans list, under a toolbar whose arrow
 * closes the screen. The title array and the fragment list are paired by index, and
 * setupWithViewPager takes the tab labels from the adapter.
 */
package com.lanrorio.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.lanrorio.R;
import com.lanrorio.adapter.FollowFansTabAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.fragment.FansFragment;
import com.lanrorio.fragment.NewFollowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the signed-in user follows and the users following them.
 */
public class FollowFansActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_fans;
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, "关注与粉丝", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The order of fragments here sets the tab order: index 0 is the follow tab, index 1 the
        // fans tab. A new tab needs a title at the same index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewFollowFragment());
        fragments.add(new FansFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FollowFansTabAdapter(getSupportFragmentManager(), new String[]{"关注", "粉丝"}, fragments));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
