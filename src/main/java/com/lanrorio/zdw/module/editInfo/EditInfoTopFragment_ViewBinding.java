/*
 * Connects EditInfoTopFragment to its inflated layout: iv_head is looked up, cast into mIvHead,
 * and its clicks are sent to onViewClicked through a debouncing listener. unbind clears the field
 * and the listener, and it may be called only once.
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

public class EditInfoTopFragment_ViewBinding implements Unbinder {
  private EditInfoTopFragment target;

  /**
   * The view is kept so that unbind can remove its listener after the fragment's field has been
   * cleared.
   */
  private View ivHeadView;

  @UiThread
  public EditInfoTopFragment_ViewBinding(final EditInfoTopFragment target, View source) {
    this.target = target;

    View view;
    // If iv_head is missing from the layout, this call throws an exception carrying the given
    // description.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    ivHeadView = view;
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
    EditInfoTopFragment target = this.target;
    // The first call clears target, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;

    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
  }
}
