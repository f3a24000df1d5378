/*
 * Hosts LiveMainFragment in a container below a toolbar whose back icon closes the screen. It
 * extends FragmentActivity directly, so onCreate sets the status bar and the layout, then builds
 * the views. Results with REQUEST_CODE_FACTORY_PIC are dropped. A result with request code 340 and
 * result code 341 opens XRPublishVideoActivity with the returned video path.
 */
package com.lanrorio.sucore.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.lanrorio.R
import com.lanrorio.fragment.LiveMainFragment
import com.belderex.xianrou.activity.XRPublishVideoActivity
import com.gyf.immersionbar.ImmersionBar

class NewVideoActivity : FragmentActivity() {

    private lateinit var mToolbar: Toolbar
    private lateinit var mContainer: FrameLayout
    var REQUEST_CODE_FACTORY_PIC = 8001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fitting system windows with a white bar and dark icons keeps content below a readable
        // status bar.
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.white).statusBarDarkFont(true).init()

        setContentView(R.layout.new_video_activity)
        initView()
    }

    private fun initView() {
        mToolbar = findViewById(R.id.toolbar)
        mContainer = findViewById(R.id.fl_main_content)

        // This runs on every onCreate, so after recreation a restored fragment is replaced by a
        // new instance; commitAllowingStateLoss does not throw if state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_main_content, LiveMainFragment.newInstance()).commitAllowingStateLoss()

        initToolBar()
    }

    private fun initToolBar() {
        mToolbar.setTitle("维修生活")//设置主标题
        mToolbar.setNavigationIcon(R.mipmap.icon_back3)//设置导航栏图标
        mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })//设置导航栏图标的点击事件
    }


    /**
     * The toolbar's own listener handles its back icon; this covers a home item that arrives
     * through the options menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning here skips super.onActivityResult for this request code.
        if (requestCode == REQUEST_CODE_FACTORY_PIC) {
            return
        }
        // A recorded video came back: open the publish page with its path
        if (requestCode == 340 && resultCode == 341) {

            val intent = Intent(this, XRPublishVideoActivity::class.java)
            // The path is read from the "video_path" extra and passed on under "EXTRA_VIDEO_URL".
            intent.putExtra("EXTRA_VIDEO_URL", data!!.getStringExtra("video_path"))
            startActivity(intent)

        }
        // Every result except the dropped request code reaches super, including the 340/341 case
        // after the publish page is started.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
