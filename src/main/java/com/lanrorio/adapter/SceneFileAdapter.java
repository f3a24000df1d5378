/*
 * Shows each file name as an image loaded from the file host's base URL plus that name into the
 * row's rounded image view. The same placeholder appears while the image loads and if the load
 * fails.
 */
package com.lanrorio.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class SceneFileAdapter extends BaseQuickAdapter<String, SceneFileAdapter.ViewHolder> {

    public SceneFileAdapter() {
        super(R.layout.item_scene_file_view);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        // SIZE_ORIGINAL on both axes makes Glide load the image at its full source size and not
        // scale it down to the view's size.
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

                .error(R.drawable.ic_placeholder)     //错误的时候显示的占位图片
                .placeholder(R.drawable.ic_placeholder);


        // The name is appended to the base URL unchanged, so an item "x.jpg" loads from the base
        // followed by "x.jpg".
        Glide.with(mContext).load("http://files.example/" + item).apply(options).into(helper.imageView);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView)
        RoundImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
