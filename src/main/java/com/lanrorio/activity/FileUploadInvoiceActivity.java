/*
 * Reuses the pick, upload and submit flow of FileUploadingActivity under its own title. The file
 * paths go to the receipt endpoint, and the order-completion endpoint is called next.
 */
package com.lanrorio.activity;

import com.lanrorio.presenter.http.Basics;

/**
 * The repair station uploads the receipts of a repaired accident order (extra orderId) and
 * completes it.
 */
public class FileUploadInvoiceActivity extends FileUploadingActivity {

    @Override
    protected String title() {
        return "上传发票";
    }

    @Override
    protected String uploadPath() {
        return Basics.SG_UPLOADING_RECEIPT;
    }

    @Override
    protected String applyPath() {
        return Basics.SG_COMPLETE_ORDER;
    }
}
