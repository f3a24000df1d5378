/*
 * Lists file thumbnails by joining each FileInfoEntity's url to a fixed remote host prefix and
 * loading it with Glide into a round image view. ic_placeholder shows while loading and on error.
 * ButterKnife fills the holder's view field when the holder is built.
 */
package com.lanrorio.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.FileInfoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class FileKTListAdapter extends BaseQuickAdapter<FileInfoEntity, FileKTListAdapter.ViewHolder> {

  public FileKTListAdapter() {
    super(R.layout.item_scene_file_view);
  }

  @Override
  protected void convert(ViewHolder helper, FileInfoEntity item) {
    // load at the image's original size
    int width = Integer.MIN_VALUE;
    // Integer.MIN_VALUE matches Glide's Target.SIZE_ORIGINAL, applied to both sides.
    int height = Integer.MIN_VALUE;

    RequestOptions options = new RequestOptions()
        .override(width, height)
        .error(R.drawable.ic_placeholder)
        .placeholder(R.drawable.ic_placeholder);

    Glide.with(mContext).load("http://oss-files.example/" + item.getUrl()).apply(options).into(helper.imageView);
  }


  /**
   * bind() runs in the constructor, so imageView is set before convert uses it.
   */
  public class ViewHolder extends BaseViewHolder {

    @BindView(R.id.imageView)
    RoundImageView imageView;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
