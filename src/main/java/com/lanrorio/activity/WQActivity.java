/*
 * Shell screen that shows a toolbar with a back arrow and puts a WqFragment into fl_content; the
 * list and its behavior belong to the fragment.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.fragment.WqFragment;

/**
 * 维权: hosts the rights-protection list.
 */
public class WQActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wq;
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, "维权", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        // replace puts one WqFragment into fl_content and removes anything already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new WqFragment()).commit();
    }
}
