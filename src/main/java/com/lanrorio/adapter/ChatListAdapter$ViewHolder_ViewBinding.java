/*
 * Finds the two chat text views by id in the row view and stores them in the holder's fields.
 * unbind sets both fields and the holder reference back to null.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class ChatListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.ViewHolder target;

  public ChatListAdapter$ViewHolder_ViewBinding(ChatListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.mTvKefuContent = Utils.findRequiredViewAsType(source, R.id.tvKefuContent, "field 'mTvKefuContent'", TextView.class);
    target.mTvMemberContent = Utils.findRequiredViewAsType(source, R.id.tvMemberContent, "field 'mTvMemberContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKefuContent = null;
    target.mTvMemberContent = null;
  }
}
