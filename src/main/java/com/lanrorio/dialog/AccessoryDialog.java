/*
 * An activity shown as a dialog for editing one accessory entry. It fills its fields from a
 * serialized AccessoryVO passed in the intent and recomputes a total whenever price or count
 * changes. Picked images are uploaded first; only on success are their local and server paths
 * added to that same VO, and the grid adapter shows the result. The add button validates the four
 * text fields and posts them, with the VO and position, as a HashMap on the default EventBus, then
 * finishes. The VO instance is shared by the adapter, the upload callback and the posted map.
 */
package com.lanrorio.dialog;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.adapter.GridViewAddImgesAdpter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.ChooseMediaUtil;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.AccessoryVO;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class AccessoryDialog extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ib_add)
    ImageButton ib_add;
    @BindView(R.id.gw)
    GridView gw;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    /**
     * Index read from the "position" extra (0 if absent); it is only echoed back unchanged in the
     * posted map.
     */
    private int position;
    @BindView(R.id.tv_close)
    TextView tv_close;

    /**
     * Starts as an empty VO so the adapter has an object to show when no "accessoryVO" extra is
     * passed; replaced by the passed object otherwise.
     */
    private AccessoryVO accessoryVO = new AccessoryVO();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager; the close and add handlers end this screen through
        // AppManager.finishActivity() rather than finish().
        AppManager.getAppManager().addActivity(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_accessory;
    }

    @Override
    public void initView() {
        // Data is filled before listeners are attached, so the initial setText calls on price and
        // count do not fire the TextWatcher; the total shown at start comes from initData alone.
        initData();
        initListener();
    }

    public void initData() {
        // Without the extra, every text field stays empty, position stays 0 and the grid is built
        // on the default empty VO.
        if (getIntent().getSerializableExtra("accessoryVO") != null) {
            accessoryVO = (AccessoryVO) getIntent().getSerializableExtra("accessoryVO");
            position = getIntent().getIntExtra("position", 0);
            tv_name.setText(accessoryVO.getAccessoryname());
            tv_id.setText(accessoryVO.getAccessoryid());
            tv_price.setText(accessoryVO.getAccessoryprice());

            tv_number.setText(accessoryVO.getAccessorynum());

            // Both strings must parse as ints; a blank, decimal or non-numeric price or count
            // leaves the total empty. Example: price "12", count "3" shows "36元".
            try {
                tv_total.setText(Integer.parseInt(accessoryVO.getAccessoryprice()) *
                        Integer.parseInt(accessoryVO.getAccessorynum()) + "元");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(accessoryVO, this, 1);
        gw.setAdapter(gridViewAddImgesAdpter);
        gridViewAddImgesAdpter.notifyDataSetChanged();
    }

    public void initListener() {
        tv_number.addTextChangedListener(textWatcher);
        tv_price.addTextChangedListener(textWatcher);
        // Any cell opens the picture chooser; the lambda's position parameter shadows the field,
        // which stays unchanged. The picked images return through onActivityResult.
        gw.setOnItemClickListener((parent, view, position, id) -> {
            ChooseMediaUtil.choosePictureNoHandle(this, 1);
        });

        tv_close.setOnClickListener(view1 -> {
            AppManager.getAppManager().finishActivity();
        });

        ib_add.setOnClickListener(view -> {
            // Checks run in the order name, price, id, count; the first blank field shows a toast,
            // takes focus and stops the submit, so at most one message appears per tap.
            if (StringUtil.isBlank(tv_name.getText().toString())) {
                SDToast.showToast("配件名称不能为空！");
                tv_name.requestFocus();
                return;
            }

            if (StringUtil.isBlank(tv_price.getText().toString())) {
                SDToast.showToast("配件单价不能为空！");
                tv_price.requestFocus();
                return;
            }

            if (StringUtil.isBlank(tv_id.getText().toString())) {
                SDToast.showToast("配件编号不能为空！");
                tv_id.requestFocus();
                return;
            }

            if (StringUtil.isBlank(tv_number.getText().toString())) {
                SDToast.showToast("配件个数不能为空！");
                tv_number.requestFocus();
                return;
            }

            // Values go out as the raw text; price and count are not checked as numbers here, so
            // "1.5" is posted even though no total was shown for it.
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", tv_name.getText().toString());
            map.put("price", tv_price.getText().toString());
            map.put("id", tv_id.getText().toString());
            map.put("number", tv_number.getText().toString());
            map.put("accessoryVO", accessoryVO);
            map.put("position", position);
            EventBus.getDefault().post(map);
            AppManager.getAppManager().finishActivity();

        });

    }

    /**
     * One watcher serves both count and price, so a change to either recomputes the same product;
     * only afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Recalculates only when both fields have text; clearing either one leaves the last
            // total on screen.
            if (StringUtil.isNotBlank(tv_number.getText()) &&
                    StringUtil.isNotBlank(tv_price.getText())) {

                // Same int parsing as initData; partial or decimal input keeps the previous total.
                try {
                    tv_total.setText(Integer.parseInt(tv_number.getText().toString()) *
                            Integer.parseInt(tv_price.getText().toString()) + "元");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is treated as a picture selection whatever the requestCode; a cancelled
        // pick changes nothing.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Both lists are built from the same paths in the same order: one for display, one for
            // the upload.
            List<String> pathLocals = new ArrayList<>();
            List<File> files = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                pathLocals.add(localMedia.getPath());
                files.add(new File(localMedia.getPath()));
            }

            // Local paths are appended only after the upload succeeds, together with the server
            // paths.
            showProgressDialog("图片上传中...");
            HashMap<String, String> params11 = new HashMap<>();
            // The upload carries the stored user's mobile number as a form parameter.
            params11.put("mobile", UserModelDao.queryUserVO().getMobile());
            new AsyncTask<Void, String, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    try {
                        // Runs off the main thread; an IOException yields null, which
                        // onPostExecute reports as an upload failure.
                        return HttpPresenter.getInstance().uploadFile("apiUpload/batch/upload", params11, files);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    dissmissProgressDialog();
                    Gson gson = new Gson();
                    Result result = gson.fromJson(s, Result.class);
                    // upload failed or returned nothing
                    if (result == null || result.getData() == null) {
                        SDToast.showToast("图片上传失败！");
                        return;
                    }
                    // Local and server paths are appended together, only on success.
                    accessoryVO.getAccessorypic().addAll(pathLocals);
                    // The response data is cast unchecked to a collection of strings; its count
                    // need not match the number of local paths added.
                    accessoryVO.getAccessorypicServer().addAll((Collection<String>) result.getData());
                    // Refreshes the grid through the adapter overload that takes the VO.
                    gridViewAddImgesAdpter.notifyDataSetChanged(accessoryVO);
                }
            }.execute();

        }
        // super runs for every result, right after the upload is started rather than after it
        // finishes.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
