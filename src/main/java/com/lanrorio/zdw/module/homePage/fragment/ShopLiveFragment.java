/*
 * Two-entry fragment whose targets depend on the user type from UserModelDao.queryUserVO(). For
 * type "0" the shop entry opens ShopActivity directly, and for other users it broadcasts
 * com.lanrorio.index.shop with a url extra. The live entry always broadcasts
 * com.lanrorio.index.live and, for type "0", also opens MainDriverActivity. ButterKnife binds the
 * click handler in onCreateView, and the Unbinder is released in onDestroyView.
 */
package com.lanrorio.zdw.module.homePage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.driver_main.ShopActivity;

/**
 * 我的小店 / 我的直播：本人主页上的两个入口，和店铺主页的店铺中心、直播中心一样跳转
 */
public class ShopLiveFragment extends Fragment {
    private Unbinder unbinder;

    public static ShopLiveFragment getInstance() {
        return new ShopLiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_live, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_shop, R.id.tv_live})
    public void onViewClicked(View view) {
        // The type is read on every tap rather than cached, so it follows whichever user is stored
        // at that moment.
        boolean driver = "0".equals(UserModelDao.queryUserVO().getType());
        Intent intent = new Intent();
        if (view.getId() == R.id.tv_shop) {
            if (driver) {
                ShopActivity.start(getContext());
                // Returning here skips the broadcast, so type "0" users never send the shop
                // action.
                return;
            }
            intent.setAction("com.lanrorio.index.shop");
            intent.putExtra("url", "member/index");
            getContext().sendBroadcast(intent);
        } else {
            intent.setAction("com.lanrorio.index.live");
            getContext().sendBroadcast(intent);
            if (driver) {
                MainDriverActivity.start(getContext());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
