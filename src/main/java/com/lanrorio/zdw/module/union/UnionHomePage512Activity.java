/*
 * Shows a group page for the "id" extra. One request to sxdmaintain/queryRighterById returns a
 * list of persons. The first person supplies the group name, description, phone number and logo,
 * and every person becomes a row in the RecyclerView through UnionPageAdapter. The phone icon
 * dials the number stored from that response, and the Disposable captured at subscription is
 * disposed in onDestroy.
 */
package com.lanrorio.zdw.module.union;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SxdRighterPersonsVO;
import com.lanrorio.vo.SxdRightersNameAndImgVO;
import com.lanrorio.zdw.module.union.adapter.UnionPageAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnionHomePage512Activity extends BaseActivity {

    /**
     * Row models built by initData from the response and handed to the adapter.
     */
    private ArrayList<SxdRightersNameAndImgVO> rightersList;
    private RecyclerView recyclerView;
    private UnionPageAdapter adapter;
    private String id;
    /**
     * Stays null until the response sets it from the first person's mobile number; the phone
     * listener reads it at tap time.
     */
    private String righterPhone = null;
    /**
     * Captured by doOnSubscribe so onDestroy can cancel a request still in flight.
     */
    private Disposable disposable;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, UnionHomePage512Activity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_home_page_512;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        // A missing or empty id closes the screen at once and skips the request.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        initTopData(id);
    }

    /**
     * Converts each person into a row model in the same order, joining position and name; for
     * example, position "X" and name "Y" become "X——Y". An empty input gives an empty list.
     */
    private ArrayList<SxdRightersNameAndImgVO> initData(List<SxdRighterPersonsVO> rightersList) {
        ArrayList<SxdRightersNameAndImgVO> list = new ArrayList<>();
        for (int i = 0; i < rightersList.size(); i++) {
            SxdRightersNameAndImgVO vo = new SxdRightersNameAndImgVO();
            vo.setImgurl(rightersList.get(i).getPicurl());
            vo.setName(rightersList.get(i).getPosition() + "——" + rightersList.get(i).getName());
            list.add(vo);
        }
        return list;
    }

    /**
     * 获取上方布局数据
     */
    private void initTopData(String id) {
        // Views are looked up once here and captured by the listeners and the response callback
        // below.
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvDesp = findViewById(R.id.tv_desp);
        ImageView telView = findViewById(R.id.iv_tel);
        RoundImageView headImage = findViewById(R.id.iv_headview);
        LinearLayout layout = findViewById(R.id.ll_back);
        recyclerView = findViewById(R.id.rigters_pic_view);


        layout.setOnClickListener(view -> finish());

        //拨打电话
        telView.setOnClickListener(view -> {
            // The number is read when tapped, so the dialer gets whatever the latest response
            // stored.
            String myTel = "tel:" + righterPhone;
            Intent myIntentDialPhone = new Intent(Intent.ACTION_DIAL, Uri.parse(myTel));
            startActivity(myIntentDialPhone);
        });

        // 设置recyclerView
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linerLayoutManager);

        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);

        HttpPresenter.getInstance().postObservable("sxdmaintain/queryRighterById", param)
                .map(json -> {
                    // The TypeToken keeps the generic list type so Gson builds SxdRighterPersonsVO
                    // elements rather than generic maps.
                    Type type = new TypeToken<Result<List<SxdRighterPersonsVO>>>() {
                    }.getType();
                    Result<List<SxdRighterPersonsVO>> jsonObj = new Gson().fromJson(json, type);
                    return jsonObj.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> disposable = d)
                .subscribe(new ObserverOnce<List<SxdRighterPersonsVO>>() {
                    @Override
                    protected void onResponse(List<SxdRighterPersonsVO> list) {
                        // An empty list leaves the header at its layout defaults and no adapter is
                        // set.
                        if (list.isEmpty()) {
                            return;
                        }

                        List<SxdRighterPersonsVO> rigtersList = list;

                        // Only the first person fills the header; every person, including the
                        // first, also becomes a list row below.
                        tvName.setText(rigtersList.get(0).getGroupname());
                        tvDesp.setText(rigtersList.get(0).getDescription());

                        righterPhone = rigtersList.get(0).getMobile();

                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.ic_head)
                                .error(R.mipmap.ic_head);

                        Glide.with(UnionHomePage512Activity.this).load(rigtersList.get(0).getLogourl()).apply(options).into(headImage);

                        rightersList = initData(rigtersList);
                        // A new adapter is created for each response with the converted list.
                        adapter = new UnionPageAdapter(getApplicationContext(), rightersList);
                        recyclerView.setAdapter(adapter);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dispose only an active subscription, before the base class tears down the activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
