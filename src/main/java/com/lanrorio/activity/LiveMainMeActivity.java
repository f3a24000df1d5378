/*
 * Hosts a single LiveMainMeFragment in fl_content under a toolbar whose arrow closes the screen,
 * so that fragment's page opens as its own screen.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.fragment.LiveMainMeFragment;

/**
 * 直播中心：视频区的“我的”页单独打开
 */
public class LiveMainMeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_main_me;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, "直播中心", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new LiveMainMeFragment()).commit();
    }
}
