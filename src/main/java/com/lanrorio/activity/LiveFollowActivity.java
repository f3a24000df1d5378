/*
 * Lists the users a live account follows, page by page. The signed-in user can follow or unfollow
 * each row, or open that user's home page. Data comes through requestList(), which a subclass
 * overrides to list fans instead, and load() merges each page into the adapter and drives its
 * load-more state. Tapping an avatar first asks the server for the mobile and type behind the live
 * id, because startUserActivity takes those instead of the live id.
 */
package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.adapter.FollowFansListAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_focus_follow_ActModel;
import com.lanrorio.model.App_followActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.model.UserTypeEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注列表：extra_user_id 这个直播用户关注的人，可关注/取关，点头像进主页
 */
public class LiveFollowActivity extends BaseActivity {
    /**
     * The live user whose list is shown, read from extra_user_id. Subclasses pass it to their own
     * request.
     */
    protected String userId;
    private FollowFansListAdapter mAdapter;
    /**
     * The last page that loaded successfully. It advances only in onSuccess, so a failed page is
     * asked for again under the same number on the next load-more.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_follow;
    }

    protected String getTitleText() {
        return "关注";
    }

    protected void requestList(int page, AppRequestCallback<App_focus_follow_ActModel> callback) {
        CommonInterface.requestUser_follow(page, userId, callback);
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("extra_user_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, getTitleText(), R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView contentRecycler = findViewById(R.id.contentRecycler);
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FollowFansListAdapter("2");
        contentRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.include_empty_view, contentRecycler);
        // The avatar opens the profile, and either follow button changes the follow state of that
        // row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserModel item = mAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.imageView7) {
                openUserPage(item);
            } else if (id == R.id.tvFollow || id == R.id.tvFollowCancel) {
                follow(item, position);
            }
        });
        // Load-more always asks for the page after the last one that arrived.
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), contentRecycler);
        load(1);
    }

    private void load(int page) {
        requestList(page, new AppRequestCallback<App_focus_follow_ActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A non-OK answer shows the error and marks load-more failed, and the page counter
                // stays as it was.
                if (!actModel.isOk()) {
                    ToastUtil.show(actModel.getError());
                    mAdapter.loadMoreFail();
                    return;
                }
                List<UserModel> list = actModel.getList();
                mPage = page;
                // Page 1 replaces the data, even with a null list. Later pages are appended only
                // when the list is non-null. A null or empty page ends load-more; for example, an
                // empty page 3 shows the end state and stops further requests.
                if (page == 1) {
                    mAdapter.setNewData(list);
                } else if (list != null) {
                    mAdapter.addData(list);
                }
                if (list == null || list.isEmpty()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Follows or unfollows the row's user as the signed-in user.
     */
    private void follow(UserModel item, int position) {
        // The row takes its new follow state from the server's has_focus answer instead of
        // flipping it locally, so it matches what the server holds. It is then redrawn at the same
        // position.
        CommonInterface.requestFollow(item.getUser_id(), 0, new AppRequestCallback<App_followActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    item.setFollow_id(actModel.getHas_focus());
                    mAdapter.setData(position, item);
                } else {
                    ToastUtil.show(actModel.getError());
                }
            }
        });
    }

    private void openUserPage(UserModel item) {
        Map<String, String> params = new HashMap<>();
        params.put("id", item.getUser_id());
        // Maps the live user id to the app's mobile and user type. A non-zero code or missing data
        // only shows the server message and opens nothing.
        HttpPresenter.getInstance().postObservable("apiUsers/queryMobileByLiveId", params)
                .map(s -> new Gson().<Result<UserTypeEntity>>fromJson(s, new TypeToken<Result<UserTypeEntity>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<UserTypeEntity>>() {
                    @Override
                    protected void onResponse(Result<UserTypeEntity> result) {
                        if (result.getCode() != 0 || result.getData() == null) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        IntentUtils.startUserActivity(mContext, result.getData().getMobile(), result.getData().getType());
                    }
                });
    }
}
