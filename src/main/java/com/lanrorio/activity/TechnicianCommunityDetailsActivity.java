/*
 * Shows one community post: its author, text, time, like count, comments and attached pictures or
 * video. initView reads the post id from the launching Intent and the current user from
 * UserModelDao, then calls loadData. loadData posts to the details endpoint, parses the JSON with
 * Gson into a Result, and on the main thread stores the data in detailsInfo and draws it through
 * initViewData. Liking and commenting each post to their own endpoint; on success they call
 * loadData again and publish a TechnicianCommentEvent on EventBus. The click handlers read
 * detailsInfo, so they work only after a load has succeeded.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.adapter.TechnicianCommentListAdapter;
import com.lanrorio.adapter.TechnicianDetailsGridViewAdapter;
import com.lanrorio.api.HttpApi;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.TechnicianCommentEvent;
import com.lanrorio.model.PostPictureVideoList;
import com.lanrorio.model.TechnicianCommunityDetailsEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.GlideRoundTransform;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.SizeUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.ui.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.raphets.roundimageview.RoundImageView;

/**
 * @describe: 技师社区详情
 */

public class TechnicianCommunityDetailsActivity extends BaseActivity {

    @BindView(R.id.newTitleBar)
    TitleBar actvTitle;
    @BindView(R.id.tvTechnicianContent)
    TextView mTvTechnicianContent;
    @BindView(R.id.gvTechnicianImg)
    GridView mGvTechnicianImg;
    @BindView(R.id.tvTechnicianPublishDate)
    TextView mTvTechnicianPublishDate;
    @BindView(R.id.llCommentLike)
    LinearLayout mLlCommentLike;
    @BindView(R.id.rlTechnicianComment)
    RelativeLayout mRlTechnicianComment;
    @BindView(R.id.rvTechnicianComment)
    RecyclerView mRvTechnicianComment;
    @BindView(R.id.ivTechnicianHead)
    RoundImageView mIvTechnicianHead;
    @BindView(R.id.tvTechnicianUserName)
    TextView mTvTechnicianUserName;
    @BindView(R.id.etTechnicianCooment)
    EditText mEtTechnicianCooment;
    @BindView(R.id.ivCommunityOnlyOneImg)
    ImageView mIvCommunityOnlyOneImg;
    @BindView(R.id.rlTechnicianOnlyMp)
    RelativeLayout mRlTechnicianOnlyMp;
    @BindView(R.id.ivTechnicianOnlyOneMp)
    ImageView mIvTechnicianOnlyOneMp;
    @BindView(R.id.tvCommentCount)
    TextView mTvCommentCount;
    @BindView(R.id.icCommentLike)
    ImageView mIcCommentLike;
    /**
     * Read once in initView; its mobile, location and profile fields fill the parameters of every
     * request.
     */
    private UserVO mUserVO;
    /**
     * Id of the post being shown, taken from the "postId" extra; every request sends it as
     * communitypostid.
     */
    private String postId;
    /**
     * Null until the first successful loadData; each later reload replaces it with fresh server
     * data.
     */
    private TechnicianCommunityDetailsEntity detailsInfo;

    /**
     * Builds the Intent with the "postId" extra that initView reads back.
     */
    public static void start(Context context, String postId) {
        Intent starter = new Intent(context, TechnicianCommunityDetailsActivity.class);
        starter.putExtra("postId", postId);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        // Sets a white status bar and keeps the content laid out below it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();

        postId = getIntent().getStringExtra("postId");
        mUserVO = UserModelDao.queryUserVO();

        //标题点击事件
        actvTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        //加载数据
        loadData();

        // A tap on the like row sends a like request; the count and icon change only after the
        // reload that follows a success.
        mLlCommentLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                loadGiveLike();
            }
        });

        // Opens the tapped grid item: an item of type 2 opens in the video player, and other items
        // open in the photo viewer. The photo viewer is never given a type-2 entry.
        mGvTechnicianImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> urls = new ArrayList<>();
                // At position 0 the tapped item is the first entry, so its type alone decides
                // between the video player and the photo viewer.
                if (position == 0) {
                    if (detailsInfo.getPostPictureVideoList().get(position).getType() == 2) {
                        IntentUtil.get().putString("path", detailsInfo.getPostPictureVideoList().get(position).getPath()).goActivity(mContext, TCVideoPlayActivity.class);
                    } else {
                        for (int i = 0; i < detailsInfo.getPostPictureVideoList().size(); i++) {
                            urls.add(detailsInfo.getPostPictureVideoList().get(i).getPath());
                        }
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("extra_image_urls", urls);
                        intent.putExtra("extra_position", (urls.indexOf(urls.get(position))));
                        startActivity(intent);
                    }
                } else {
                    // When the first entry is type 2, the gallery skips it, so each grid position
                    // maps to gallery index position - 1. Example: entries [video, a, b]; tapping
                    // position 2 builds urls [a, b] and opens index 1, which is b.
                    if (detailsInfo.getPostPictureVideoList().get(0).getType() == 2) {
                        for (int j = 1; j < detailsInfo.getPostPictureVideoList().size(); j++) {
                            urls.add(detailsInfo.getPostPictureVideoList().get(j).getPath());
                        }
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("extra_image_urls", urls);
                        intent.putExtra("extra_position", (urls.indexOf(urls.get(position - 1))));
                        startActivity(intent);
                    } else {
                        // When the first entry is not type 2, every entry goes into the gallery
                        // and the grid position is used as the index unchanged.
                        for (int i = 0; i < detailsInfo.getPostPictureVideoList().size(); i++) {
                            urls.add(detailsInfo.getPostPictureVideoList().get(i).getPath());
                        }
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("extra_image_urls", urls);
                        intent.putExtra("extra_position", (urls.indexOf(urls.get(position))));
                        startActivity(intent);
                    }
                }

            }
        });

        // Used when the post has exactly one non-video entry; the viewer opens a one-item list at
        // index 0.
        mIvCommunityOnlyOneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(detailsInfo.getPostPictureVideoList().get(0).getPath());
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("extra_image_urls", urls);
                intent.putExtra("extra_position", 0);
                startActivity(intent);
            }
        });

        // Used when the post has exactly one entry of type 2; its path is passed to
        // TCVideoPlayActivity under the "path" key.
        mRlTechnicianOnlyMp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.get().putString("path", detailsInfo.getPostPictureVideoList().get(0).getPath()).goActivity(mContext, TCVideoPlayActivity.class);
            }
        });
    }

    //点赞
    private void loadGiveLike() {
        // Every exit path from the response closes the dialog.
        showProgressDialog("");
        // The like is sent with the current user's mobile, location, coordinates, province and
        // city.
        Map<String, String> params = new HashMap<>();
        params.put("communitypostid", postId);
        params.put("praisemobile", mUserVO.getMobile());
        params.put("praiselocation", mUserVO.getLocation());
        params.put("longitude", mUserVO.getLongitude());
        params.put("latitude", mUserVO.getLatitude());
        params.put("province", mUserVO.getProvince());
        params.put("city", mUserVO.getCity());

        // The request result arrives as a raw string and is parsed into a Result inside map. Only
        // the observer callbacks run on the main thread, where the UI may be changed.
        HttpPresenter.getInstance()
                .postObservable(HttpApi.INSTANCE.getHome_Technician_Community_Details_Give_Like(), params)
                .map((Function<String, Result>) res -> {

                    // A TypeToken carries the full generic type to Gson, which would otherwise
                    // lose it to erasure.
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    return new Gson().fromJson(res, type);

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result>() {

                    @Override
                    protected void onResponse(Result result) {
                        // A code of 0 means success; any other code shows the server message, and
                        // only when that message is non-empty.
                        if (result.getCode() == 0) {
                            dissmissProgressDialog();
                            loadData();
                            // Tells other screens through EventBus that this post's likes or
                            // comments have changed.
                            EventBus.getDefault().post(new TechnicianCommentEvent("1"));
                        } else {
                            dissmissProgressDialog();
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                SDToast.showToast(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetError(String message) {
                        dissmissProgressDialog();
                        if (!TextUtils.isEmpty(message)) {
                            SDToast.showToast(message);
                        }
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles Enter on key-down or repeat and lets the key-up go to the default handling.
        // Returning true stops the press from reaching the EditText.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {

            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputmanger.isActive()) {
                // Hides the keyboard through the window token of the focused view before sending.
                inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // The text is read before the field is cleared, so the comment being sent is the one
            // the user typed.
            sendComment(mEtTechnicianCooment.getText().toString());
            mEtTechnicianCooment.setText("");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //技师详情接口
    protected void loadData() {
        // Each load shows the progress dialog, and each path through the response closes it again.
        showProgressDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("communitypostid", postId);
        // Sends the same user mobile that the like request uses as praisemobile.
        params.put("praisemobile", mUserVO.getMobile());

        HttpPresenter.getInstance()
                .postObservable(HttpApi.INSTANCE.getHome_Technician_Community_Details(), params)
                .map((Function<String, Result<TechnicianCommunityDetailsEntity>>) res -> {

                    Type type = new TypeToken<Result<TechnicianCommunityDetailsEntity>>() {
                    }.getType();
                    return new Gson().fromJson(res, type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<TechnicianCommunityDetailsEntity>>() {

                    @Override
                    protected void onResponse(Result<TechnicianCommunityDetailsEntity> result) {
                        if (result.getCode() == 0) {
                            dissmissProgressDialog();
                            // Stored before initViewData, which reads detailsInfo for every field
                            // it draws.
                            detailsInfo = result.getData();
                            initViewData();
                        } else {
                            dissmissProgressDialog();
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                SDToast.showToast(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetError(String message) {
                        dissmissProgressDialog();
                        if (!TextUtils.isEmpty(message)) {
                            SDToast.showToast(message);
                        }
                    }
                });
    }

    //加载视图数据
    private void initViewData() {
        //名字
        mTvTechnicianUserName.setText(detailsInfo.getCommunityPost().getUsername());
        //时间
        mTvTechnicianPublishDate.setText(detailsInfo.getCommunityPost().getPublishtime() + "发布");
        //发布内容
        mTvTechnicianContent.setText(detailsInfo.getCommunityPost().getContenttext());
        //点赞数
        mTvCommentCount.setText(detailsInfo.getPraiseQuantity() + "");
        //点赞图标
        if (detailsInfo.isPraise()) {
            // The icon switches between the liked and not-liked images according to isPraise from
            // the server.
            mIcCommentLike.setBackgroundResource(R.mipmap.ico_dianzan_selected);
        } else {
            mIcCommentLike.setBackgroundResource(R.mipmap.icon_community_dianzan);
        }
        //头像
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 8))
                .error(R.mipmap.img_technician_error_head);
        // Loads the author avatar with corners rounded by GlideRoundTransform at radius 8 and
        // shows a fallback head image if the load fails.
        Glide.with(mContext).load(detailsInfo.getCommunityPost().getUsersimage())
                .apply(options)
                .into(mIvTechnicianHead);

        //评论
        if (detailsInfo.getPostCommentList().size() > 0) {
            // The comment section is shown only when the server returns at least one comment; with
            // an empty list it is set to GONE.
            mRlTechnicianComment.setVisibility(View.VISIBLE);
            TechnicianCommentListAdapter adapter = new TechnicianCommentListAdapter();
            mRvTechnicianComment.setLayoutManager(new LinearLayoutManager(mContext));
            // Adds a 0.5 dp light-grey line between comment rows.
            mRvTechnicianComment.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, SizeUtils.dp2px(0.5f), Color.parseColor("#E5E5E5")));
            mRvTechnicianComment.setAdapter(adapter);
            adapter.setNewData(detailsInfo.getPostCommentList());
        } else {
            mRlTechnicianComment.setVisibility(View.GONE);
        }

        //判断多张图片还是一张图片
        if (detailsInfo.getPostPictureVideoList().size() == 1) {
            // Picks the layout from the entry count: one type-2 entry shows the video cover, one
            // other entry shows a single image, and any other count uses the grid.
            if (detailsInfo.getPostPictureVideoList().get(0).getType() == 2) {
                mRlTechnicianOnlyMp.setVisibility(View.VISIBLE);
                // Glide's frame takes microseconds, so 2000000 takes the video frame at two
                // seconds as the cover, cropped to fill the view.
                RequestOptions options1 = new RequestOptions().frame(2000000).centerCrop();
                Glide.with(mContext)
                        .setDefaultRequestOptions(options1)
                        .load(detailsInfo.getPostPictureVideoList().get(0).getPath())
                        .apply(options)
                        .into(mIvTechnicianOnlyOneMp);
            } else {
                mIvCommunityOnlyOneImg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(detailsInfo.getPostPictureVideoList().get(0).getPath())
                        .apply(options)
                        .into(mIvCommunityOnlyOneImg);
            }
        }else{
            // The grid adapter receives the whole entry list, so grid positions match list indexes
            // in the click handler above.
            mGvTechnicianImg.setVisibility(View.VISIBLE);
            TechnicianDetailsGridViewAdapter adapter = new TechnicianDetailsGridViewAdapter(mContext, detailsInfo.getPostPictureVideoList());
            mGvTechnicianImg.setAdapter(adapter);
        }

    }

    //发评论
    private void sendComment(String mComment) {
        // The comment carries the author's avatar, nickname, location, coordinates, province, city
        // and mobile, along with the text.
        showProgressDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("communitypostid", postId);
        params.put("userimage", mUserVO.getHeadimg());
        params.put("username", mUserVO.getNickname());
        params.put("commentlocation", mUserVO.getLocation());
        params.put("longitude", mUserVO.getLongitude());
        params.put("latitude", mUserVO.getLatitude());
        params.put("province", mUserVO.getProvince());
        params.put("city", mUserVO.getCity());
        params.put("commentmobile", mUserVO.getMobile());
        params.put("commenttext", mComment);

        // This response is parsed as details data, like loadData's, but only its code and message
        // are used.
        HttpPresenter.getInstance()
                .postObservable(HttpApi.INSTANCE.getHome_Technician_Community_Add_Comment(), params)
                .map((Function<String, Result<TechnicianCommunityDetailsEntity>>) res -> {

                    Type type = new TypeToken<Result<TechnicianCommunityDetailsEntity>>() {
                    }.getType();
                    return new Gson().fromJson(res, type);

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<TechnicianCommunityDetailsEntity>>() {

                    @Override
                    protected void onResponse(Result<TechnicianCommunityDetailsEntity> result) {
                        // On success the page reloads so the new comment appears in the list.
                        if (result.getCode() == 0) {
                            dissmissProgressDialog();
                            ToastUtil.show("评论成功");
                            loadData();
                            EventBus.getDefault().post(new TechnicianCommentEvent("1"));
                        } else {
                            dissmissProgressDialog();
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                SDToast.showToast(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetError(String message) {
                        dissmissProgressDialog();
                        if (!TextUtils.isEmpty(message)) {
                            SDToast.showToast(message);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Nothing extra is released here; only the parent's cleanup runs.
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this screen; the @BindView ids above refer to views in it.
        return R.layout.act_technician_community_details_layout;
    }
}
