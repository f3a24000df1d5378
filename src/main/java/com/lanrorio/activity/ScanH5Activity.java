/*
 * A QR scan screen that opens the decoded text in a web view page and then closes itself. init
 * reads an int flag from the intent and switches the screen to its own title-bar layout. A
 * successful scan calls onSuccessScanning, which passes the text to IntentUtils and finishes.
 */
package com.lanrorio.activity;

import com.lanrorio.R;
import com.lanrorio.utils.IntentUtils;
import com.fanwe.zxing.CaptureActivity;
import com.google.zxing.Result;

import top.ralmelio.ui.activity.MyCaptureActivity;

public class ScanH5Activity extends CaptureActivity {
    /**
     * Intent key for an int flag. initIntentData reads it with a default of 1 when the extra is
     * absent.
     */
    public static final String EXTRA_IS_FINISH_ACTIVITY = "extra_is_finish_activity";

    /**
     * 扫描成功结果字符串
     */
    public static final String EXTRA_RESULT_SUCCESS_STRING = "extra_result_success_string";
    /**
     * 扫描成功结果码
     */
    public static final int RESULT_CODE_SCAN_SUCCESS = 10;

    private boolean mIsStartByAdvs = false;


    /**
     * 是否结束activity
     */
    private int mFinishActivityWhenScanFinish = 1;
    private MyCaptureActivity.ScanQrCodeListener listener;

    @Override
    protected void init() {
        // The intent flag is read before the layout is set.
        initIntentData();
        //使用自己的布局
        setLayoutId(R.layout.include_title_qrcode);
    }

    private void initIntentData() {
        mFinishActivityWhenScanFinish = getIntent().getIntExtra(ScanH5Activity.EXTRA_IS_FINISH_ACTIVITY, 1);
    }

    @Override
    protected void onSuccessScanning(Result rawResult) {
        // The raw decoded text is passed as the page address, and the scanner finishes right
        // after.
        IntentUtils.startWebviewActivity(this, rawResult.getText());
        finish();
    }
}
