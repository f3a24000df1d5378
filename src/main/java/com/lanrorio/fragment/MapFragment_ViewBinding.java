/*
 * Looks up each view of MapFragment's layout by id and stores it in the matching field of the
 * fragment, then clears every one of those fields on unbind. The constructor does all the lookups
 * at once against the given root view, so the fragment's fields can be used as soon as it returns.
 * unbind drops those references and also the binding's own hold on the fragment. A binding can be
 * unbound only once and does not bind again, so a new layout needs a new instance.
 */
package com.lanrorio.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.DragFloatActionView;
import com.lanrorio.view.TextViewSwitcher;
import com.lanrorio.view.barrageview.BarrageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * second call.
   */
  private MapFragment target;

  /**
   * source must be the inflated root that contains every id below. Each lookup is required, so one
   * missing id or a view of another class stops construction with an exception whose message
   * carries the quoted field description.
   */
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.rl_by_accept = Utils.findRequiredViewAsType(source, R.id.rl_by_accept, "field 'rl_by_accept'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.main_share = Utils.findRequiredViewAsType(source, R.id.main_share, "field 'main_share'", ImageView.class);
    target.school_button = Utils.findRequiredViewAsType(source, R.id.school_button, "field 'school_button'", RadioButton.class);
    target.shop_button = Utils.findRequiredViewAsType(source, R.id.shop_button, "field 'shop_button'", RadioButton.class);
    target.bank_button = Utils.findRequiredViewAsType(source, R.id.bank_button, "field 'bank_button'", RadioButton.class);
    target.market_button = Utils.findRequiredViewAsType(source, R.id.market_button, "field 'market_button'", RadioButton.class);
    target.rollingText = Utils.findRequiredViewAsType(source, R.id.rolltext, "field 'rollingText'", TextViewSwitcher.class);
    target.iv_grabbing_order = Utils.findRequiredViewAsType(source, R.id.iv_grabbing_order, "field 'iv_grabbing_order'", Button.class);
    target.iv_grabbing_money = Utils.findRequiredViewAsType(source, R.id.iv_grabbing_money, "field 'iv_grabbing_money'", Button.class);
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageview, "field 'barrageView'", BarrageView.class);
    // The view behind rl_video is cast to DragFloatActionView and the one behind txv to
    // TXCloudVideoView, so those ids must name views of these classes or their subclasses.
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", DragFloatActionView.class);
    target.ll_news = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'll_news'", RelativeLayout.class);
    target.txCloudVideoView = Utils.findRequiredViewAsType(source, R.id.txv, "field 'txCloudVideoView'", TXCloudVideoView.class);
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    target.rv_sp = Utils.findRequiredViewAsType(source, R.id.rv_sp, "field 'rv_sp'", RecyclerView.class);
    target.tv__time = Utils.findRequiredViewAsType(source, R.id.tv__time, "field 'tv__time'", TextView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", Button.class);
    target.iv_accept = Utils.findRequiredViewAsType(source, R.id.iv_accept, "field 'iv_accept'", Button.class);
    target.iv_production = Utils.findRequiredViewAsType(source, R.id.iv_production, "field 'iv_production'", ImageView.class);
    target.tv_production = Utils.findRequiredViewAsType(source, R.id.tv_production, "field 'tv_production'", TextView.class);
    target.tv_sku1 = Utils.findRequiredViewAsType(source, R.id.tv_sku1, "field 'tv_sku1'", TextView.class);
    target.tv_sku2 = Utils.findRequiredViewAsType(source, R.id.tv_sku2, "field 'tv_sku2'", TextView.class);
    target.tv_sku3 = Utils.findRequiredViewAsType(source, R.id.tv_sku3, "field 'tv_sku3'", TextView.class);
    target.tv_sku4 = Utils.findRequiredViewAsType(source, R.id.tv_sku4, "field 'tv_sku4'", TextView.class);
    target.tv_sku5 = Utils.findRequiredViewAsType(source, R.id.tv_sku5, "field 'tv_sku5'", TextView.class);
    target.by_price = Utils.findRequiredViewAsType(source, R.id.by_price, "field 'by_price'", TextView.class);
    target.by_marketprice = Utils.findRequiredViewAsType(source, R.id.by_marketprice, "field 'by_marketprice'", TextView.class);
    target.sheetView = Utils.findRequiredViewAsType(source, R.id.sheetView, "field 'sheetView'", LinearLayout.class);
    // Only flutterView is fetched without a type check, as a plain View, so any view class at that
    // id is accepted.
    target.flutterView = Utils.findRequiredView(source, R.id.flutterView, "field 'flutterView'");
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.textInfo, "field 'textInfo'", TextViewSwitcher.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    target.bthLocation = Utils.findRequiredViewAsType(source, R.id.bthLocation, "field 'bthLocation'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second call finds null and throws instead of clearing again.
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping the old views alive; after this the
    // fragment must not touch these fields until a new binding fills them.
    target.rl_by_accept = null;
    target.et_search = null;
    target.main_share = null;
    target.school_button = null;
    target.shop_button = null;
    target.bank_button = null;
    target.market_button = null;
    target.rollingText = null;
    target.iv_grabbing_order = null;
    target.iv_grabbing_money = null;
    target.barrageView = null;
    target.rl_video = null;
    target.ll_news = null;
    target.txCloudVideoView = null;
    target.mIvLocation = null;
    target.rv_sp = null;
    target.tv__time = null;
    target.iv_cancel = null;
    target.iv_accept = null;
    target.iv_production = null;
    target.tv_production = null;
    target.tv_sku1 = null;
    target.tv_sku2 = null;
    target.tv_sku3 = null;
    target.tv_sku4 = null;
    target.tv_sku5 = null;
    target.by_price = null;
    target.by_marketprice = null;
    target.sheetView = null;
    target.flutterView = null;
    target.textInfo = null;
    target.ivTag = null;
    target.bthLocation = null;
  }
}
