/*
 * Attaches a TabAdapter.ViewHolder's icon, its two title views and its container view to views
 * found under the row's root, and releases them on unbind. unbind clears the stored holder before
 * nulling its fields, so calling it twice throws IllegalStateException.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class TabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TabAdapter.ViewHolder target;

  /**
   * A missing id or a view of another class makes the matching lookup throw, so the row layout
   * must contain all four ids.
   */
  public TabAdapter$ViewHolder_ViewBinding(TabAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivTabIcon = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon, "field 'ivTabIcon'", ImageView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", LinearLayout.class);
    target.tvTabTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_title1, "field 'tvTabTitle1'", TextView.class);
  }

  @Override
  public void unbind() {
    TabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTabIcon = null;
    target.tvTabTitle = null;
    target.tabView = null;
    target.tvTabTitle1 = null;
  }
}
