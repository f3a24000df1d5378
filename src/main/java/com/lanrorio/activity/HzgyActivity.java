/*
 * Shows a static partnership page. Its apply button goes to the service phone through
 * IntentUtil.goServicePhone, and the toolbar arrow closes the page. Nothing is submitted from this
 * screen.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.utils.IntentUtil;

/**
 * 合作共赢: the mall's partnership entry; suppliers apply through the service line.
 */
public class HzgyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_hzgy;
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, "合作共赢", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.btn_apply).setOnClickListener(v -> IntentUtil.get().goServicePhone(this));
    }
}
