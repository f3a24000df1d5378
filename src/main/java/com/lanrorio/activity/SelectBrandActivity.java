/*
 * Shows an alphabetically indexed list of either car brands or insurance companies, chosen by the
 * selectType extra, where "1" means brands and any other value or none means insurers. initView
 * picks the title and endpoint, and loadData fetches the items, turns each into a City entry
 * tagged with a first letter, sorts them and only then builds the list, decorations and side index
 * bar. Touching a letter on the side bar scrolls to that section; picking an insurer posts it on
 * EventBus and closes the screen.
 */
package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.event.EventInsurance;
import com.lanrorio.indexlist.UserComparator;
import com.lanrorio.indexlist.adapter.BrandAndInsuranceListAdapter;
import com.lanrorio.indexlist.adapter.InnerListener;
import com.lanrorio.indexlist.decoration.DividerItemDecoration;
import com.lanrorio.indexlist.decoration.SectionItemDecoration;
import com.lanrorio.indexlist.model.City;
import com.lanrorio.indexlist.pinyin.HanyuPinyin;
import com.lanrorio.indexlist.util.ScreenUtils;
import com.lanrorio.indexlist.view.SideIndexBar;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.ProfessPoint;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectBrandActivity extends BaseActivity implements InnerListener, SideIndexBar.OnIndexTouchedChangedListener {

    /**
     * Read once in initView; compared against "1" for the title, the endpoint and pick.
     */
    private String selectType;

    @BindView(R.id.cp_city_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar mIndexBar;
    @BindView(R.id.cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private LinearLayoutManager mLayoutManager;
    /**
     * Filled only by loadData and handed to both the adapter and the section decoration, which
     * therefore see the sorted order.
     */
    private List<City> data = new ArrayList<>();
    private BrandAndInsuranceListAdapter mAdapter;

    @Override
    public void initView() {
        selectType = getIntent().getStringExtra("selectType");
        mToolbar.setNavigationIcon(R.mipmap.icon_back3);
        mToolbar.setTitle("1".equals(selectType) ? "选择汽车品牌" : "选择保险公司");
        setSupportActionBar(mToolbar);
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon arrives as the home item, so tapping it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        // Example: selectType "1" fetches brand/list, while null or "2" fetches insurer/list.
        String url = "1".equals(selectType) ? "brand/list" : "insurer/list";
        HttpPresenter.getInstance().postObservable(url, new HashMap<>()).map(
                s -> {
                    Type type = new TypeToken<Result<List<ProfessPoint>>>() {
                    }.getType();
                    Result<List<ProfessPoint>> rs = new Gson().fromJson(s, type);
                    return rs;
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result<List<ProfessPoint>>>() {
            @Override
            protected void onResponse(Result<List<ProfessPoint>> listResult) {
                // A nonzero code shows the server message and builds no list, so the screen stays
                // empty.
                if (listResult.getCode() != 0) {
                    ToastUtil.show(listResult.getMsg());
                } else {
                    List<ProfessPoint> list = listResult.getData();
                    for (int i = 0; i < list.size(); i++) {
                        ProfessPoint professPoint = list.get(i);
                        // Each entry keeps the server item's name, url, id and image, plus the
                        // index letter from getLetter.
                        City city = new City(professPoint.getName(), professPoint.getRealUrl(), getLetter(professPoint.getName()), professPoint.getId(), professPoint.getImage());
                        data.add(city);
                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(data, new UserComparator());
                    initViews();
                }
            }
        });
    }

    /**
     * Runs only after data is filled and sorted; section headers go in at decoration index 0 and
     * dividers at 1, and the adapter also receives the layout manager.
     */
    private void initViews() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SectionItemDecoration(mContext, data), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext), 1);
        mAdapter = new BrandAndInsuranceListAdapter(mContext, data, null);
        mAdapter.setInnerListener(this);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The index bar gets the navigation bar height and the overlay view, then reports touches
        // to onIndexChanged.
        mIndexBar.setNavigationBarHeight(ScreenUtils.getNavigationBarHeight(mContext));
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
    }

    /**
     * In insurer mode the chosen item's code and name go out as an EventInsurance and the screen
     * closes; in brand mode it only toasts name and code and stays open.
     */
    @Override
    public void pick(int position, City city) {
        if (!"1".equals(selectType)) {
            EventBus.getDefault().post(new EventInsurance(city.getCode(), city.getName()));
            finish();
            return;
        }
        // 该接口会在点击item时被调用
        ToastUtil.show(city.getName() + city.getCode());
    }

    @Override
    public void onIndexChanged(String index, int position) {
        mAdapter.scrollToSection(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    /**
     * Uppercases the first pinyin character and keeps it only if it is A–Z; an empty result or any
     * other first character becomes "#", e.g. pinyin starting with "b" gives "B" and one starting
     * with "3" gives "#".
     */
    private String getLetter(String name) {
        String character = HanyuPinyin.getInstance().getCharacterPinYin(name);
        String first = character.isEmpty() ? "#" : character.substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }
}
