/*
 * Finds the views of an inflated layout and stores them in fields of a RepairHomePageFragment,
 * then later clears those fields. The constructor takes the fragment and the root view, resolves
 * each resource id inside that root and assigns the typed result straight into the fragment's
 * fields. unbind sets the same fields back to null and drops this object's reference to the
 * fragment. Calls must run in order: construct once, then unbind at most once, because a second
 * unbind throws. The direct field writes only compile if those fields are accessible from this
 * package.
 */
package com.lanrorio.zdw.module.homePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.StarBar;

import org.raphets.roundimageview.RoundImageView;

public class RepairHomePageFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. After unbind it is null, and that null is how a
     * repeated unbind is detected.
     */
    private RepairHomePageFragment target;

    /**
     * source must be the root that contains every id listed below. Each required lookup fails with
     * an exception if the id is missing or the view has another class, and the quoted field text
     * appears in that error. Fields assigned before such a failure keep their values, so the
     * fragment is left partly bound.
     */
    public RepairHomePageFragment_ViewBinding(RepairHomePageFragment target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
        target.iv_no_video = Utils.findRequiredViewAsType(source, R.id.iv_no_video, "field 'iv_no_video'", ImageView.class);
        target.iv_camera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
        target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
        target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
        // The rb_ fields are bound as TextView, so the layout views with these ids must be
        // TextView or a subclass of it.
        target.rb_tel_num = Utils.findRequiredViewAsType(source, R.id.rb_tel_num, "field 'rb_tel_num'", TextView.class);
        target.rb_driver_num = Utils.findRequiredViewAsType(source, R.id.rb_driver_num, "field 'rb_driver_num'", TextView.class);
        target.rb_repair_num = Utils.findRequiredViewAsType(source, R.id.rb_repair_num, "field 'rb_repair_num'", TextView.class);
        target.rb_maintain_num = Utils.findRequiredViewAsType(source, R.id.rb_maintain_num, "field 'rb_maintain_num'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.rl_by_bt = Utils.findRequiredViewAsType(source, R.id.rl_by_bt, "field 'rl_by_bt'", RelativeLayout.class);
        target.ll_shop_center = Utils.findRequiredViewAsType(source, R.id.ll_shop_center, "field 'll_shop_center'", LinearLayout.class);
        target.ll_live_center = Utils.findRequiredViewAsType(source, R.id.ll_live_center, "field 'll_live_center'", LinearLayout.class);
        target.ll_fav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'll_fav'", LinearLayout.class);
        target.ll_tel_400 = Utils.findRequiredViewAsType(source, R.id.ll_tel_400, "field 'll_tel_400'", LinearLayout.class);
        target.ll_camera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
        target.ll_comment_center = Utils.findRequiredViewAsType(source, R.id.ll_comment_center, "field 'll_comment_center'", LinearLayout.class);
        target.ll_my_shop = Utils.findRequiredViewAsType(source, R.id.ll_my_shop, "field 'll_my_shop'", LinearLayout.class);
        target.ll_my_setting = Utils.findRequiredViewAsType(source, R.id.ll_my_setting, "field 'll_my_setting'", LinearLayout.class);
        // findRequiredView takes no class, so followFansView accepts any view type and is stored
        // as a plain View.
        target.followFansView = Utils.findRequiredView(source, R.id.followFansView, "field 'followFansView'");

        target.lvVague = Utils.findRequiredViewAsType(source, R.id.lvVague, "field 'lvVague'", LinearLayout.class);
        target.lvAccurate = Utils.findRequiredViewAsType(source, R.id.lvAccurate, "field 'lvAccurate'", LinearLayout.class);
        target.lvMaintain = Utils.findRequiredViewAsType(source, R.id.lvMaintain, "field 'lvMaintain'", LinearLayout.class);
        target.lvAccident = Utils.findRequiredViewAsType(source, R.id.lvAccident, "field 'lvAccident'", LinearLayout.class);
        target.lvSanBao = Utils.findRequiredViewAsType(source, R.id.lvSanBao, "field 'lvSanBao'", LinearLayout.class);
        target.imLevel = Utils.findRequiredViewAsType(source, R.id.imLevel, "field 'imLevel'", ImageView.class);
        // pingView is bound the same way as followFansView, with no type check, so the fragment
        // sees it only as a View.
        target.pingView = Utils.findRequiredView(source, R.id.pingView, "field 'pingView'");
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is nulled, so the lines below can still
        // reach the fragment.
        RepairHomePageFragment target = this.target;
        // If target is already null, unbind has run before, and this call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here so the fragment keeps no view
        // references after unbind. If a binding is added above without a matching line here, that
        // view stays referenced.
        target.tv_name = null;
        target.iv_head = null;
        target.iv_no_video = null;
        target.iv_camera = null;
        target.tv_alert = null;
        target.ll_setting = null;
        target.tv_fans = null;
        target.tv_follow = null;
        target.tv_income = null;
        target.rb_tel_num = null;
        target.rb_driver_num = null;
        target.rb_repair_num = null;
        target.rb_maintain_num = null;
        target.starBar = null;
        target.rl_by_bt = null;
        target.ll_shop_center = null;
        target.ll_live_center = null;
        target.ll_fav = null;
        target.ll_tel_400 = null;
        target.ll_camera = null;
        target.ll_comment_center = null;
        target.ll_my_shop = null;
        target.ll_my_setting = null;
        target.followFansView = null;

        // These seven fields mirror the second group in the constructor and must stay in step with
        // it.
        target.lvVague = null;
        target.lvAccurate = null;
        target.lvMaintain = null;
        target.lvAccident = null;
        target.lvSanBao = null;
        target.imLevel = null;
        target.pingView = null;
    }
}
