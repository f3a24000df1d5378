/*
 * Shows files grouped by kind: each FileListInfo row gets a label and a nested grid of its
 * FileInfoEntity items, driven by a new ShowImageAdapter. Tapping a video item opens
 * TCVideoPlayActivity with its full address, while tapping any other item opens the
 * ImageWatcherHelper over every item in that group as URIs. When isEdit is true, tapping the
 * remove control asks for confirmation and calls a delete service. The item is dropped from the
 * nested grid once the server reports code 0.
 */
package com.lanrorio.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.activity.TCVideoPlayActivity;
import com.lanrorio.model.FileInfoEntity;
import com.lanrorio.model.FileListInfo;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseQuickAdapter<FileListInfo, FileListAdapter.ViewHolder> {

  /**
   * Image viewer supplied by the caller and used for every non-video tap.
   */
  private ImageWatcherHelper with;
  /**
   * Fixed at construction; when false, remove taps are ignored.
   */
  private boolean isEdit;
  /**
   * Reused buffer for getDataList, whose contents are replaced on each image tap.
   */
  List<Uri> list = new ArrayList<>();

  public FileListAdapter(ImageWatcherHelper with, boolean isEdit) {
    super(R.layout.item_file_list_view);
    this.with = with;
    this.isEdit = isEdit;
  }

  @Override
  protected void convert(ViewHolder helper, FileListInfo item) {
    // Grid column count: 3 for type "1", labelled as pictures, and 2 for any other type, labelled
    // as video.
    int pos;
    if ("1".equals(item.getType())) {
      helper.tvType.setText("· 图片");
      pos = 3;
    } else {
      helper.tvType.setText("· 视频");
      pos = 2;
    }
    // A fresh nested adapter per bind, so the listeners below belong to this row's data only.
    final ShowImageAdapter adapter = new ShowImageAdapter();
    // Local list of the row's files, which shadows the field of the same name.
    List<FileInfoEntity> list = item.getList();
    helper.recyclerItem.setLayoutManager(new GridLayoutManager(mContext, pos));
    helper.recyclerItem.setAdapter(adapter);
    adapter.setNewData(list);


    // Position comes from the nested adapter, so it indexes that group's data.
    adapter.setOnItemClickListener((baseAdapter, view, position) -> {
      List<FileInfoEntity> data = adapter.getData();
      FileInfoEntity fileInfoEntity = data.get(position);

      // Video is detected by filetype "2", and the player gets the host prefix plus the stored
      // url.
      if ("2".equals(fileInfoEntity.getFiletype())) {
        IntentUtil.get().putString("path", "http://oss-files.example/" + fileInfoEntity.getUrl()).goActivity(mContext, TCVideoPlayActivity.class);
        return;
      }

      // URIs are built for every item in the group, so position lines up with the tapped item. For
      // example, tapping the third of five items shows five URIs starting at index 2.
      List<Uri> dataList = getDataList(data);
      with.show(dataList, position);
    });

    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        switch (view.getId()) {
          case R.id.iv_remove:
            // Read-only lists stop here before any dialog opens.
            if (!isEdit) return;
            deleteItem(adapter, position);
            break;
        }
      }
    });
  }

  /**
   * Shows a warning dialog; on confirm it picks the delete endpoint, calls the service off the
   * main thread and removes the item on success. data and position are captured when the dialog
   * opens, not when the user confirms.
   */
  private void deleteItem(ShowImageAdapter adapter, int position) {
    List data = adapter.getData();
    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("提示")
            .setContentText("是否删除此文件？")
            .setCancelText("否")
            .setConfirmText("删除")
            .showCancelButton(true)
            .setConfirmClickListener(sDialog -> {
              sDialog.cancel();
              FileInfoEntity infoEntity = (FileInfoEntity) data.get(position);
              // Type "1" selects deleteRepairFiles, and every other type selects
              // deleteInsuranceLossFiles.
              String type = "1".equals(infoEntity.getType()) ? "deleteRepairFiles" : "deleteInsuranceLossFiles";
              RetrofitClient.getInstance()
                      .getRetrofit(AccidentService.class)
                      .getDeleteFileInfo(type, infoEntity.getId())
                      .compose(RxScheduler.Flo_io_main())
                      .subscribe(new CustomFlowable<Result>() {
                        @Override
                        protected void onNetSucceed(Result result) {
                          // Only code 0 counts as deleted; any other code leaves the list
                          // unchanged and shows nothing.
                          if (result.getCode() != 0) return;
                          adapter.remove(position);
                        }

                        @Override
                        protected void onNetError(String errorMsg) {
                          // Network or service errors reach the user as a toast.
                          ToastUtil.show(errorMsg);
                        }
                      });
            }).show();
  }

  /**
   * Maps each entity, in order, to a URI of host prefix plus url in the shared list. Empty input
   * returns the cleared list.
   */
  private List<Uri> getDataList(List<FileInfoEntity> data) {
    list.clear();
    if (data.isEmpty()) return list;


    for (int i = 0; i < data.size(); i++) {
      FileInfoEntity fileInfoEntity = data.get(i);
      String url = "http://oss-files.example/" + fileInfoEntity.getUrl();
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
      // Binding in the constructor fills tvType and recyclerItem before convert runs.
      ButterKnife.bind(this, view);
    }
  }
}
