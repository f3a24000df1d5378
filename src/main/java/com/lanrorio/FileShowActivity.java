/*
 * Shows the pictures and videos attached to one order as a sectioned RecyclerView, with a
 * tap-to-zoom image viewer and an optional edit mode. initView reads fileType, orderId and
 * orderState from the intent, sets the toolbar title, uses isEdit to decide whether editing is
 * offered, builds the adapter and then calls loadData. loadData picks a server method from
 * fileType and, on success, appends a picture group and a video group to listInfo before handing
 * it to the adapter. The edit button flips isEdi on every entry of listInfo and rebinds the
 * adapter. Back presses go to the image viewer first.
 */
package com.lanrorio;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.lanrorio.adapter.FileListAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.model.FileInfoEntity;
import com.lanrorio.model.FileListInfo;
import com.lanrorio.model.UpLoadFileEntity;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

public class FileShowActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bthEdit)
    Button bthEdit;

    /**
     * Image viewer shared by the adapter and onBackPressed, so an open viewer closes before the
     * activity does.
     */
    private ImageWatcherHelper with;


    private FileListAdapter adapter;

    /**
     * Groups shown in the list: at most one picture group tagged "1" and one video group tagged
     * "2" per load. It is appended to and never cleared, which holds because loadData runs once
     * from initView.
     */
    private List<FileListInfo> listInfo = new ArrayList<>();

    /**
     * Current edit mode. It starts off and is flipped only by bthEdit.
     */
    private boolean isEdi = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_show;
    }

    @Override
    public void initView() {
        String fileType = getIntent().getStringExtra("fileType");
        String orderId = getIntent().getStringExtra("orderId");
        String orderState = getIntent().getStringExtra("orderState");
        // The loader callback lets Glide decode the uri into a Drawable and passes it to the
        // viewer when it is ready.
        with = ImageWatcherHelper.with(this, (context, uri, loadCallback) -> {
            // 这里作Glide加载，可换其它加载方式
            Glide.with(context)
                    .load(uri)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            loadCallback.onResourceReady(resource);
                        }
                    });
        });

        // Empty listener, so a long press on a picture does nothing.
        with.setOnPictureLongPressListener((imageView, uri, position) -> {
        });
        bthEdit.setOnClickListener(view -> {
            // Toggles the mode, copies the new flag onto every entity in every group, then rebinds
            // so each item redraws. The label alternates between the done and edit texts.
            isEdi = isEdi ? false : true;
            for (int i = 0; i < listInfo.size(); i++) {
                List<FileInfoEntity> infoEntityList = listInfo.get(i).getList();
                for (int i1 = 0; i1 < infoEntityList.size(); i1++) {
                    infoEntityList.get(i1).setEdit(isEdi);
                }
            }
            adapter.setNewData(listInfo);
            if (isEdi) {
                bthEdit.setText("完成");
            } else {
                bthEdit.setText("编辑");
            }
        });
        mToolbar.setNavigationIcon(R.mipmap.icon_back3);
        // fileType "1" means repair files. Any other value, null included, falls through to the
        // loss-assessment title.
        if ("1".equals(fileType)) {
            mToolbar.setTitle("维修文件");
        } else {
            mToolbar.setTitle("定损文件");
        }
        setSupportActionBar(mToolbar);

        // The same isEdit result controls the button's visibility and is passed to the adapter, so
        // the two always agree.
        if (isEdit(fileType, orderState)) {
            bthEdit.setVisibility(View.VISIBLE);
        } else {
            bthEdit.setVisibility(View.GONE);
        }

        adapter = new FileListAdapter(with,isEdit(fileType, orderState));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        loadData(fileType, orderId);
    }

    /**
     * fileType chooses the server method the same way the title was chosen. For example, "1"
     * queries repair files and "2" queries loss files.
     */
    private void loadData(String fileType, String orderId) {
        String methodName = "";
        if ("1".equals(fileType)) {
            methodName = "queryRepairOrderFilesByOrderid";
        } else {
            methodName = "queryInsuranceLossOrderFilesByOrderid";
        }
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getLossFileList(methodName, orderId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<UpLoadFileEntity>>() {
                    @Override
                    protected void onNetSucceed(Result<UpLoadFileEntity> result) {
                        // A non-zero code is dropped silently: no toast, and the list stays empty.
                        if (result.getCode() != 0) {
                            return;
                        }
                        UpLoadFileEntity entity = result.getData();
                        List<FileInfoEntity> picInfo = entity.getPic();
                        List<FileInfoEntity> videoInfo = entity.getVideo();
                        // Empty lists are skipped so that no empty section appears. Both lists
                        // must be non-null.
                        if (!picInfo.isEmpty()) {
                            listInfo.add(new FileListInfo("1", picInfo));
                        }
                        if (!videoInfo.isEmpty()) {
                            listInfo.add(new FileListInfo("2", videoInfo));
                        }
                        adapter.setNewData(listInfo);
                    }

                    @Override
                    protected void onNetError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // handleBackPressed returns true when the viewer consumed the press; only otherwise does
        // the activity go back.
        if (!with.handleBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's navigation icon reports android.R.id.home and closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Users of type "0" can never edit. Otherwise loss files are editable in order state "3" and
     * repair files in state "6". For example, fileType "2" with state "3" gives true, while
     * fileType "1" with state "3" gives false.
     */
    public boolean isEdit(String fileType, String orderState) {
        if ("0".equals(userVO.getType())) {
            return false;
        } else if (!"1".equals(fileType) && "3".equals(orderState)) {
            return true;
        } else if ("1".equals(fileType) && "6".equals(orderState)) {
            return true;
        }
        return false;
    }
}
