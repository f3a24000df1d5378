/*
 * Fills a profile header for a union member page: name, notice, fan and follow counts, and four
 * action frames whose labels and click actions depend on whether the profile is the current
 * user's. init must run after onCreateView, because it writes straight into the bound views. It
 * stores the model, keeps the name in sync with user-info updates, fetches the counts
 * asynchronously, wires the frame click handlers, and then picks the visible labels through
 * showFl1 and showFl3. The click handlers decide what to do by comparing mTv1 and mTv3 against the
 * bound labels. requestFollow later swaps the mFl1 label after a successful follow toggle.
 */
package com.lanrorio.zdw.module.union;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.model.Result;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.driver_main.ShopActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;
import com.lanrorio.zdw.module.shopHomePage.model.ShopHomeModel;
import com.lanrorio.zdw.module.shopHomePage.presenter.ShopHomePresenter;
import com.lanrorio.zdw.presenter.UserInfoPresenter;
import com.lanrorio.zdw.utils.MyToast;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UnionRightTopFragment extends Fragment {

    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_fans)
    TextView mTvFansNum;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_attention_cancel)
    TextView mTvAttentionCancel;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_apply_list)
    TextView mTvApplyList;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.fl_1)
    FrameLayout mFl1;
    @BindView(R.id.fl_2)
    FrameLayout mFl2;
    @BindView(R.id.fl_3)
    FrameLayout mFl3;
    @BindView(R.id.fl_4)
    FrameLayout mFl4;
    @BindView(R.id.iv_shop_center)
    ImageView mIvShopCenter;
    @BindView(R.id.iv_live_center)
    ImageView mIvLiveCenter;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after unbinding,
     * every bound view field above is null.
     */
    Unbinder unbinder;

    /**
     * Label currently shown in mFl1. showFl1 only ever sets it to mTvEdit, mTvAttention or
     * mTvAttentionCancel, and the mFl1 click handler compares it by identity.
     */
    private TextView mTv1;
    /**
     * Label currently shown in mFl3, set by showFl3 to either mTvApply or mTvApplyList.
     */
    private TextView mTv3;
    /**
     * Set by init; until then onViewClicked ignores every click.
     */
    private ShopHomeModel mModel;
    private UserVO mUserVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_union_home_right_top, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Precondition: the view must already be created and bound. Marking the model with isMe lets
     * onViewClicked later pass it on as the showPhone extra.
     */
    public void init(ShopHomeModel model, boolean isMe,String mobile) {
        // Current logged-in user; its mobile goes into the apply request and its type picks the
        // branch in onViewClicked.
        mUserVO = UserModelDao.queryUserVO();
        model.setMe(isMe);
        mModel = model;
        mTvName.setText(model.getNickName());

        // Each call to init registers one more listener; it is removed only when the fragment's
        // lifecycle reaches ON_DESTROY, not when the view is destroyed.
        final UserInfoPresenter userInfoPresenter = UserInfoPresenter.getInstance();
        UserInfoPresenter.UserInfoListener mUserInfoListener = new UserInfoPresenter.UserInfoListener() {
            @Override
            public void refresh(UserVO vo) {
                mTvName.setText(vo.getNickname());
            }
        };
        userInfoPresenter.addListener(mUserInfoListener);
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                userInfoPresenter.removeListener(mUserInfoListener);
            }
        });

        // The notice keeps its layout text when the model has none; otherwise it is prefixed with
        // the intro label.
        if (model.getNotice() != null) {
            mTvNotice.setText("联盟简介："+model.getNotice());
        }

        //如果不是当前个人则隐藏跳转直播和店铺按钮
        if (!isMe) {
            mIvLiveCenter.setVisibility(View.GONE);
            mIvShopCenter.setVisibility(View.GONE);
            mFl4.setVisibility(View.INVISIBLE);
        }

        // The counts arrive asynchronously and may land after onDestroyView has nulled the bound
        // fields, hence the null check below. Any status other than 1 leaves the counts untouched.
        CommonInterface.requestUser_home(model.getUserId(), new AppRequestCallback<App_user_homeActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (mTvFansNum == null || actModel.getStatus() != 1) {
                    return;
                }
                mTvFansNum.setText(actModel.getUser().getFans_count() + "");
                mTvAttentionNum.setText(actModel.getUser().getFocus_count() + "");
            }
        });
        mFl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both attention branches call the same request; requestFollow flips the state
                // according to model.isAttention, so one call serves follow and unfollow.
                if (mTv1 == mTvEdit) {
                    IntentUtils.startEditActivity(getContext());
                } else if (mTv1 == mTvAttention) {
                    requestFollow(model);
                } else if (mTv1 == mTvAttentionCancel) {
                    requestFollow(model);
                }
            }
        });
        mFl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared link is built by appending the model's shop id to a fixed store
                // address.
                String businessUrl = "http://www.shop-server.example/shopxxb2b2c/store/" + model.getShopId();
                new ShareUtil().showShareUrl(getActivity(), businessUrl, model.getNickName());
            }
        });
        mFl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the union owner's phone and the current user's mobile on an io thread,
                // then emits the parsed Result's isSuccess on the main thread. Only true shows the
                // success toast; false gives no feedback.
                if (mTv3 == mTvApply) {
                    Observable
                            .create(new ObservableOnSubscribe<Boolean>() {
                                @Override
                                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                    HashMap map = new HashMap();
                                    map.put("mobile",mModel.getPhone());
                                    map.put("driverMobile",mUserVO.getMobile());
                                    String s = HttpPresenter.getInstance().post("apiUsers/addAllianceDriver", map);
                                    e.onNext(new Gson().fromJson(s,Result.class).isSuccess());
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObserverOnce<Boolean>() {
                                @Override
                                protected void onResponse(Boolean aBoolean) {
                                    if (aBoolean) {
                                        MyToast.show("报名成功");
                                    }
                                }
                            });
                } else if (mTv3 == mTvApplyList) {
                    UnionJoinApplyActivity.start(getContext(),model.getPhone());
                }
            }
        });
        // Reachable only on the user's own profile, since mFl4 is made INVISIBLE otherwise and
        // invisible views receive no clicks.
        mFl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(getActivity());
            }
        });

        //控制按钮显示
        if (isMe) {
            showFl1(mTvEdit);
            showFl3(mTvApplyList);
        } else {
            if (model.isAttention()) {
                showFl1(mTvAttentionCancel);
                showFl3(mTvApply);
            } else {
                showFl1(mTvAttention);
                showFl3(mTvApply);
            }
        }
    }

    /**
     * Hides the previously shown label before switching, so exactly one label in mFl1 is visible.
     * The cancel label gets one background drawable; edit and follow share the other.
     */
    private void showFl1(TextView tv) {
        if(mTv1 != null){
            mTv1.setVisibility(View.GONE);
        }
        mTv1 = tv;
        mTv1.setVisibility(View.VISIBLE);
        if (tv == mTvAttentionCancel) {
            mFl1.setBackgroundResource(R.drawable.corners20_f2f2f2);
        } else {
            mFl1.setBackgroundResource(R.drawable.corners20_ff4400);
        }
    }

    /**
     * Same swap as showFl1 for mFl3, without a background change.
     */
    private void showFl3(TextView tv) {
        if(mTv3 != null){
            mTv3.setVisibility(View.GONE);
        }
        mTv3 = tv;
        mTv3.setVisibility(View.VISIBLE);
    }

    /**
     * On a true response the model's flag is flipped and the label follows. For example,
     * isAttention false becomes true, and mTvAttentionCancel is shown. A false response changes
     * nothing.
     */
    private void requestFollow(final ShopHomeModel model) {
        ShopHomePresenter.attention(model.getUserId(), model.getPhone())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Boolean>() {
                    @Override
                    protected void onResponse(Boolean aBoolean) {
                        if (aBoolean) {
                            model.setAttention(!model.isAttention());
                            if (model.isAttention()) {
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
        // Nulls all bound views; async callbacks that run later must check for null before
        // touching them.
        unbinder.unbind();
    }

    /**
     * Wired through the binding class. It returns early until init has stored mModel.
     */
    @OnClick({R.id.iv_shop_center, R.id.iv_live_center, R.id.ll_fans, R.id.ll_attention})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        if(mModel == null){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_shop_center:
                // Type "0" opens the driver shop page directly. Any other type broadcasts the shop
                // action with a member-index url extra for a receiver to handle.
                if ("0".equals(mUserVO.getType())) {
                    ShopActivity.startUrl(getContext(),"http://www.shop-server.example/shopxxb2b2c/driver");
                }else{
                    intent.setAction("com.lanrorio.index.shop");
                    intent.putExtra("url", "member/index");
                    getContext().sendBroadcast(intent);
                }
                break;
            case R.id.iv_live_center:
                // The live broadcast is always sent; type "0" additionally starts the driver main
                // screen.
                intent.setAction("com.lanrorio.index.live");
                getContext().sendBroadcast(intent);
                if ("0".equals(mUserVO.getType())) {
                    MainDriverActivity.start(getContext());
                }
                break;
            case R.id.ll_fans:
                Intent i1 = new Intent(getContext(), LiveMyFocusActivity.class);
                i1.putExtra("extra_user_id", mModel.getUserId());
                // showPhone is true only when this header shows the current user's own profile.
                i1.putExtra("showPhone",mModel.isMe());
                getContext().startActivity(i1);
                break;
            case R.id.ll_attention:
                Intent i2 = new Intent(getContext(), LiveFollowActivity.class);
                i2.putExtra("extra_user_id", mModel.getUserId());
                startActivity(i2);
                break;
        }
    }
}
