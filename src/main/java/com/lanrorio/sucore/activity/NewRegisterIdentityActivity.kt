/*
 * Asks the user to pick an identity before registering: each of two rows stores a value under
 * "SELECT_IDENTITY" through SPUtils, then opens a registration screen. The driver row stores "0"
 * and opens RegisterActivity, and the maintenance row stores "1" and opens
 * NewMaintenanceRegisterActivity.
 */
package com.lanrorio.sucore.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.lanrorio.R
import com.lanrorio.activity.login.RegisterActivity
import com.lanrorio.base.BaseActivity
import com.lanrorio.utils.SPUtils
import com.gyf.immersionbar.ImmersionBar

class NewRegisterIdentityActivity : BaseActivity() {

    private lateinit var mDriverRelativeLayout: RelativeLayout
    private lateinit var mMaintenanceRelativeLayout: RelativeLayout

    override fun initView() {
        // A transparent status bar without fitting system windows lets the layout draw under the
        // status bar.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).init()

        mDriverRelativeLayout = findViewById(R.id.rlDriver)
        mMaintenanceRelativeLayout = findViewById(R.id.rlMaintenance)
        initListener()
    }

    private fun initListener() {
        // The screen is not finished, so going back returns here, and a later click overwrites the
        // stored value.
        mDriverRelativeLayout.setOnClickListener {
            SPUtils.putString(mContext, "SELECT_IDENTITY", "0");
            startActivity(Intent(mContext, RegisterActivity::class.java));
        }
        mMaintenanceRelativeLayout.setOnClickListener {
            SPUtils.putString(this, "SELECT_IDENTITY", "1");
            startActivity(Intent(mContext, NewMaintenanceRegisterActivity::class.java));
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.new_register_identity_activity
    }
}
