/*
 * Collects a real name, an ID number and a contact phone, with the contact prefilled from the app
 * user's mobile. These are posted with the live user id to the authent action. Checks run in
 * screen order and stop at the first field that is empty after trimming. Success closes the
 * screen, while a server error keeps the input for another try.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.hybrid.model.BaseActModel;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 卖家认证：填写实名信息提交直播服务器审核，通过后可开店带货
 */
public class LiveUserCenterAuthentActivity extends BaseActivity {
    private EditText mEtName;
    private EditText mEtIdCard;
    private EditText mEtContact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_user_center_authent;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, "卖家认证", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        mEtName = findViewById(R.id.et_name);
        mEtIdCard = findViewById(R.id.et_id_card);
        mEtContact = findViewById(R.id.et_contact);
        // This only prefills the field; the user may edit it, and the trimmed text is what gets
        // sent.
        mEtContact.setText(userVO.getMobile());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        UserModel user = UserModelDao.query();
        // The live login is checked before the fields, so a user who is not signed in sees that
        // message even when every field is empty.
        if (user == null) {
            ToastUtil.show("请先登录直播");
            return;
        }
        String name = mEtName.getText().toString().trim();
        String idCard = mEtIdCard.getText().toString().trim();
        String contact = mEtContact.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.show("请输入联系电话");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user.getUser_id());
        params.put("authentication_name", name);
        params.put("identify_number", idCard);
        params.put("contact", contact);
        showProgressDialog("正在提交");
        // The progress dialog is hidden in onFinish and not in onSuccess, so hiding it does not
        // depend on the answer's status.
        CommonInterface.post("authent", params, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A non-OK answer keeps the screen open with the input intact.
                if (actModel.isOk()) {
                    ToastUtil.show("提交成功，请等待审核");
                    finish();
                } else {
                    ToastUtil.show(actModel.getError());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                dissmissProgressDialog();
            }
        });
    }
}
