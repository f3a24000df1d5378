/*
 * Looks up each view that MyCommentAdapter.HolderView declares in a comment row and stores it in
 * the holder's package-private fields, then clears them again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by its name and builds it with the holder and the row
 * view. After that, convert reads the filled fields. Keeping one row view per holder means each
 * instance fills and clears exactly one holder.
 */
package com.lanrorio.adapter;

import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.StarBar;

import org.raphets.roundimageview.RoundImageView;

public class MyCommentAdapter$HolderView_ViewBinding implements Unbinder {
    private MyCommentAdapter.HolderView target;

    /**
     * Each lookup needs the id to be present in the row layout with a matching view type;
     * otherwise it throws an exception whose message names the field, so a changed layout fails
     * when the holder is built, not later in convert.
     */
    public MyCommentAdapter$HolderView_ViewBinding(MyCommentAdapter.HolderView target, View source) {
        this.target = target;

        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", RoundImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
        target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", RoundImageView.class);
        target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", RoundImageView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    }

    @Override
    public void unbind() {
       // Reading the target into a local and nulling the field first makes a second unbind throw
       // instead of silently clearing an already released holder.
       MyCommentAdapter.HolderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the holder's references to the row views so they can be
        // released with the row.
        target.ivPhoto = null;
        target.tvNickname = null;
        target.tvTime = null;
        target.starBar = null;
        target.tvEvaluate = null;
        target.imageView5 = null;
        target.imageView6 = null;
        target.group = null;
    }
}
