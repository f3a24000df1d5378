/*
 * Looks up the five views of a second-hand tool row holder by id, stores them in the holder's
 * fields and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class SecondToolsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondToolsListAdapter.ViewHolder target;

  public SecondToolsListAdapter$ViewHolder_ViewBinding(SecondToolsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, and names the
    // field in the error message.
    target.tvToolsName = Utils.findRequiredViewAsType(source, R.id.tvToolsName, "field 'tvToolsName'", TextView.class);
    target.tvToolsBrand = Utils.findRequiredViewAsType(source, R.id.tvToolsBrand, "field 'tvToolsBrand'", TextView.class);
    target.tvToolsAge = Utils.findRequiredViewAsType(source, R.id.tvToolsAge, "field 'tvToolsAge'", TextView.class);
    target.tvToolsPrice = Utils.findRequiredViewAsType(source, R.id.tvToolsPrice, "field 'tvToolsPrice'", TextView.class);
    // The field imgTools is found under the id ivToolsImg; the quoted text is the field name and
    // appears only in the error message.
    target.imgTools = Utils.findRequiredViewAsType(source, R.id.ivToolsImg, "field 'imgTools'", ImageView.class);
  }

  @Override
  public void unbind() {
    SecondToolsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what makes any later unbind call find null and throw.
    this.target = null;

    target.tvToolsName = null;
    target.tvToolsBrand = null;
    target.tvToolsAge = null;
    target.tvToolsPrice = null;
    target.imgTools = null;
  }
}
