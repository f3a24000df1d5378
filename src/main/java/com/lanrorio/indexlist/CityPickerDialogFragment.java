/*
 * Shows the sorted entry list with section headers and a side letter bar, and turns a tap into a
 * two-step choice. setCities must be called before the view is created: onViewCreated runs
 * initData, which copies the supplied entries into mAllCities, and only then builds the adapter
 * and decorations on that list. Tapping an entry stores it in mCity and opens a right-side drawer.
 * The drawer's selection comes back through pickMode, which forwards the stored entry and both
 * selections to the OnPickListener.
 */
package com.lanrorio.indexlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.indexlist.adapter.CityListAdapter;
import com.lanrorio.indexlist.adapter.InnerListener;
import com.lanrorio.indexlist.adapter.ItemListener;
import com.lanrorio.indexlist.adapter.OnPickListener;
import com.lanrorio.indexlist.decoration.DividerItemDecoration;
import com.lanrorio.indexlist.decoration.SectionItemDecoration;
import com.lanrorio.indexlist.model.City;
import com.lanrorio.indexlist.model.HotCity;
import com.lanrorio.indexlist.util.ScreenUtils;
import com.lanrorio.indexlist.view.SideIndexBar;
import com.lanrorio.pop.CustomDrawerPopupView;
import com.lanrorio.vo.CustomCityData;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends Fragment implements
        SideIndexBar.OnIndexTouchedChangedListener, InnerListener, ItemListener {


    private SideIndexBar mIndexBar;
    private TextView mOverlayTextView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private CityListAdapter mAdapter;
    private List<City> mResults;
    private List<HotCity> mHotCities;
    private List<City> mAllCities;
    private City mCity;
    private View mContentView;

    private OnPickListener mOnPickListener;

    /**
     * Creates the fragment with an empty argument bundle. The entries are supplied afterwards
     * through setCities, not through arguments.
     */
    public static CityPickerDialogFragment newInstance() {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置城市列表
     *
     * @param data
     */
    public void setCities(List<City> data) {
        // A null or empty list is ignored, which leaves any earlier value in place.
        if (data != null && !data.isEmpty()) {
            this.mResults = data;
        }
    }

    /**
     * 设置热门城市列表
     *
     * @param data
     */
    public void setHotCities(List<HotCity> data) {
        if (data != null && !data.isEmpty()) {
            this.mHotCities = data;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContentView = inflater.inflate(R.layout.cp_dialog_city_picker, container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.cp_city_recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        //add divider
        mRecyclerView.addItemDecoration(new SectionItemDecoration(getActivity(), mAllCities), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 1);
        mAdapter = new CityListAdapter(getActivity(), mAllCities, null);
        mAdapter.setInnerListener(this);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mOverlayTextView = (TextView) mContentView.findViewById(R.id.cp_overlay);
        mIndexBar = (SideIndexBar) mContentView.findViewById(R.id.cp_side_index_bar);
        mIndexBar.setNavigationBarHeight(ScreenUtils.getNavigationBarHeight(getActivity()));

        mIndexBar.setOverlayTextView(mOverlayTextView)
                .setOnIndexChangedListener(this);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        if (mResults == null) {
            mResults = new ArrayList<>();
        }

        if (mAllCities == null) {
            mAllCities = new ArrayList<>();
        }
        // On the first call this copies the supplied entries into a fresh list. Afterwards
        // mResults and mAllCities are the same object, so a recreated view does not add the
        // entries twice.
        if (mResults != mAllCities) {
            mAllCities.addAll(mResults);
        }
        mResults = mAllCities;
    }

    @Override
    public void onIndexChanged(String section, int position) {
        // Touching a letter on the side bar jumps the list to the section with that letter, such
        // as "B" or "#".
        mAdapter.scrollToSection(section);
    }

    @Override
    public void pick(int position, City city) {
        // Kept so that pickMode, which only receives the drawer's two selections, can pass the
        // tapped entry along with them.
        this.mCity = city;
        CustomDrawerPopupView popupView = new CustomDrawerPopupView(getContext(), city.getHead());
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.popupPosition(PopupPosition.Right) //右侧
                .hasStatusBarShadow(true) //启用状态栏阴影
                .hasShadowBg(false) // 去掉半透明背景
                .asCustom(popupView)
                .show();
        popupView.setItemListener(this);
    }

    @Override
    public void pickMode(CustomCityData customCityData, CustomCityData customCityData2) {
        // Without a listener the choice is dropped silently.
        if (mOnPickListener != null) {
            mOnPickListener.onPick(mCity, customCityData, customCityData2);
        }
    }


    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }


}
