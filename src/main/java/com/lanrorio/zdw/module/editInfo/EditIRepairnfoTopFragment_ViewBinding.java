/*
 * Connects EditIRepairnfoTopFragment to its inflated layout and later disconnects it. The
 * constructor looks up iv_head, rvView and imageView3, stores iv_head and rvView in the fragment's
 * fields, and sends clicks on iv_head and imageView3 to onViewClicked. unbind reverses all of this
 * and may be called only once.
 */
package com.lanrorio.zdw.module.editInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class EditIRepairnfoTopFragment_ViewBinding implements Unbinder {
  private EditIRepairnfoTopFragment target;

  /**
   * These views are kept so that unbind can remove their click listeners after the fragment's
   * fields have been cleared.
   */
  private View ivHeadView;
  private View imageView3;

  @UiThread
  public EditIRepairnfoTopFragment_ViewBinding(final EditIRepairnfoTopFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception carrying this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvView = Utils.findRequiredView(source, R.id.rvView, "field 'rvView'");
    // imageView3 is not stored in the fragment; it is looked up only so that its clicks can be
    // sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.imageView3, "method 'onViewClicked'");
    imageView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIRepairnfoTopFragment target = this.target;
    // The first call clears target, so a second call to unbind throws here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.rvView = null;

    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    imageView3.setOnClickListener(null);
    imageView3 = null;
  }
}
