/*
 * Lets the user enter or edit a work-hour item's name and price, and hands the result back through
 * EventBus. When it is launched with a serialized item under "manworkVO", initData fills both
 * fields from that item and keeps the "position" extra. The add button checks that both fields are
 * non-blank, posts a map of name, price and position, then closes the screen. Closing with the
 * other button posts nothing.
 */
package com.lanrorio.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.ManWorkVO;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 工时对话框
 */
public class ManWorkDialog extends BaseActivity {

    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_price)
    EditText tv_price;
    @BindView(R.id.ib_add)
    ImageButton ib_add;
    /**
     * Set only when the launching intent carries an item, otherwise it stays null; it is read only
     * inside initData.
     */
    private ManWorkVO manWorkVO;
    /**
     * Sent back so the receiver knows which row was edited; it stays 0 when no item was passed in,
     * and getIntExtra also gives 0 when the extra is missing.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void initView() {
        initData();
        initListener();
    }

    public void initData() {
        if (getIntent().getSerializableExtra("manworkVO") != null) {
            manWorkVO = (ManWorkVO) getIntent().getSerializableExtra("manworkVO");
            position = getIntent().getIntExtra("position", 0);
            tv_name.setText(manWorkVO.getManhourname());
            tv_price.setText(manWorkVO.getManhourprice());
        }
    }

    public void initListener() {
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });

        ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so only the first empty field gets the toast and the
                // focus, and nothing is posted until both pass.
                if (StringUtil.isBlank(tv_name.getText().toString())) {
                    SDToast.showToast("工时项目不能为空！");
                    tv_name.requestFocus();
                    return;
                }

                if (StringUtil.isBlank(tv_price.getText().toString())) {
                    SDToast.showToast("工时价格不能为空！");
                    tv_price.requestFocus();
                    return;
                }
                // Subscribers must read the keys "name", "price" and "position"; the price is
                // posted as the raw text, not as a number.
                Map<String, Object> map = new HashMap<>();
                map.put("name", tv_name.getText().toString());
                map.put("price", tv_price.getText().toString());
                map.put("position", position);
                EventBus.getDefault().post(map);
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_man_work;
    }
}
