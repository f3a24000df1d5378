/*
 * Wires MapDriverFragment's view fields to views found by id under a given root view, and routes
 * clicks on four buttons to the fragment's onViewClicked; unbind reverses all of it. The
 * constructor does every lookup at once, so the root must contain every listed id with a matching
 * class, or construction stops with an exception partway, leaving earlier fields already set on
 * the fragment. The four clickable views are kept in this object's own fields so unbind can detach
 * their listeners, and a binding can be unbound exactly once.
 */
package com.lanrorio.zdw.module.driver_main;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.TextViewSwitcher;

public class MapDriverFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MapDriverFragment target;
    /**
     * Kept so unbind can remove the click listener on the bthVague view; the next three fields do
     * the same for bthAccurate, bthPrecise and bthCancel.
     */
    private View view7f090148;
    private View view7f09011e;
    private View view7f090139;
    private View view7f090122;

    /**
     * target is final because the click listeners created below capture it and call back into it.
     */
    public MapDriverFragment_ViewBinding(final MapDriverFragment target, View source) {
        this.target = target;

        // Field names need not match layout ids: tabView comes from R.id.recyclerView, and
        // tvMoney, textViewType and textTime below also come from differently named ids, so
        // renaming either side means editing the matching line here. The quoted string appears
        // only in the error message when the id is missing or the view has the wrong class.
        target.tabView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'tabView'", RecyclerView.class);
        // Views bound with findRequiredView and no class are stored as plain View, so only a
        // missing id can fail here, not a type mismatch.
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
        target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'typeRecyclerView'", RecyclerView.class);
        target.shopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopRecyclerView, "field 'shopRecyclerView'", RecyclerView.class);
        target.textInfo = Utils.findRequiredViewAsType(source, R.id.textInfo, "field 'textInfo'", TextViewSwitcher.class);
        // The view is looked up once as View and then cast, so the same object both fills the
        // Button field and receives the listener.
        View view = Utils.findRequiredView(source, R.id.bthVague, "field 'bthVague' and method 'onViewClicked'");
        target.bthVague = Utils.castView(view, R.id.bthVague, "field 'bthVague'", Button.class);
        this.view7f090148 = view;
        // Butter Knife's debouncing listener drops clicks that arrive before the previous click's
        // re-enable has run on the main thread, so a fast double tap reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // onViewClicked receives the clicked view, which is how one handler on the
                // fragment serves all four buttons.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bthAccurate, "field 'bthAccurate' and method 'onViewClicked'");
        target.bthAccurate = Utils.castView(view, R.id.bthAccurate, "field 'bthAccurate'", Button.class);
        this.view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.homeJyBg = Utils.findRequiredViewAsType(source, R.id.homeJyBg, "field 'homeJyBg'", LinearLayout.class);
        target.flutterView = Utils.findRequiredView(source, R.id.flutterView, "field 'flutterView'");
        target.paymentView = Utils.findRequiredView(source, R.id.paymentView, "field 'paymentView'");
        target.jzView = Utils.findRequiredView(source, R.id.jzView, "field 'jzView'");
        view = Utils.findRequiredView(source, R.id.bthPrecise, "field 'bthPrecise' and method 'onViewClicked'");
        target.bthPrecise = Utils.castView(view, R.id.bthPrecise, "field 'bthPrecise'", Button.class);
        this.view7f090139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvRoadMoney, "field 'tvMoney'", TextView.class);
        target.textRemind = Utils.findRequiredViewAsType(source, R.id.textRemind, "field 'textRemind'", TextView.class);
        target.newsView = Utils.findRequiredView(source, R.id.newsView, "field 'newsView'");
        target.bthLocation = Utils.findRequiredView(source, R.id.bthLocation, "field 'bthLocation'");
        target.homeRescueView = Utils.findRequiredView(source, R.id.homeRescueView, "field 'homeRescueView'");
        target.homeMaintainView = Utils.findRequiredView(source, R.id.homeMaintainView, "field 'homeMaintainView'");
        // iv_by is bound as a Button, so the layout element with that id must be a Button or a
        // subclass, or the cast fails.
        target.iv_by = Utils.findRequiredViewAsType(source, R.id.iv_by, "field 'iv_by'", Button.class);
        target.addVehicleType = Utils.findRequiredView(source, R.id.addVehicleType, "field 'addVehicleType'");
        target.vehicleShow = Utils.findRequiredView(source, R.id.vehicleShow, "field 'vehicleShow'");
        target.ivTruckTypeShow = Utils.findRequiredViewAsType(source, R.id.ivTruckTypeShow, "field 'ivTruckTypeShow'", ImageView.class);
        target.tvTruckShow = Utils.findRequiredViewAsType(source, R.id.tvTruckShow, "field 'tvTruckShow'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.nestedScrollView1 = Utils.findRequiredViewAsType(source, R.id.nestedScrollView1, "field 'nestedScrollView1'", NestedScrollView.class);
        target.tvTruckDespShow = Utils.findRequiredViewAsType(source, R.id.tvTruckDespShow, "field 'tvTruckDespShow'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.listContentView = Utils.findRequiredView(source, R.id.listContentView, "field 'listContentView'");
        target.shopEmptyView = Utils.findRequiredView(source, R.id.shopEmptyView, "field 'shopEmptyView'");
        target.shopLoadView = Utils.findRequiredView(source, R.id.shopLoadView, "field 'shopLoadView'");
        target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
        target.textViewType = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textViewType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bthCancel, "field 'bthCancel' and method 'onViewClicked'");
        target.bthCancel = Utils.castView(view, R.id.bthCancel, "field 'bthCancel'", Button.class);
        this.view7f090122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
        target.ivTips1 = Utils.findRequiredViewAsType(source, R.id.ivTips1, "field 'ivTips1'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textTime'", TextView.class);
        target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the null check and the field clearing act on the same
        // instance.
        MapDriverFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before anything else makes any later unbind call hit the exception
            // above.
            this.target = null;
            // Every field set in the constructor is nulled here so the fragment holds no view
            // references after unbinding; a field added to the constructor needs a line here too.
            target.tabView = null;
            target.contentView = null;
            target.typeRecyclerView = null;
            target.shopRecyclerView = null;
            target.textInfo = null;
            target.bthVague = null;
            target.bthAccurate = null;
            target.homeJyBg = null;
            target.flutterView = null;
            target.paymentView = null;
            target.jzView = null;
            target.bthPrecise = null;
            target.tvMoney = null;
            target.textRemind = null;
            target.newsView = null;
            target.bthLocation = null;
            target.homeRescueView = null;
            target.homeMaintainView = null;
            target.iv_by = null;
            target.addVehicleType = null;
            target.vehicleShow = null;
            target.ivTruckTypeShow = null;
            target.tvTruckShow = null;
            target.nestedScrollView = null;
            target.nestedScrollView1 = null;
            target.tvTruckDespShow = null;
            target.tvNotice = null;
            target.listContentView = null;
            target.shopEmptyView = null;
            target.shopLoadView = null;
            target.loadView = null;
            target.textViewType = null;
            target.bthCancel = null;
            target.ivTips = null;
            target.ivTips1 = null;
            target.ivShare = null;
            target.textTime = null;
            target.imageView9 = null;
            // Each listener captures the fragment, so removing it stops these views from keeping
            // the fragment reachable; the four fields are set here because the constructor either
            // assigned them all or threw.
            this.view7f090148.setOnClickListener(null);
            this.view7f090148 = null;
            this.view7f09011e.setOnClickListener(null);
            this.view7f09011e = null;
            this.view7f090139.setOnClickListener(null);
            this.view7f090139 = null;
            this.view7f090122.setOnClickListener(null);
            this.view7f090122 = null;
        }
    }
}
