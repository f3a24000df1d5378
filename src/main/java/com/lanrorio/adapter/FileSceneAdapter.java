/*
 * Renders FileListScene groups: each row is labelled by type and holds a grid of its child
 * FileListScene entries in a new ShowImageSceneAdapter. Tapping a child of type "2" plays it in
 * TCVideoPlayActivity. Tapping any other child opens the ImageWatcherHelper over the whole group,
 * with each entry's path joined to a fixed remote host prefix. This adapter offers no remove
 * action.
 */
package com.lanrorio.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.activity.TCVideoPlayActivity;
import com.lanrorio.model.FileListScene;
import com.lanrorio.utils.IntentUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

public class FileSceneAdapter extends BaseQuickAdapter<FileListScene, FileSceneAdapter.ViewHolder> {

  private ImageWatcherHelper with;
  /**
   * Shared URI buffer, cleared and refilled by getDataList on each image tap.
   */
  List<Uri> list = new ArrayList<>();

  /**
   * Only the viewer is kept; the edit flag is not stored.
   */
  public FileSceneAdapter(ImageWatcherHelper with, boolean isEdit) {
    super(R.layout.item_file_list_view);
    this.with = with;
  }

  @Override
  protected void convert(ViewHolder helper, FileListScene item) {
    int pos;
    if ("1".equals(item.getType())) {
      helper.tvType.setText("· 图片");
      // Three grid columns for picture groups, two for video groups.
      pos = 3;
    } else {
      helper.tvType.setText("· 视频");
      pos = 2;
    }
    final ShowImageSceneAdapter adapter = new ShowImageSceneAdapter();
    List<FileListScene> list = item.getList();
    helper.recyclerItem.setLayoutManager(new GridLayoutManager(mContext, pos));
    helper.recyclerItem.setAdapter(adapter);
    adapter.setNewData(list);

    adapter.setOnItemClickListener((baseAdapter, view, position) -> {
      List<FileListScene> data = adapter.getData();
      FileListScene fileInfoEntity = data.get(position);

      // Child entries use getType for video detection, where "2" means play the entry.
      if ("2".equals(fileInfoEntity.getType())) {
        IntentUtil.get().putString("path", "http://oss-files.example/" + fileInfoEntity.getPath()).goActivity(mContext, TCVideoPlayActivity.class);
        return;
      }

      List<Uri> dataList = getDataList(data);
      // Position indexes both data and the URI list because every child is converted. For example,
      // tapping the second of four children opens the viewer at index 1.
      with.show(dataList, position);
    });
  }


  /**
   * Returns the shared list filled in data order; empty data gives an empty list.
   */
  private List<Uri> getDataList(List<FileListScene> data) {
    list.clear();
    if (data.isEmpty()) return list;

    for (int i = 0; i < data.size(); i++) {
      FileListScene fileInfoEntity = data.get(i);
      String url = "http://oss-files.example/" + fileInfoEntity.getPath();
      Uri activity = Uri.parse(url);
      list.add(activity);
    }
    return list;
  }

  public class ViewHolder extends BaseViewHolder {

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.recyclerItem)
    RecyclerView recyclerItem;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
