/*
 * Shows the signed-in repair user's income screen: a header with the total income, and two tabs
 * that page between a team fragment and an earnings-detail fragment. initView runs setData,
 * setView and loadData in that order. setData builds the tab models and fragments and attaches the
 * pager adapter. setView then styles the first tab and reacts to tab changes and to the app bar
 * collapsing. loadData fetches the total income and writes it to two text views. The phone number
 * used by the fragments and the request comes from the user record returned by UserModelDao.
 */
package com.lanrorio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.CustomPopup;
import com.lanrorio.fragment.EarningsFragment;
import com.lanrorio.fragment.TeamFragment;
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter;
import com.lanrorio.fragment.accurate.mode.TabMode;
import com.lanrorio.model.RemindDialogInfo;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.NoScrollViewPager;
import com.lanrorio.vo.RepairHomeVO;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RepairIncomeActivity extends BaseActivity {

    /**
     * Launches the screen and puts the given number under the "mobile" extra.
     */
    public static void start(Context mContext, String mobile) {
        Intent intent = new Intent(mContext, RepairIncomeActivity.class);
        intent.putExtra("mobile", mobile);
        mContext.startActivity(intent);
    }

    /**
     * Tab titles and ids. They are added in the same order as the fragments in listFragment.
     */
    private List<TabMode> sList = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();
    @BindView(R.id.al_title)
    AppBarLayout alTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private String mobile;
    @BindView(R.id.barView1)
    View barView1;
    @BindView(R.id.barView2)
    View barView2;
    @BindView(R.id.tvIncomeMoney)
    TextView tvIncomeMoney;
    /**
     * Looked up by hand in initView rather than bound, so it stays null until initView runs.
     */
    private TextView total_income;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.common_bar_bg)
                .init();
        // Must run before setData and loadData, which both read mobile.
        mobile = UserModelDao.queryUserVO().getMobile();
        total_income = findViewById(R.id.total_income);
        setData();
        setView();
        loadData();
    }

    private void setData() {
        //数据初始化
        sList.clear();
        // The team title comes first and the earnings-detail title second, matching the order in
        // which the fragments are added below.
        sList.add(new TabMode("我的团队", "1"));
        sList.add(new TabMode("收益明细", "2"));

        EarningsFragment sCouponListFragmentOut = new EarningsFragment();
        Bundle b4 = new Bundle();
        b4.putString("phone", mobile);
        sCouponListFragmentOut.setArguments(b4);


        TeamFragment teamFragment = new TeamFragment();
        Bundle b5 = new Bundle();
        b5.putString("phone", mobile);
        sCouponListFragmentOut.setArguments(b5);
        teamFragment.setArguments(b5);
        // The team fragment is added first, so it becomes page 0.
        listFragment.add(teamFragment);
        listFragment.add(sCouponListFragmentOut);
        // Any exception while building or attaching the adapter is discarded here.
        try {
            AccuratePagerAdapter mAdapter = new AccuratePagerAdapter(getSupportFragmentManager(), sList, listFragment);
            // The tab layout rebuilds its tabs when the pager's adapter is set, so the tabs are
            // filled from the adapter that setAdapter installs on the next line.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(mAdapter);
            // With two tabs the limit is 2, which keeps both pages alive so switching tabs does
            // not recreate the fragments.
            viewPager.setOffscreenPageLimit(sList.size());
        } catch (Exception ignored) {
        }
    }

    private void setView() {

        // Tab 0 starts selected, but the listener added below is not called for the current
        // selection, so the selected style is applied by hand here.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // A custom view from tab_text_layout is installed on first use. Its android.R.id.text1
        // TextView is the one whose text style is switched.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_text_layout);
        }
        TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
        tv.setTextAppearance(mContext, R.style.TabLayoutTextSelected1);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same on-demand custom view as above. The callback then applies the selected
                // style here and the unselected style in onTabUnselected.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(mContext, R.style.TabLayoutTextSelected1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(mContext, R.style.TabLayoutTextUnSelected1);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        alTitle.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            // Example: with an app bar height of 400, verticalOffset goes negative as the bar
            // collapses. 400 + verticalOffset < 200 first holds at -201, i.e. once the bar is more
            // than half collapsed. In that case barView2 is shown with a white status bar and dark
            // icons; otherwise barView1 and the default bar colour return.
            int off = appBarLayout.getHeight();
            if (verticalOffset + off < off / 2) {
                barView1.setVisibility(View.GONE);
                barView2.setVisibility(View.VISIBLE);
                // ImmersionBar is re-initialised on every offset callback, not only when the
                // half-way threshold is crossed.
                ImmersionBar.with(((Activity) mContext))
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.white)
                        .init();
            } else {
                barView2.setVisibility(View.GONE);
                barView1.setVisibility(View.VISIBLE);
                ImmersionBar.with(((Activity) mContext))
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.common_bar_bg)
                        .init();
            }
        });
    }


    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("repairphone", mobile);
        // Only page 1 of 18 entries is requested, and only the total income in the response is
        // read.
        int page = 1;
        params.put("pageNum", page + "");
        params.put("pageSize", "18");
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryIncomeDetailsList", params)
                .map(s -> {
                    // Parsing runs in map before the switch to the main thread. Only the text
                    // updates below run on the main thread.
                    Type type = new TypeToken<Result<RepairHomeVO>>() {
                    }.getType();
                    Result<RepairHomeVO> result = new Gson().fromJson(s, type);
                    // Unwraps the Result envelope. Its data object carries the total income.
                    return result.getData();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<RepairHomeVO>() {
            @Override
            public void onNetError(String s) {
                // A network error is only shown as a toast, and the income texts keep their layout
                // defaults.
                ToastUtil.show(s);
            }


            @Override
            protected void onResponse(RepairHomeVO repairHomeVO) {
                // The same total is written to the large header with a "¥ " prefix and to
                // tvIncomeMoney with an income label prefix.
                total_income.setText("¥ " + repairHomeVO.getTotalIncome());
                tvIncomeMoney.setText("收益：" + repairHomeVO.getTotalIncome());
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_me;
    }

    /**
     * Both back ids finish the screen, and both money-request ids open the same reminder dialog.
     */
    @OnClick({R.id.ll_back1, R.id.ll_back, R.id.requestmoney, R.id.requestMoney2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back1:
            case R.id.ll_back:
                finish();
                break;
            case R.id.requestmoney:
            case R.id.requestMoney2:
                getRemindDialog();
                break;

        }
    }


    /**
     * Builds a type "1" reminder popup from a title and a withdrawal message and shows it. It
     * sends no request.
     */
    private void getRemindDialog() {
        RemindDialogInfo dialogInfo = new RemindDialogInfo("温馨提示", "提现：请去微信搜索小程序《示例应用》提现");
        dialogInfo.setType("1");
        CustomPopup popup = new CustomPopup(this, dialogInfo);
        new XPopup.Builder(this)
                .asCustom(popup)
                .show();
    }


}
