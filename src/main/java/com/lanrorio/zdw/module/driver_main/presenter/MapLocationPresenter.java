/*
 * Loads three kinds of map points (repair stations, truck unions and maintenance providers) from
 * the backend, and draws the points of the selected kind as custom-view markers on a map. The
 * constructor seeds a subject and calls init. init queries all three kinds on an IO thread, then
 * on the main thread caches every result by kind but draws and reports only the kind that matches
 * mType. refreshType later switches kinds by redrawing from those caches. Drawing runs on a new
 * background thread, and a shared generation counter and the run flags let a newer draw or a flag
 * change stop an older loop between entries.
 */
package com.lanrorio.zdw.module.driver_main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.AlertGPSDialog;
import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.LocationUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.lanrorio.zdw.module.union.UnionHomePageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapLocationPresenter {

    /**
     * Kind codes held in mType and Model; for the two non-maintenance kinds the code is also sent
     * as the "type" request parameter.
     */
    public static final int TYPE_REPAIR_STATION = 1;//维修站
    public static final int TYPE_TRUCK_UNION = 4;//车队
    public static final int TYPE_MAINTAIN_STATION = 5;//服务商

    /**
     * Latest result per kind, kept so refreshType can redraw without a new request; null until
     * that kind has arrived.
     */
    private Model mTempRepairStations;
    private Model mTempUnions;
    private Model mTempMaintainStations;
    /**
     * Loop guards read by the drawing threads: when false, runMaintain stops addMaintainMarkers
     * and runRepair stops addMarkers at the next entry.
     */
    private boolean runMaintain = true;
    private boolean runRepair = true;
    public boolean runPrecision = true;
    /**
     * Bumped by each draw; a drawing thread keeps going only while its own snapshot still equals
     * this value, so starting a new draw ends the old loop. It is volatile because it is written
     * on the calling thread and read on the drawing threads.
     */
    private volatile int mDrawGeneration;

    /**
     * Carries a Model to the main thread, where it is cached by kind and drawn.
     */
    private PublishSubject<Model> mLocationAndTypePublishSubject = PublishSubject.create();

    private Listener mListener;
    private Context mContext;
    private UserVO mUserVO;
    private TencentMap mMap;
    private int mType = TYPE_REPAIR_STATION;

    public MapLocationPresenter(UserVO userVO, int type, TencentMap map, Context context, FragmentManager fragmentManager, Listener listener) {
        // The user record whose longitude and latitude go into point queries is loaded from the
        // DAO here.
        mUserVO = UserModelDao.queryUserVO();

        mType = type;
        mMap = map;
        mContext = context;
        mListener = listener;

        // The subject must be subscribed before onNext, because a PublishSubject drops items sent
        // while it has no observers. The seed Model carries only the type and no list, so
        // addMarkers returns at once on its null list. For the repair kind it is also cached as
        // mTempRepairStations with a null list.
        initSubject();
        Model model = new Model();
        model.setType(mType);
        mLocationAndTypePublishSubject.onNext(model);

        init();

        // When GPS is off, a prompt dialog is shown at 80% of the window width with no open
        // animation; loading still goes on.
        if (!LocationUtils.checkGPSIsOpen(context)) {
            new XPopup.Builder(context)
                    .maxWidth((int) (XPopupUtils.getWindowWidth(context) * 0.8))
                    .customAnimator(new EmptyAnimator()).asCustom(new AlertGPSDialog(context)).show();
        }
    }

    public void init() {

        // The three queries run one after another on an IO thread, and each emits only when it
        // returned a list. An exception from any query or parse ends the stream with an error
        // handled by DefaultObserver, so the kinds after it are not emitted.
        Observable.create(new ObservableOnSubscribe<Model>() {
            @Override
            public void subscribe(ObservableEmitter<Model> emitter) throws Exception {
                List<AMapVO> vos = queryPoints(TYPE_REPAIR_STATION);
                if (vos != null) {
                    emitter.onNext(new Model(TYPE_REPAIR_STATION, vos));
                }

                vos = queryPoints(TYPE_TRUCK_UNION);
                if (vos != null) {
                    emitter.onNext(new Model(TYPE_TRUCK_UNION, vos));
                }
                vos = queryPoints(TYPE_MAINTAIN_STATION);
                if (vos != null) {
                    emitter.onNext(new Model(TYPE_MAINTAIN_STATION, vos));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Model>() {
                    @Override
                    public void accept(Model model) throws Exception {
                        // Every result is cached, but only the one matching the kind selected at
                        // delivery time is drawn and reported. A result for another kind waits in
                        // its cache for refreshType.
                        if (model.getType() == mType) {
                            mListener.pointsChanged(model.getAMapVOS());
                            // Maintenance providers carry separate lat/lng fields and are drawn by
                            // addMaintainMarkers; the other kinds use addMarkers.
                            if (model.getType()==TYPE_MAINTAIN_STATION){
                                addMaintainMarkers(mContext, mMap, model.getAMapVOS());
                            }else {
                                addMarkers(mContext, mMap, model.getAMapVOS());
                            }
                        }

                        if (model.getType() == TYPE_TRUCK_UNION) {
                            mTempUnions = model;
                        } else if (model.getType() == TYPE_REPAIR_STATION) {
                            mTempRepairStations = model;
                        } else if (model.getType() == TYPE_MAINTAIN_STATION) {
                            mTempMaintainStations = model;
                        }
                    }
                })
                .subscribe(new DefaultObserver());
    }

    /**
     * mType is updated even when the cache for the new kind is still empty. In that case nothing
     * is drawn now, and init's doOnNext draws the kind when its result arrives, because it then
     * matches mType.
     */
    public void refreshType(int type) {
        mType = type;

        if (type == TYPE_REPAIR_STATION && mTempRepairStations != null) {
            addMarkers(mContext, mMap, mTempRepairStations.getAMapVOS());

            mListener.pointsChanged(mTempRepairStations.getAMapVOS());
        } else if (type == TYPE_TRUCK_UNION && mTempUnions != null) {
            addMarkers(mContext, mMap, mTempUnions.getAMapVOS());

            mListener.pointsChanged(mTempUnions.getAMapVOS());
        }else if (type==TYPE_MAINTAIN_STATION && mTempMaintainStations!=null){
            addMaintainMarkers(mContext,mMap,mTempMaintainStations.getAMapVOS());
            mListener.pointsChanged(mTempMaintainStations.getAMapVOS());
        }
    }

    /**
     * The consumer runs on the main thread, since the second observeOn decides where items are
     * delivered.
     */
    private void initSubject() {
        mLocationAndTypePublishSubject
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Model>() {
                    @Override
                    public void accept(Model model) throws Exception {
                        // Only the repair and union kinds are cached here; a maintenance Model
                        // would be drawn but not stored.
                        if (model.getType() == TYPE_REPAIR_STATION) {
                            mTempRepairStations = model;
                        } else if (model.getType() == TYPE_TRUCK_UNION) {
                            mTempUnions = model;
                        }

                        addMarkers(mContext, mMap, model.getAMapVOS());
                    }
                })
                .subscribe(new DefaultObserver());
    }

    private List<AMapVO> queryPoints(int type) throws IOException {
        // Maintenance points come from their own endpoint with an empty parameter map, so they do
        // not depend on the user's location.
        if (type==TYPE_MAINTAIN_STATION){
            HashMap<String, String> hashMap = new HashMap<>();
            String post = HttpPresenter.getInstance().post("/sxdmaintain/getALLMaintainerPoint", hashMap);
            Type mapStationsType = new TypeToken<Result<List<AMapVO>>>() {
            }.getType();
            Result<List<AMapVO>> mapStations = new Gson().fromJson(post, mapStationsType);
            return mapStations.getData();
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("longitude", mUserVO.getLongitude());
            map.put("latitude", mUserVO.getLatitude());
            map.put("type", type + "");
            Log.i("TAG", "queryPoints: "+mUserVO.getLatitude());
            // Without a stored latitude the request is not sent and null is returned, which init
            // treats as no result and skips.
            if (TextUtils.isEmpty(mUserVO.getLatitude())) {
                return null;
            }
            String post = HttpPresenter.getInstance().post("apiOthers/queryAMapMarker", map);
            // The response is parsed as a Result wrapping the point list, and only its data part
            // is returned.
            Type t = new TypeToken<Result<List<AMapVO>>>() {
            }.getType();
            Result<List<AMapVO>> mapStations = new Gson().fromJson(post, t);
            return mapStations.getData();
        }

    }

    private void addMarkers(Context context, TencentMap map, List<AMapVO> list) {
        if (list == null) {
            return;
        }
        // Snapshot of the counter for this draw; the loop compares it with mDrawGeneration before
        // each entry.
        final int generation = ++mDrawGeneration;
        new Thread() {
            @Override
            public void run() {
                // All existing markers are removed before the new set is added, so markers of the
                // previous kind disappear.
                map.clear();
                int key = 0;
                for (AMapVO vo : list) {
                    if (!runRepair || generation != mDrawGeneration) {
                        break;
                    }
                    // The index is taken before any skip, so it stays equal to the entry's
                    // position in list even when earlier entries are skipped. The click listener
                    // relies on this to look the entry up.
                    int position = key++;
                    String location = vo.get_location();
                    if (location == null) {
                        continue;
                    }
                    // _location is "longitude,latitude": "120.5,30.25" gives LatLng(30.25, 120.5).
                    // Entries without exactly one comma are skipped.
                    String[] ls = location.split(",");
                    if (ls.length != 2) {
                        continue;
                    }
                    LatLng latlng = new LatLng(Double.parseDouble(ls[1]), Double.parseDouble(ls[0]));
                    View view = LayoutInflater.from(context).inflate(R.layout.item_marker, null);

                    RelativeLayout rl_name = view.findViewById(R.id.view);
                    TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                    TextView tv_distance = view.findViewById(R.id.tvDistance);
                    StarBar starBar = view.findViewById(R.id.starBar);

                    ImageView ivMarker = view.findViewById(R.id.iv_marker);
                    // Names longer than 12 characters are cut to their first 12, and a null name
                    // shows as empty.
                    tv_nickname.setText((vo.get_name() != null) ? vo.get_name().length() > 12 ? vo.get_name().substring(0, 12) : vo.get_name() : "");
                    tv_distance.setText(getFriendlyLength(vo.get_distance()));
                    starBar.setStarMark(Float.parseFloat(vo.getStar()));
                    // Clicking the name label opens the user page for this entry's mobile and
                    // type.
                    rl_name.setOnClickListener(view1 -> IntentUtils.startUserActivity(context, vo.getMobile(), vo.getType()));

                    // The icon is chosen by the entry's type string; any other value leaves
                    // ivMarker unset here.
                    if ("1".equals(vo.getType())) {//维修店
                        ivMarker.setImageResource(R.drawable.icon_repairshop);
                    } else if ("3".equals(vo.getType())) {//精品店
                        ivMarker.setImageResource(R.drawable.icon_accessoriesshop);
                    } else if ("4".equals(vo.getType())) {//车队
                        ivMarker.setImageResource(R.drawable.icon_union);
                    }
                    // Marker creation failures are swallowed, so one bad entry skips only its own
                    // marker. The tag is the entry's index in the list.
                    try {
                        // The inflated view is rendered into a bitmap for the marker icon,
                        // anchored at its centre.
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                                .position(latlng)
                                .icon(bitmapDescriptor)
                                .infoWindowEnable(true);
                        Marker marker1 = map.addMarker(markerOptions);
                        //给marker设置点击事件
                        marker1.setTag(position);

                    }catch (Exception e){

                    }
                }
            }
        }.start();

        // Set on the calling thread right away, while markers are still being added, and it
        // replaces any listener set by an earlier draw. The tag maps back to an index in this
        // call's list; type "4" opens the union page and anything else the repair page. Returning
        // false leaves the click unconsumed.
        map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int position = (int) marker.getTag();
                String mobile = list.get(position).getMobile();
                if ("4".equals(list.get(position).getType())) {
                    UnionHomePageActivity.start(mContext,mobile);
                } else {
                    RepairHomePageActivity.start(context, mobile);
                }
                return false;
            }
        });
    }
    private void addMaintainMarkers(Context context, TencentMap map, List<AMapVO> list) {
        // Callers pass a non-null list: init emits only non-null results, and refreshType uses
        // only a cached maintenance Model. The snapshot works as in addMarkers.
        final int generation = ++mDrawGeneration;
        new Thread(){
            @Override
            public void run() {
                super.run();
                map.clear();
                int key = 0;
                for (AMapVO aMapVO : list) {
                    if (!runMaintain || generation != mDrawGeneration) {
                        break;
                    }
                    // As in addMarkers, the index is taken before any skip, so marker tags stay
                    // list positions.
                    int position = key++;
                    // Entries with an empty latitude or longitude, or one that does not parse as a
                    // number, get no marker.
                    if(StringUtil.isEmpty(aMapVO.getLat())||StringUtil.isEmpty(aMapVO.getLng())){
                        continue;
                    }
                    LatLng latlng=null;
                    try {
                         latlng=new LatLng(Double.parseDouble(aMapVO.getLat()),Double.parseDouble(aMapVO.getLng()));
                    }catch (Exception e){
                        continue;
                    }

                    View view = LayoutInflater.from(context).inflate(R.layout.item_marker, null);

                    RelativeLayout rl_name = view.findViewById(R.id.view);
                    TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                    TextView tv_distance = view.findViewById(R.id.tvDistance);

                    ImageView ivMarker = view.findViewById(R.id.iv_marker);
                    tv_nickname.setText((aMapVO.getStorename() != null) ? aMapVO.getStorename().length() > 12 ? aMapVO.getStorename().substring(0, 12) : aMapVO.getStorename() : "");
                    // Maintenance markers show no distance line, and no star rating is set.
                    tv_distance.setVisibility(View.GONE);
                    rl_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RepairHomePageActivity.startMaintain(mContext,aMapVO.getMobile());
                        }
                    });

                    // Unmatched types fall back to the maintenance icon.
                    if ("1".equals(aMapVO.getType())) {//维修店
                        ivMarker.setImageResource(R.drawable.icon_repairshop);
                    } else if ("3".equals(aMapVO.getType())) {//精品店
                        ivMarker.setImageResource(R.drawable.icon_accessoriesshop);
                    } else if ("4".equals(aMapVO.getType())) {//车队
                        ivMarker.setImageResource(R.drawable.icon_union);
                    }else {
                        ivMarker.setImageResource(R.drawable.icon_maintain);
                    }
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                    MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                            .position(latlng)
                            .icon(bitmapDescriptor)
                            .infoWindowEnable(true);
                    Marker marker1 = map.addMarker(markerOptions);
                    //给marker设置点击事件
                    marker1.setTag(position);
                }
            }
        }.start();

        // Replaces the map's marker click listener; non-union entries open the maintenance variant
        // of the repair home page.
        map.setOnMarkerClickListener(marker -> {
            int position = (int) marker.getTag();
            String mobile = list.get(position).getMobile();
            if ("4".equals(list.get(position).getType())) {
                UnionHomePageActivity.start(mContext,mobile);
            } else {
                RepairHomePageActivity.startMaintain(mContext, mobile);
            }
            return false;
        });
        // Each maintenance draw recentres the camera on a fixed point at zoom level 6, whatever
        // the user's location.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.651840,117.120087)));
        map.moveCamera(CameraUpdateFactory.zoomTo(6.0f));

    }

    /**
     * Formats a distance in metres. Above 1000 it becomes kilometres with one decimal (2345 →
     * "2.3公里"), and above 100 it stays metres with one decimal (150.7 → "150.7米"). Otherwise the
     * fraction is dropped (99.9 → "99米"). Exactly 1000 falls in the middle case as "1000.0米".
     */
    private String getFriendlyLength(double lenMeter) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        if (lenMeter > 1000) {
            double dis = lenMeter / 1000;
            return decimalFormat.format(dis) + "公里";
        }
        if (lenMeter > 100) {
            double dis = lenMeter;
            return decimalFormat.format(dis) + "米";
        }
        int dis = (int) (lenMeter);
        return dis + "米";
    }


    public int getType() {
        return mType;
    }

    /**
     * Each setter clears the other two flags and sets only its own, so turning one mode on stops
     * any running draw loop of the other kind at its next entry.
     */
    public void setRunMaintain(boolean runMaintain) {
        this.runRepair = false;
        this.runPrecision = false;
        this.runMaintain = runMaintain;
    }

    public void setRunRepair(boolean runRepair) {
        this.runMaintain = false;
        this.runPrecision = false;
        this.runRepair = runRepair;
    }
    public void setRunPrecision(boolean runPrecision) {
        this.runRepair = false;
        this.runMaintain = false;
        this.runPrecision = runPrecision;
    }

    /**
     * Pairs a kind code with its point list; the no-arg form leaves the list null.
     */
    private class Model {
        private int mType;
        List<AMapVO> mAMapVOS;

        public Model() {
        }

        public Model(int type, List<AMapVO> mapPointsBean) {
            mType = type;
            mAMapVOS = mapPointsBean;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public List<AMapVO> getAMapVOS() {
            return mAMapVOS;
        }

        public void setAMapVOS(List<AMapVO> AMapVOS) {
            mAMapVOS = AMapVOS;
        }
    }

    /**
     * Receives the points of the selected kind; init calls it on the main thread, and refreshType
     * calls it on the caller's thread.
     */
    public interface Listener {
        void pointsChanged(List<AMapVO> points);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    int i = 0;
}
