/*
 * Opens a page hosting ShopFragment, with an optional URL passed through the "data" extra by
 * startUrl. initView installs the fragment into R.id.fl_content, makes the back button finish the
 * activity, and hands the URL to the fragment only once its lifecycle reaches ON_START.
 */
package com.lanrorio.zdw.module.driver_main;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.fragment.ShopFragment;

public class ShopActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopActivity.class));
    }

    public static void startUrl(Context context, String url) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("data", url);
        context.startActivity(intent);
    }

    public void initView() {
        final String extra = this.getIntent().getStringExtra("data");
        final ShopFragment fragment = ShopFragment.newInstance();
        // commitAllowingStateLoss lets the replace proceed even after state has been saved, at the
        // cost that it may not survive a state restore.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        this.findViewById(R.id.iv_back).setOnClickListener((v) -> {
            this.finish();
        });
        // The URL can only be applied once the fragment has started
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                // extra is null when the activity was opened through start(); the observer stays
                // attached, so setUrl runs again on every later ON_START.
                if (extra != null) {
                    fragment.setUrl(extra);
                }

            }
        });
    }

    public int getLayoutId() {
        return R.layout.activity_shop;
    }
}
