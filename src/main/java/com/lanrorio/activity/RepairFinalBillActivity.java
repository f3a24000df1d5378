/*
 * Settlement form for a finished order. It shows the shop name, address and phone from the extras,
 * fetches the order's times and road fee, and collects the labour fee, parts fee, fault
 * description and up to two photos. A photo tap asks for permissions and opens the Matisse picker
 * with the slot as request code; onActivityResult stores the chosen file in images and swaps the
 * add button for a preview. submit checks both fees and uploads the form and photos on an io
 * thread. On success it posts a CompleteEvent carrying the "type" extra, then closes.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.event.CompleteEvent;
import com.lanrorio.model.FinalStatementMode;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.rx.RXBus;
import com.lanrorio.utils.GlideEngine;
import com.lanrorio.utils.GsonUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The repair station settles a finished accurate order: labour and parts fees, fault and two
 * photos (extras orderId, name, address, phone, type).
 */
public class RepairFinalBillActivity extends BaseActivity {

    /**
     * ButterKnife binds these views from the ids in the annotations.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvStatementTime)
    TextView tvStatementTime;
    @BindView(R.id.tvArriveTime)
    TextView tvArriveTime;
    @BindView(R.id.tvRoadFee)
    TextView tvRoadFee;
    @BindView(R.id.ediWorkingHours)
    EditText ediWorkingHours;
    @BindView(R.id.ediParts)
    EditText ediParts;
    @BindView(R.id.editFaultDescribe)
    EditText editFaultDescribe;
    @BindView(R.id.list_viewer2)
    LinearLayout listViewer2;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.liAddImage1)
    LinearLayout liAddImage1;
    @BindView(R.id.liAddImage2)
    LinearLayout liAddImage2;
    @BindView(R.id.bthSubmit)
    Button bthSubmit;

    /**
     * Photo slots 0 and 1, filled by onActivityResult; a null slot is skipped on upload.
     */
    private final File[] images = new File[2];
    /**
     * Order key, sent as "orderid" both when fetching the bill and when submitting it.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_final_bill;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        initToolBar(toolbar, "结算", R.mipmap.icon_back3);
        tvShopName.setText(getIntent().getStringExtra("name"));
        tvAddress.setText(getIntent().getStringExtra("address"));
        tvPhone.setText(getIntent().getStringExtra("phone"));
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        // The TypeToken tells fetch to parse a FinalStatementMode; the callback fills the
        // read-only times and the road fee.
        fetch(Basics.CHECK_SETTLEMENT_URL, map, new TypeToken<Result<FinalStatementMode>>() {
        }.getType(), (FinalStatementMode bill) -> {
            tvCreateTime.setText(bill.getCreatetime());
            tvArriveTime.setText(bill.getArrivetime());
            tvStatementTime.setText(bill.getCompletetime());
            tvRoadFee.setText("¥" + bill.getSumtrip());
        });
    }

    @OnClick({R.id.imageView1, R.id.imageView2, R.id.liAddImage1, R.id.liAddImage2, R.id.bthSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Submit is handled first; every other bound id is a photo view.
        if (id == R.id.bthSubmit) {
            submit();
            return;
        }
        // The request code is the photo slot.
        int slot = id == R.id.imageView1 || id == R.id.liAddImage1 ? 0 : 1;
        // The picker opens only after the permissions in PermissionsUtils are granted; otherwise a
        // toast is shown.
        new RxPermissions(this).request(PermissionsUtils.PERMISSIONS).subscribe(granted -> {
            if (granted) {
                // One image per pick; the slot travels as the request code and comes back in
                // onActivityResult.
                Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(1)
                        .imageEngine(new GlideEngine()).forResult(slot);
            } else {
                ToastUtil.show("权限未开启");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes above 1 belong to other requests and would fall outside images.
        if (resultCode != RESULT_OK || requestCode > 1) {
            return;
        }
        // maxSelectable(1) means the first path is the only one.
        String path = Matisse.obtainPathResult(data).get(0);
        // Picking again for the same slot replaces the earlier file.
        images[requestCode] = new File(path);
        ImageView imageView = requestCode == 0 ? imageView1 : imageView2;
        Glide.with(this).load(path).into(imageView);
        imageView.setVisibility(View.VISIBLE);
        (requestCode == 0 ? liAddImage1 : liAddImage2).setVisibility(View.GONE);
    }

    private void submit() {
        String workingHours = ediWorkingHours.getText().toString();
        String parts = ediParts.getText().toString();
        // Both fees are required; the fault description and the photos are optional.
        if (TextUtils.isEmpty(workingHours)) {
            ToastUtil.show("请输入工时费");
            return;
        }
        if (TextUtils.isEmpty(parts)) {
            ToastUtil.show("请输入配件费");
            return;
        }
        showProgressDialog("正在提交");
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        // The labour fee is sent under the key "partners" and the parts fee under
        // "accessoriesfee".
        map.put("partners", workingHours);
        map.put("accessoriesfee", parts);
        map.put("breakdown", editFaultDescribe.getText().toString());
        List<File> files = new ArrayList<>();
        // Only chosen photos are sent, e.g. a photo in slot 1 alone gives a one-element list.
        for (File file : images) {
            if (file != null) {
                files.add(file);
            }
        }
        // The upload blocks, so it runs on the io scheduler.
        Observable.fromCallable(() -> new GsonUtils().getClass(HttpPresenter.getInstance().uploadFile(Basics.SETTLE_ACCOUNTS_URL, map, files)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doneOnce("结算成功", () -> {
                    // Marks the tapped row finished in the tab of this type.
                    CompleteEvent event = new CompleteEvent();
                    event.setMsg("1");
                    event.setType(getIntent().getStringExtra("type"));
                    RXBus.getInstance().post(event);
                    finish();
                }));
    }
}
