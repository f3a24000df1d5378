/*
 * Lists the users the current user follows, page by page, and lets each row open a profile, be
 * unfollowed through a bottom dialog, or send a follow request directly. The lazy view setup
 * builds the dialog, then the adapter and its listeners, then loads page 1. Each page comes from
 * listData, which keeps the shared page counter in step with successes and failures. A row click
 * stores the row's model and position in item and mPosition, which the dialog's confirm button
 * reads later. clickIvFocus writes the server's follow state back into that row and posts a
 * FocusEvent on the RX bus.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.FollowFansListAdapter;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.FocusEvent;
import com.lanrorio.model.App_focus_follow_ActModel;
import com.lanrorio.model.App_followActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.model.UserTypeEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.rx.RXBus;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.fragment.LazyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFollowFragment extends LazyFragment {
    /**
     * Looked up in onCreateViewLazy and null until then.
     */
    RecyclerView contentRecycler;

    private FollowFansListAdapter mAdapter;
    /**
     * item and mPosition hold the last row whose child was clicked. The unfollow dialog acts on
     * them, so a later click on another row changes what the dialog will unfollow.
     */
    private UserModel item;
    private int mPosition;
    private BottomBaseDialog mDialog;
    private TextView mTvCancelFollow;
    private TextView mTvCancel;
    /**
     * Next page to request. It starts at 1 and is stepped back on failure so the same page is
     * asked for again.
     */
    private int page = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_follow);
        contentRecycler = (RecyclerView) findViewById(R.id.contentRecycler);
        // The dialog and the adapter are built before listData runs, because the list callbacks
        // write into mAdapter.
        initDialog();
        setListView();
        listData(page);
    }

    private void setListView() {
        mAdapter = new FollowFansListAdapter("1");
        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        contentRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.include_empty_view, contentRecycler);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row model and position are saved on every child click, before the id picks
                // the action: imageView7 opens the profile, ivFunction opens the dialog, and
                // tvFollow1 sends a direct follow request.
                int id = view.getId();
                List<UserModel> data = mAdapter.getData();
                item = data.get(position);
                mPosition = position;
                if (id == R.id.imageView7) {
                    getUserType(item);
                } else if (id == R.id.ivFunction) {
                    // A follow_id of 0 blocks the dialog and shows a toast instead.
                    if (item.getFollow_id() == 0) {
                        ToastUtil.show("已取关,无法使用");
                        return;
                    }
                    if (mDialog != null) {
                        mDialog.show();
                    }
                } else if (id == R.id.tvFollow1) {
                    clickIvFocus(item, position);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter rises before the request; a failed request steps it back.
                page++;
                listData(page);
            }
        }, contentRecycler);
    }

    private void listData(int p) {
        // Requests page p for the user id that UserModelDao returns at call time.
        CommonInterface.requestUser_follow(p, UserModelDao.query().getUser_id(), new AppRequestCallback<App_focus_follow_ActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.getStatus() == 1) {
                    // This local page is the page the server reports, and it shadows the field
                    // only inside this block. It picks between replacing the list (page 1) and
                    // appending, while the else branch below decrements the field.
                    int page = actModel.getPage();
                    List<UserModel> list = actModel.getList();
                    // An empty list ends load-more for good; any rows mark this load as complete
                    // so the next one can fire.
                    if (list.isEmpty()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    if (page == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                } else {
                    // On a non-1 status the error is shown and the load-more is marked as failed.
                    ToastUtil.show(actModel.getError());
                    // Only a load-more page is stepped back: after page 3 fails, page goes from 3
                    // to 2 and the next load-more asks for 3 again. A failed page 1 leaves page at
                    // 1.
                    if (p > 1) {
                        page--;
                    }
                    mAdapter.loadMoreFail();
                    return;
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                if (p > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    private void initDialog() {
        mDialog = new BottomBaseDialog(getContext()) {
            @Override
            public View onCreateView() {
                // widthScale(0.96f) sizes the dialog to 0.96 of the screen width.
                widthScale(0.96f);
                View view = View.inflate(getContext(), R.layout.dialog_cancel_view, null);
                mTvCancelFollow = view.findViewById(R.id.tvCancelFollow);
                mTvCancel = view.findViewById(R.id.tvCancel);
                return view;
            }

            // Listeners are set again each time before the dialog shows: cancel dismisses it, and
            // confirm runs clickIvFocus on the stored row.
            @Override
            public void setUiBeforShow() {
                mTvCancel.setOnClickListener(view -> dismiss());
                mTvCancelFollow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A negative position is ignored and the dialog stays open.
                        if (mPosition < 0) return;
                        clickIvFocus(item, mPosition);
                        dismiss();
                    }
                });
            }
        };
    }

    private void clickIvFocus(UserModel item, int position) {
        // Sends a follow request for the row's user id with a second argument of 0. On an OK reply
        // the row's follow_id takes the returned has_focus in either branch, the row is redrawn at
        // its position, and a FocusEvent lets other subscribers react. A reply that is not OK
        // leaves the row unchanged.
        CommonInterface.requestFollow(item.getUser_id(), 0, new AppRequestCallback<App_followActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    if (actModel.getHas_focus() == 1) {
                        item.setFollow_id(actModel.getHas_focus());
                    } else {
                        item.setFollow_id(actModel.getHas_focus());
                    }
                    mAdapter.setData(position, item);
                    RXBus.getInstance().post(new FocusEvent());
                }
            }
        });
    }

    /**
     * 获取用户类型信息
     */
    private void getUserType(UserModel item) {
        Map<String, String> params = new HashMap<>();
        params.put("id", item.getUser_id());
        HttpPresenter.getInstance().postObservable("apiUsers/queryMobileByLiveId", params)
                .map(new Function<String, Result<UserTypeEntity>>() {
                    @Override
                    public Result<UserTypeEntity> apply(String s) throws Exception {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // can build Result<UserTypeEntity> from the JSON string.
                        Type type = new TypeToken<Result<UserTypeEntity>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                })
                .subscribeOn(Schedulers.io())//指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .subscribe(new Consumer<Result<UserTypeEntity>>() {
                    @Override
                    public void accept(Result<UserTypeEntity> entityInfo) throws Exception {
                        // A non-zero code shows the server message. A zero code with null data
                        // does nothing; otherwise the user screen opens with the returned mobile
                        // and type.
                        if (entityInfo.getCode() != 0) {
                            ToastUtil.show(entityInfo.getMsg());
                            return;
                        }
                        UserTypeEntity data = entityInfo.getData();
                        if (data != null) {
                            IntentUtils.startUserActivity(getContext(), data.getMobile(), data.getType());
                        }
                    }
                });
    }

}
