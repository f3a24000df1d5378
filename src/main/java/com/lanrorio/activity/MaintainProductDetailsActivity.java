/*
 * Shows a package's detail image: Glide loads the url extra into the single image view under a
 * back-arrow toolbar, and nothing else is fetched.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;

/**
 * The detail picture of a maintenance package (extra url).
 */
public class MaintainProductDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_product_details;
    }

    @Override
    protected void initView() {
        initToolBar((Toolbar) findViewById(R.id.toolbar), "套餐详情", R.mipmap.icon_back3);
        Glide.with(this).load(getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.imageView));
    }
}
