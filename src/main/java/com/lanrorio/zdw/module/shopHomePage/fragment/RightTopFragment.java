/*
 * Shows the header of a shop home page: name, notice, fan and follow counts, and action slots
 * whose content depends on whether the page belongs to the current user. Views are bound in
 * onCreateView and released in onDestroyView. init must run between those two calls, because it
 * writes to bound views, fills them from a ShopHomeModel, requests the counts and wires the click
 * handlers. Slots fl_1 and fl_3 each show one of several TextViews, tracked in mTv1 and mTv3, and
 * their click handlers compare against these to choose an action. requestFollow swaps slot 1 after
 * a successful follow change. Nickname changes arrive through a local broadcast and a
 * UserInfoPresenter listener, both removed on the fragment's ON_DESTROY event.
 */
package com.lanrorio.zdw.module.shopHomePage.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.activity.LiveFollowActivity;
import com.lanrorio.activity.LiveMyFocusActivity;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.ShareUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.driver_main.ShopActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;
import com.lanrorio.zdw.module.shopHomePage.CloudDataNewActivity;
import com.lanrorio.zdw.module.shopHomePage.model.ShopHomeModel;
import com.lanrorio.zdw.module.shopHomePage.presenter.ShopHomePresenter;
import com.lanrorio.zdw.presenter.UserInfoPresenter;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class RightTopFragment extends Fragment {


    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_fans)
    TextView mTvFansNum;

    @BindView(R.id.iv_live_center)
    ImageView mIvLiveCenter;
    @BindView(R.id.iv_shop_center)
    ImageView mIvShopCenter;

    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_attention_cancel)
    TextView mTvAttentionCancel;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_cloud_data)
    TextView mTvCloudData;
    @BindView(R.id.fl_1)
    FrameLayout mFl1;

    @BindView(R.id.fl_2)
    FrameLayout mFl2;
    @BindView(R.id.fl_3)
    FrameLayout mFl3;
    @BindView(R.id.fl_4)
    FrameLayout mFl4;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    /**
     * The TextView now visible in fl_1 (edit, follow or unfollow); null until the first showFl1
     * call.
     */
    private TextView mTv1;
    /**
     * The TextView now visible in fl_3 (phone or cloud data); null until the first showFl3 call.
     */
    private TextView mTv3;
    Unbinder unbinder;
    /**
     * Set by init; onViewClicked ignores every click while it is still null.
     */
    private ShopHomeModel mModel;
    /**
     * The signed-in user, read in init; it supplies the caller's mobile and the type checked in
     * onViewClicked.
     */
    private UserVO mUserVO;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from XML are not resolved
        // against the container.
        View inflate = inflater.inflate(R.layout.fragment_shop_home_right_top, null);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //监听其他入口的nickname变化
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanrorio.nickname");
        // Any local broadcast with the nickname action rewrites the shown name, whichever user's
        // page this is.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mTvName.setText(intent.getStringExtra("nickname"));
            }
        };
        instance.registerReceiver(broadcastReceiver, intentFilter);
        // The observer follows the fragment's own lifecycle, not the view's, so the receiver stays
        // registered until the fragment is destroyed.
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                instance.unregisterReceiver(broadcastReceiver);
            }
        });
    }

    /**
     * phone is used for dialing and for the cloud data screen, while model.getPhone() is what goes
     * into the call-record and follow requests.
     */
    public void init(ShopHomeModel model, boolean isMe, String phone) {
        mUserVO = UserModelDao.queryUserVO();
        // The flag is stored on the model so onViewClicked can later pass it as showPhone.
        model.setMe(isMe);
        mModel = model;
        mTvName.setText(model.getNickName());
        //我的界面需要改变nickname
        UserInfoPresenter presenter = UserInfoPresenter.getInstance();
        UserInfoPresenter.UserInfoListener userInfoListener = new UserInfoPresenter.UserInfoListener() {
            @Override
            public void refresh(UserVO vo) {
                mTvName.setText(vo.getNickname());
            }
        };
        presenter.addListener(userInfoListener);
        // Each init call adds another listener and observer pair; each pair is removed only at the
        // fragment's ON_DESTROY.
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                presenter.removeListener(userInfoListener);
            }
        });
        // With no notice, the layout's own text for mTvNotice stays.
        if (model.getNotice() != null) {
            mTvNotice.setText("店铺公告：" + model.getNotice());
        }
        // On someone else's page the centre icons vanish, and fl_4 becomes INVISIBLE rather than
        // GONE, so it still holds its space in the row.
        if (!isMe) {
            mIvLiveCenter.setVisibility(View.GONE);
            mIvShopCenter.setVisibility(View.GONE);
            mFl4.setVisibility(View.INVISIBLE);
        }
        // The counts are fetched for the page owner's id; the reply is applied only when its
        // status is 1 and the views are still bound, since unbind nulls mTvFansNum.
        CommonInterface.requestUser_home(model.getUserId(), new AppRequestCallback<App_user_homeActModel>() {
            @Override

            protected void onSuccess(SDResponse resp) {
                if (mTvFansNum == null || actModel.getStatus() != 1) {
                    return;
                }
                // Appending an empty string turns the numeric counts into text.
                mTvFansNum.setText(actModel.getUser().getFans_count() + "");
                mTvAttentionNum.setText(actModel.getUser().getFocus_count() + "");
            }
        });
        // mTv1 is read at click time, so the handler follows later swaps made by requestFollow.
        mFl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTv1 == mTvEdit) {//编辑
                    IntentUtils.startEditActivity(getContext());
                } else if (mTv1 == mTvAttention) {//关注
                    // Follow and unfollow send the same request; the local flag flips only after
                    // requestFollow gets a true reply.
                    requestFollow(model);
                } else if (mTv1 == mTvAttentionCancel) {//取消关注
                    requestFollow(model);
                }
            }
        });
        mFl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a store link built from the shop id, with the nickname as its title.
                new ShareUtil().showShareUrl(getActivity(), "http://www.store-server.example/shopxxb2b2c/store/" + model.getShopId(), model.getNickName());
            }
        });
        mFl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing first records the call with the server, posting the shop's mobile and
                // the current user's mobile; the dial screen opens only from onResponse.
                if (mTv3 == mTvPhone) {//拨打电话
                    HashMap<String, String> paramMap = new HashMap<String, String>();
                    paramMap.put("mobile", model.getPhone());
                    paramMap.put("callMobile", mUserVO.getMobile());
                    HttpPresenter.getInstance().postObservable("apiUsers/addCallsNum", paramMap)
                            .map(new Function<String, Result>() {
                                @Override
                                public Result apply(String s) throws Exception {
                                    // The reply is parsed into a Result, but onResponse never
                                    // reads it, so any delivered response opens the dialer.
                                    return new Gson().fromJson(s, Result.class);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObserverOnce<Result>() {
                                @Override
                                protected void onResponse(Result result) {
                                    // A page left before the answer opens no call screen.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // ACTION_DIAL only fills in the number from init's phone
                                    // argument; the user still has to press call.
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            });
                } else if (mTv3 == mTvCloudData) {
                    CloudDataNewActivity.start(getContext(), phone);
                }
            }
        });
        mFl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fl_4 opens settings; it is only visible on the user's own page.
                SettingActivity.start(getActivity());
            }
        });
        // Initial slots: your own page shows edit plus cloud data; other pages show follow or
        // unfollow, chosen by model.isAttention(), plus phone.
        if (isMe) {
            showFl1(mTvEdit);
            showFl3(mTvCloudData);
        } else {
            if (model.isAttention()) {//已经关注
                showFl1(mTvAttentionCancel);
                showFl3(mTvPhone);
            } else {
                showFl1(mTvAttention);
                showFl3(mTvPhone);
            }
        }
    }

    /**
     * The parameter shadows the field. The previous slot view is hidden, the new one is recorded
     * and shown, and the background is grey only for unfollow. Example: a first
     * showFl1(mTvAttention) gives an orange background; after a follow,
     * showFl1(mTvAttentionCancel) hides mTvAttention and turns it grey.
     */
    private void showFl1(TextView mTv1) {
        if (this.mTv1 != null) {
            this.mTv1.setVisibility(View.GONE);
        }
        this.mTv1 = mTv1;
        mTv1.setVisibility(View.VISIBLE);
        if (mTv1 == mTvAttentionCancel) {
            mFl1.setBackgroundResource(R.drawable.corners20_f2f2f2);
        } else {
            mFl1.setBackgroundResource(R.drawable.corners20_ff4400);
        }
    }

    /**
     * Works like showFl1, but fl_3 keeps its background whichever view is shown.
     */
    private void showFl3(TextView mTv3) {
        if (this.mTv3 != null) {
            this.mTv3.setVisibility(View.GONE);
        }
        this.mTv3 = mTv3;
        mTv3.setVisibility(View.VISIBLE);
    }


    /**
     * The same call both follows and unfollows; a true reply means the state on the server
     * changed.
     */
    private void requestFollow(ShopHomeModel model) {//关注or取消关注
        ShopHomePresenter.attention(model.getUserId(), model.getPhone())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Boolean>() {
                    @Override
                    protected void onResponse(Boolean bo) {
                        // A false reply leaves the flag and the button as they were.
                        if (bo) {
                            // The flag is flipped before the view check, so the model stays in
                            // step with the server even if the view is already gone.
                            model.setAttention(!model.isAttention());
                            // A page left before the answer has no button to swap.
                            if (mFl1 == null) {
                                return;
                            }
                            if (model.isAttention()) {//已经关注
                                showFl1(mTvAttentionCancel);
                            } else {
                                showFl1(mTvAttention);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The shop and live icons only exist on your own page, since init hides them elsewhere; the
     * counts open lists for the page owner.
     */
    @OnClick({R.id.iv_shop_center, R.id.iv_live_center, R.id.ll_attention, R.id.ll_fans})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Before init has run there is no model, so the intent built above goes unused.
        if (mModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_live_center:
                intent.setAction("com.lanrorio.index.live");
                // This is a system-wide sendBroadcast, unlike the local broadcast used for
                // nickname changes.
                getContext().sendBroadcast(intent);

                // Users of type "0" get both the broadcast above and a direct MainDriverActivity
                // launch.
                if ("0".equals(mUserVO.getType())) { //商家直达用户中心
                    MainDriverActivity.start(getContext());
                }

                break;
            case R.id.iv_shop_center:
                // Type "0" users go straight to ShopActivity and return before any broadcast is
                // sent.
                if ("0".equals(mUserVO.getType())) { //商家直达用户中心
                    ShopActivity.start(getContext());
                    return;
                }
                //数据发广播让用户中心跳转我的商铺fragment判断是否跳转到店铺中心
                intent.setAction("com.lanrorio.index.shop");
                // Other users send a broadcast carrying the "member/index" path in its "url"
                // extra.
                intent.putExtra("url", "member/index");
                getContext().sendBroadcast(intent);
                break;
            case R.id.ll_attention://关注
                Intent intent2 = new Intent(getContext(), LiveFollowActivity.class);
                // The follow list is opened for the page owner's user id.
                intent2.putExtra("extra_user_id", mModel.getUserId());
                startActivity(intent2);
                break;
            case R.id.ll_fans://粉丝
                Intent intent1 = new Intent(getContext(), LiveMyFocusActivity.class);
                intent1.putExtra("extra_user_id", mModel.getUserId());
                // showPhone is true only when the page belongs to the current user.
                intent1.putExtra("showPhone", mModel.isMe());
                getContext().startActivity(intent1);
                break;
        }
    }
}
