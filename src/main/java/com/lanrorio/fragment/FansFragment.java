/*
 * Lists users for the signed-in user's id as a paged list. Each row can follow, unfollow through a
 * confirmation dialog, or open that user's page. onCreateViewLazy builds the list, requests page 1
 * and prepares the dialog. A row's child click stores the tapped user and position in fields, and
 * the dialog's confirm button later reads them, so the dialog acts on whichever row was clicked
 * last. A successful follow change redraws that row and posts a FocusEvent on RXBus. Tapping
 * imageView7 first fetches the user's mobile and type, and then opens their activity.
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

public class FansFragment extends LazyFragment {

    RecyclerView contentRecycler;

    /**
     * Current page, raised by load-more and stepped back by failed requests.
     */
    private int page = 1;
    private FollowFansListAdapter mAdapter;

    private BottomBaseDialog mDialog;
    private TextView          mTvCancelFollow;
    private TextView          mTvCancel;
    /**
     * Each row child click writes mPosition and item, and the dialog's confirm button reads them.
     * mPosition starts at 0, so the negative check below only rejects values under zero.
     */
    private int               mPosition;
    private UserModel item;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_follow);
        contentRecycler = (RecyclerView) findViewById(R.id.contentRecycler);
        setListView();
        listData(page);
        initDialog();
    }

    private void initDialog() {
        // The dialog is 96% of the width. Its two text views are assigned only in onCreateView, so
        // setUiBeforShow relies on that having run before it attaches listeners.
        mDialog = new BottomBaseDialog(getContext()) {
            @Override
            public View onCreateView() {
                widthScale(0.96f);
                View view = View.inflate(getContext(), R.layout.dialog_cancel_view, null);
                mTvCancelFollow = (TextView) view.findViewById(R.id.tvCancelFollow);
                mTvCancel = (TextView) view.findViewById(R.id.tvCancel);

                return view;
            }

            @Override
            public void setUiBeforShow() {
                mTvCancel.setOnClickListener(v -> dismiss());
                mTvCancelFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPosition < 0) {
                            return;
                        }
                        // Confirming sends the same request as tvFollow for the last clicked row,
                        // then closes the dialog.
                        clickIvFocus(item, mPosition);
                        dismiss();

                    }
                });
            }
        };
    }

    private void setListView() {
        // The "2" is passed to the adapter as it stands.
        mAdapter = new FollowFansListAdapter("2");
        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        contentRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.include_empty_view, contentRecycler);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                List<UserModel> data = mAdapter.getData();
                // These fields are overwritten on every child click, including clicks that never
                // open the dialog.
                item = data.get(position);
                mPosition = position;
                if (id == R.id.imageView7) {
                    getUserType(item);
                } else if (id == R.id.tvFollow) {
                    clickIvFocus(item, position);
                } else if (id == R.id.tvFollow) {
                    clickIvFocus(item, position);
                } else if (id == R.id.tvFollowCancel) {
                    // tvFollowCancel sends nothing itself; only the dialog's confirm button does.
                    if (mDialog != null) {
                        mDialog.show();
                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is made; a failed request steps it back.
                page++;
                listData(page);
            }
        }, contentRecycler);
    }


    private void listData(int page) {

        // The request carries the page and the user id of the stored current user.
        CommonInterface.requestMy_focus(page, UserModelDao.query().getUser_id(),
                new AppRequestCallback<App_focus_follow_ActModel>() {

                    @Override
                    protected void onSuccess(SDResponse resp) {

                        // Status 1 takes the success path. Whether rows are replaced or appended
                        // depends on the page reported in the response, not on the page requested.
                        if (actModel.getStatus() == 1) {
                            // 1.获取页数
                            int page = actModel.getPage();
                            // 2.获取列表数据
                            List<UserModel> list = actModel.getList();
                            // Any empty list ends load-more, even on page 1; a non-empty list
                            // re-arms it.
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
                            ToastUtil.show(actModel.getError());
                            // The local page from the success branch is out of scope here, so this
                            // is the requested page. The field steps back only for later pages: a
                            // failed page 3 moves it from 3 to 2, and the next load-more asks for
                            // 3 again.
                            if (page > 1) {
                                FansFragment.this.page--;
                            }
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        // Transport errors follow the same step-back rule, and the footer is
                        // marked as failed.
                        if (page > 1) {
                            FansFragment.this.page--;
                        }
                        mAdapter.loadMoreFail();
                    }
                });
    }

    private void clickIvFocus(final UserModel model, final int position) {
        // On success the model's follow_id takes the returned has_focus value, and setData redraws
        // only that position.
        CommonInterface.requestFollow(model.getUser_id(), 0, new AppRequestCallback<App_followActModel>() {
            @Override
            protected void onSuccess(SDResponse responseInfo) {

                if (actModel.isOk()) {
                    if (actModel.getHas_focus() == 1) {
                        model.setFollow_id(actModel.getHas_focus());
                    } else {
                        model.setFollow_id(actModel.getHas_focus());
                    }
                    mAdapter.setData(position, model);
                    // Any RXBus subscriber for FocusEvent learns that a follow state changed.
                    RXBus.getInstance().post(new FocusEvent());
                }

            }
        });
    }

    private void getUserType(UserModel item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", item.getUser_id());

        // Looks up the user's mobile and type by id before a user page can be opened.
        HttpPresenter.getInstance().postObservable("apiUsers/queryMobileByLiveId", map)
                .map(new Function<String, Result<UserTypeEntity>>() {
                    @Override
                    public Result<UserTypeEntity> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<UserTypeEntity>>() {
                        }.getType();
                        Result<UserTypeEntity> userTypeEntityResult = new Gson().fromJson(s, type);
                        return userTypeEntityResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<UserTypeEntity>>() {
                    @Override
                    public void accept(Result<UserTypeEntity> result) throws Exception {

                        // Code 0 with non-null data opens the user's page with the returned mobile
                        // and type. Null data does nothing, and any other code shows the server's
                        // message.
                        if (result.getCode() == 0) {
                            UserTypeEntity data = result.getData();
                            if (null != data) {
                                IntentUtils.startUserActivity(getContext(), data.getMobile(), data.getType());
                            }
                        } else {
                            ToastUtil.show(result.getMsg());
                        }

                    }
                });


    }


}
