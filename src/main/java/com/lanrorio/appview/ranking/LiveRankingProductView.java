/*
 * Hosts a three-page pager of product ranking lists inside the live ranking layout, with the title
 * bar hidden. setData keeps the list and pushes it into one shared list view; the pager adapter
 * returns that same view as page 0 and reloads the stored list into it each time page 0 is built,
 * while pages 1 and 2 are new, empty list views. Page changes are mirrored into the select view
 * manager, and the pager starts on page 2 when the ranking type is "contribution_total".
 */
package com.lanrorio.appview.ranking;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bogokj.library.view.select.SDSelectViewManager;
import com.lanrorio.R;
import com.lanrorio.view.LiveTabBgImageView;
import com.lanrorio.vo.ProductVO;
import com.fanwe.lib.viewpager.SDViewPager;
import com.fanwe.library.adapter.SDPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class LiveRankingProductView extends LiveRankingBaseView {

    @ViewInject(R.id.view_title)
    LinearLayout view_title;
    @ViewInject(R.id.vpg_content)
    private SDViewPager vpg_content;

    private List<ProductVO> list = new ArrayList<>();
    private SparseArray<LiveRankingListBaseView> arrFragment = new SparseArray<>();
    /**
     * Built during field initialisation, before any constructor body runs, so setData reaches it
     * whether or not the pager has built page 0 yet.
     */
    LiveRankingListProductView view = new LiveRankingListProductView(getActivity());

    private SDSelectViewManager<LiveTabBgImageView> selectViewManager = new SDSelectViewManager<>();

    public LiveRankingProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LiveRankingProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveRankingProductView(Context context) {
        super(context);
        init();
    }

    /**
     * The stored list lets page 0 be refilled whenever the pager rebuilds it; the direct call
     * fills the shared view right away.
     */
    public void setData(List<ProductVO> list){
        this.list = list;
        view.requestData(list);
    }

    private void init() {
        setContentView(R.layout.frag_live_ranking);
        view_title.setVisibility(GONE);
        initSDViewPager();
        setSelectTags();
    }

    private void setSelectTags() {
        // Any ranking type other than "contribution_total", including null, leaves the pager on
        // its first page.
        if (null != getRankingType()) {
            switch (getRankingType()) {
                case "contribution_total":
                    vpg_content.setCurrentItem(2);
                    break;
            }
        }
    }

    private void initSDViewPager() {
        // With three pages, a limit of two keeps every built page attached, so swiping does not
        // destroy and rebuild them.
        vpg_content.setOffscreenPageLimit(2);
        // The three empty strings only set the page count; getView never reads them.
        List<String> listFrag = new ArrayList<>();
        listFrag.add("");
        listFrag.add("");
        listFrag.add("");
        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                if (selectViewManager.getSelectedIndex() != arg0) {
                    selectViewManager.setSelected(arg0, true);
                }
            }
        });
        vpg_content.setAdapter(new LivePagerAdapter(listFrag, getActivity()));
    }

    private class LivePagerAdapter extends SDPagerAdapter<String> {

        public LivePagerAdapter(List<String> list, Activity activity) {
            super(list, activity);

        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Only page 0 reloads the list. Page 0 uses the shared view; other positions get their own.
            LiveRankingListProductView pageView = position == 0 ? view : new LiveRankingListProductView(getActivity());
            if (position == 0) {
                view.requestData(list);
            }
            if (pageView != null) {
                arrFragment.put(position, pageView);
            }
            return pageView;
        }
    }
}
