/*
 * Lets the user pick a maintainer store, either from a paged, searchable list or from markers on a
 * map, and returns the chosen store to the caller. initView wires the adapter and listeners, runs
 * an unfiltered first query and then sets up the map. queryStore posts the search text, page
 * number and the user's mobile; page 1 replaces the list and later pages are appended. The
 * condition and page fields are shared by queryStore and the load-more listener. A separate
 * request loads maintainer points for the user's province and city and draws them as markers, and
 * a toggle switches between the list and the map.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.NearByAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.vo.MaintainerNearestVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreSelectActivity extends BaseActivity {

    private ImageView iv_map_list;
    private ProgressBar progress_wheel;
    private TextView tv_map_list;
    private RecyclerView rv_order;
    private NearByAdapter storeAdapter;
    private LinearLayout ll_back;
    private LinearLayout ll_map_list;
    private View listShop;
    private EditText ediSearch;
    private ImageView ivSearch;
    /**
     * Page of the active search, starting at 1. queryStore writes it and the load-more listener
     * advances it.
     */
    private int page = 1;
    /**
     * Search text of the active query. It is null for the unfiltered list, which is also what
     * clearing the search box requests.
     */
    private String condition;
    private TencentMap map;
    /**
     * Debounces typing. A message with what 1 carries the typed text in obj and, when delivered,
     * starts a fresh page-1 search. onTextChanged removes any pending message before posting, so
     * only the text left after a pause is searched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1) {
                String string = (String) msg.obj;
                queryStore(string, 1);
            }
        }
    };
    private MapView mapView;
    /**
     * Set when the map points arrive and used only to log how long drawing the markers took.
     */
    private Long mapTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_select;
    }

    @Override
    public void initView() {
        iv_map_list = findViewById(R.id.iv_map_list);
        progress_wheel = findViewById(R.id.progress_wheel);
        tv_map_list = findViewById(R.id.tv_map_list);
        rv_order = findViewById(R.id.rv_order);
        ll_back = findViewById(R.id.ll_back);
        ll_map_list = findViewById(R.id.ll_map_list);
        listShop = findViewById(R.id.listShop);
        ediSearch = findViewById(R.id.ediSearch);
        ivSearch = findViewById(R.id.ivSearch);
        // initListener uses ll_back, ll_map_list, ediSearch and ivSearch, so it must run after the
        // lookups above.
        initListener();
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        storeAdapter = new NearByAdapter(false);
        rv_order.setAdapter(storeAdapter);
        // Tapping a row opens that maintainer's home page, keyed by the store's mobile number.
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaintainerNearestVO customerVO = (MaintainerNearestVO) adapter.getItem(position);
            RepairHomePageActivity.startMaintain(mContext, customerVO.getMobile());
        });
        storeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The buy button returns the chosen store to the caller under the extra "storeVO" with
            // result code 12345, then closes this screen. The back-home button opens the same home
            // page as a row tap.
            if (view.getId() == R.id.bt_buy) {
                Intent intent = new Intent();
                intent.putExtra("storeVO", (MaintainerNearestVO) adapter.getItem(position));
                setResult(12345, intent);
                finish();
            } else if (view.getId() == R.id.bt_backHome) {
                MaintainerNearestVO customerVO = (MaintainerNearestVO) adapter.getItem(position);
                RepairHomePageActivity.startMaintain(mContext, customerVO.getMobile());
            }
        });
        //loadmore
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent, so a failed or empty page still
                // counts as consumed. A new search resets this field through queryStore.
                page = page + 1;
                queryStore(condition, page);
            }
        }, rv_order);
        // The spinner stays visible until the first response; onResponse in queryStore hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        queryStore(null, 1);
        initMapAndLocation();
    }

    public void initMapAndLocation() {
        mapView = findViewById(R.id.map);
        map = mapView.getMap();
        //设置定位类型（这里是自定义）
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(false);// 设置为false,不显示定位图标
        // A fixed camera position and zoom level 6 are shown at start. Loading markers never moves
        // the camera.
        LatLng latLng = new LatLng(36.651840, 117.120087);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        map.moveCamera(CameraUpdateFactory.zoomTo(6));
        HashMap<String, String> params = new HashMap<>();
        // Points are limited to the logged-in user's province and city, both read from the stored
        // user record.
        params.put("province", UserModelDao.queryUserVO().getProvince());
        params.put("city", UserModelDao.queryUserVO().getCity());
        HttpPresenter.getInstance().postObservable("sxdmaintain/getALLMaintainerPoint", params)
                .map(new Function<String, List<AMapVO>>() {
                    @Override
                    public List<AMapVO> apply(String s) throws Exception {
                        // The TypeToken keeps the generic Result<List<AMapVO>> type so Gson can
                        // build the nested list. Unlike queryStore, this handler does not check
                        // the response code and passes the data on unchanged.
                        Type type = new TypeToken<Result<List<AMapVO>>>() {
                        }.getType();
                        Result<List<AMapVO>> result = new Gson().fromJson(s, type);
                        List<AMapVO> list = result.getData();
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<AMapVO>>() {
                    @Override
                    protected void onResponse(List<AMapVO> list) {
                        mapTime = System.currentTimeMillis();
                        addMaintainMarkers(mContext, map, list);
                    }
                });
    }

    private void queryStore(String condition, int page) {
        // Remembers the query and page so that load-more keeps requesting pages of the same search.
        this.condition = condition;
        this.page = page;
        HashMap<String, String> params = new HashMap<>();
        // condition is null for the unfiltered list. pageNo is sent as text, e.g. "3" for the
        // third page.
        params.put("condition", condition);
        params.put("pageNo", "" + page);
        params.put("driverphone", UserModelDao.queryUserVO().getMobile());
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryMaintainer", params)
                .map(new Function<String, List<MaintainerNearestVO>>() {
                    @Override
                    public List<MaintainerNearestVO> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<List<MaintainerNearestVO>>>() {
                        }.getType();
                        Result<List<MaintainerNearestVO>> result = new Gson().fromJson(s, type);
                        // A non-zero code shows the server message and maps to an empty list.
                        // onResponse treats an empty list as the end of the data and ends load-more.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return new ArrayList<>();
                        }
                        List<MaintainerNearestVO> list = result.getData();
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<MaintainerNearestVO>>() {
                    @Override
                    protected void onResponse(List<MaintainerNearestVO> list) {
                        if (progress_wheel != null) {
                            progress_wheel.setVisibility(View.GONE);
                        }
                        // A null list, such as a successful response with no data, ends load-more
                        // and leaves the shown rows as they are.
                        if (list == null) {
                            storeAdapter.loadMoreEnd();
                            return;
                        }
                        // An empty page stops load-more. An empty first page clears the previous
                        // results and shows the empty view.
                        if (list.isEmpty()) {
                            // page here is the method parameter captured for this request, not the
                            // field. Each response is therefore placed by the page it asked for,
                            // even if another request has since changed the field.
                            if (page == 1) {
                                storeAdapter.setEmptyView(View.inflate(mContext, R.layout.include_empty_view, null));
                                storeAdapter.setNewData(list);
                            }
                            storeAdapter.loadMoreEnd();
                        } else {
                            // On page 1 the rows replace whatever was shown, e.g. after a new
                            // search. Later pages are appended, and loadMoreComplete re-arms
                            // load-more for the next page.
                            View view = View.inflate(mContext, R.layout.include_empty_view, null);
                            if (page > 1) {
                                storeAdapter.addData(list);
                                storeAdapter.loadMoreComplete();
                            } else {
                                storeAdapter.setEmptyView(view);
                                storeAdapter.setNewData(list);
                            }
                        }
                    }
                });


    }

    private void addMaintainMarkers(Context context, TencentMap map, List<AMapVO> list) {
        // Removes earlier overlays so that repeated loads do not stack duplicate markers.
        map.clear();
        Log.d("skh", "-----绘制数据大小；" + list.size());
        int j = 0;
        // Entries with a missing or unparsable coordinate are skipped. j counts the markers
        // actually drawn, while i remains the position in list.
        for (int i = 0; i < list.size(); i++) {
            AMapVO aMapVO = list.get(i);
            LatLng latLng;
            if (StringUtil.isEmpty(aMapVO.getLat()) || StringUtil.isEmpty(aMapVO.getLat())) {
                continue;
            }
            try {
                latLng = new LatLng(Double.parseDouble(aMapVO.getLat()), Double.parseDouble(aMapVO.getLng()));

            } catch (Exception e) {
                continue;
            }
            // Each marker icon is built from an inflated layout that shows the store name, then
            // rendered to a bitmap by BitmapDescriptorFactory.fromView.
            View markerView = LayoutInflater.from(context).inflate(R.layout.item_marker, null);
            RelativeLayout llView = (RelativeLayout) markerView.findViewById(R.id.view);
            TextView name = (TextView) markerView.findViewById(R.id.tv_nickname);
            ImageView iv_marker = (ImageView) markerView.findViewById(R.id.iv_marker);
            String nickName = "";
            if (aMapVO.getStorename() != null) {
                // Names longer than 12 characters are cut to their first 12, so a 20-character
                // name keeps characters 0 to 11. A null name leaves the label empty.
                nickName = aMapVO.getStorename().length() > 12 ? aMapVO.getStorename().substring(0, 12) : aMapVO.getStorename();
            }
            name.setText(nickName);
            // 设置marker点击事件
            llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairHomePageActivity.startMaintain(mContext, aMapVO.getMobile());
                }
            });
            iv_marker.setImageResource(R.drawable.icon_maintain);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
            // An anchor of 0.5, 0.5 centres the icon on the point. The info window is disabled, so
            // a tap goes only to the marker click listener.
            Marker marker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).icon(bitmap).infoWindowEnable(false));
            // The tag is the entry's list index, which list.get in onMarkerClick uses.
            marker.setTag(i);
            j++;
        }
        Log.d("skh", "绘制完成时间：" + (System.currentTimeMillis() - mapTime) / 1000 + "秒");
        // A single listener covers the whole map and is replaced on each call. It captures this
        // call's list, so the tags must index into the same list that drew the markers.
        map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int index = (int) marker.getTag();
                AMapVO aMapVO = list.get(index);
                // 启动店铺详情页
                RepairHomePageActivity.startMaintain(mContext, aMapVO.getMobile());
                // Returning false does not consume the tap, so the map may still apply its default
                // marker handling.
                return false;
            }
        });
    }

    private void initListener() {

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_map_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label names the view that a tap switches to. If it currently reads the map
                // text, the tap hides the list, shows the map and sets the label to the list text;
                // the other branch does the reverse.
                if ("地图".equals(tv_map_list.getText())) {
                    tv_map_list.setText("列表");
                    iv_map_list.setImageResource(R.mipmap.store_list);
                    listShop.setVisibility(View.GONE);
                    mapView.setVisibility(View.VISIBLE);
                } else {
                    tv_map_list.setText("地图");
                    iv_map_list.setImageResource(R.mipmap.store_map);
                    listShop.setVisibility(View.VISIBLE);
                    mapView.setVisibility(View.GONE);
                }
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searches at once with the box's current text, starting again from page 1.
                String string = ediSearch.getText().toString();
                queryStore(string, 1);
            }
        });
        ediSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String string = charSequence.toString();
                // Clearing the box reloads the unfiltered list immediately instead of waiting for
                // the debounce.
                if (TextUtils.isEmpty(string)) {
                    queryStore(null, 1);
                } else {
                    // 输入停顿1.5秒后再搜索
                    mHandler.removeMessages(1);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = string;
                    msg.what = 1;
                    mHandler.sendMessageDelayed(msg, 1500);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so that it cannot call queryStore after the activity
        // is destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        // The map view follows the activity lifecycle through these forwarded calls. mapView stays
        // null only if initView never reached initMapAndLocation.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
