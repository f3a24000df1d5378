/*
 * Loads the driver's profile into the form and saves it back. initView asks the presenter for the
 * driver by mobile, and onQueryDriverByMobileSuccess fills the seven text fields and the two
 * licence images. Picking a licence side returns through onActivityResult, which keeps the
 * compressed file and previews it. submit reads the fields by the same index in FIELDS and EDITS.
 * onUpdateSucess then announces the new nickname through EventBus before closing.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrorio.R;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.contract.EditProfileContract;
import com.lanrorio.event.EditProfile;
import com.lanrorio.presenter.EditProfilePresenter;
import com.lanrorio.utils.ChooseMediaUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's 编辑资料: the fields apiUsers/updateDriverByMobile takes and the two sides of the vehicle
 * licence, loaded by mobile on open and saved together; a side not picked again is not sent.
 */
public class EditProfileActivity extends BaseMvpActivity<EditProfilePresenter> implements EditProfileContract.View {
    /**
     * Request codes that tell the two licence pickers apart when onActivityResult runs.
     */
    private static final int REQUEST_FRONT = 8101;
    private static final int REQUEST_BACK = 8102;
    /**
     * FIELDS, EDITS and the values array in onQueryDriverByMobileSuccess are parallel: index 0 is
     * nickname and et_nickname, index 6 is vin and et_vin. Adding a field means adding it at the
     * same index in all three.
     */
    private static final String[] FIELDS = {"nickname", "city", "address", "carnum", "brand", "mode", "vin"};
    private static final int[] EDITS = {R.id.et_nickname, R.id.et_city, R.id.et_address, R.id.et_carnum,
            R.id.et_brand, R.id.et_mode, R.id.et_vin};
    /**
     * Stay null until a picture is picked for that side during this visit.
     */
    private File front;
    private File back;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditProfileActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initView() {
        initToolBar((Toolbar) findViewById(R.id.toolbar), "编辑资料", R.mipmap.icon_back3);
        findViewById(R.id.iv_carlicensea).setOnClickListener(v -> ChooseMediaUtil.choosePicture(this, REQUEST_FRONT));
        findViewById(R.id.iv_carlicenseb).setOnClickListener(v -> ChooseMediaUtil.choosePicture(this, REQUEST_BACK));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        mPresenter = new EditProfilePresenter();
        mPresenter.attachView(this);
        // The presenter is attached before the query, since its answer comes back through this
        // view.
        mPresenter.queryDriverByMobile(userVO.getMobile());
    }

    @Override
    public void onQueryDriverByMobileSuccess(Result<DriverVO> result) {
        DriverVO vo = result.getData();
        // A failed query shows the message and leaves the form unfilled.
        if (result.getCode() != 0 || vo == null) {
            ToastUtil.show(result.getMsg());
            return;
        }
        String[] values = {vo.getNickname(), vo.getCity(), vo.getAddress(), vo.getCarnum(), vo.getBrand(),
                vo.getMode(), vo.getVin()};
        for (int i = 0; i < EDITS.length; i++) {
            ((EditText) findViewById(EDITS[i])).setText(values[i]);
        }
        showLicence(R.id.iv_carlicensea, vo.getCarlicensea());
        showLicence(R.id.iv_carlicenseb, vo.getCarlicenseb());
    }

    /**
     * Takes either the image value the server returned or a picked File; if loading fails, the
     * default photo icon is shown.
     */
    private void showLicence(int id, Object image) {
        Glide.with(this).load(image).apply(new RequestOptions().error(R.mipmap.edit_info_set_photo))
                .into((ImageView) findViewById(id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives no list, and an empty list is ignored as well.
        List<LocalMedia> list = resultCode == RESULT_OK ? PictureSelector.obtainMultipleResult(data) : null;
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first picked item is used, by its compressed path.
        File file = new File(list.get(0).getCompressPath());
        if (requestCode == REQUEST_FRONT) {
            front = file;
            showLicence(R.id.iv_carlicensea, file);
        } else if (requestCode == REQUEST_BACK) {
            back = file;
            showLicence(R.id.iv_carlicenseb, file);
        }
    }

    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        for (int i = 0; i < FIELDS.length; i++) {
            map.put(FIELDS[i], ((EditText) findViewById(EDITS[i])).getText().toString().trim());
        }
        // The licence files go along with the text map; either may still be null.
        mPresenter.getUpdateDriverResult(map, front, back);
    }

    @Override
    public void onUpdateSucess(Result result) {
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        EditProfile event = new EditProfile();
        // The nickname is read again from its field, the value just saved, so listeners can update
        // it without a new query.
        event.nickname = ((EditText) findViewById(R.id.et_nickname)).getText().toString().trim();
        EventBus.getDefault().post(event);
        ToastUtil.show("保存成功");
        finish();
    }

    /**
     * The view contract requires these callbacks. This screen only queries and updates the driver,
     * so they stay empty.
     */
    @Override
    public void onQueryRepairshopByMobileSuccess(Result<RepairshopVO> resultRepairshopVO) {
    }

    @Override
    public void onQueryAccessoriesshopByMobileSuccess(Result<AccessoriesshopVO> resultAccessoriesshopVO) {
    }

    @Override
    public void onUpdeVideoSuccess(Result result) {
    }
}
