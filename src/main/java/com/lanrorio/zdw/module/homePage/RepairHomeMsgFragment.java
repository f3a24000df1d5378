/*
 * Shows a message page: a header image, a preview of the most recent chat entry, a button that
 * opens the chat screen and four rows that each open a web page. onCreateView inflates and binds
 * the layout, onViewCreated loads the image and sets the click listeners, and onResume refetches
 * the chat history each time the fragment resumes, so the preview updates when the user comes back
 * from the chat screen. The parsed result is written into the bound text views on the main thread.
 * onDestroy clears the bindings, which is why both response handlers check for a null view first.
 */
package com.lanrorio.zdw.module.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.activity.ChatActivity;
import com.lanrorio.api.HttpApi;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.ChatListEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.Result;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.raphets.roundimageview.RoundImageView;

public class RepairHomeMsgFragment extends Fragment {

    @BindView(R.id.ivMsgHead)
    RoundImageView mIvMsgHead;
    @BindView(R.id.tvMsgNickName)
    TextView tvMsgNickName;
    @BindView(R.id.tvMsgContent)
    TextView tvMsgContent;
    @BindView(R.id.tvMsgTime)
    TextView tvMsgTime;
    @BindView(R.id.rlChatBtn)
    RelativeLayout rlChatBtn;
    @BindView(R.id.llOfficialWebsite)
    LinearLayout mLlOfficialWebsite;
    @BindView(R.id.llElectricalMember)
    LinearLayout mLlElectricalMember;
    @BindView(R.id.llElectricalDocumentation)
    LinearLayout mLlElectricalDocumentation;
    @BindView(R.id.llTramInfo)
    LinearLayout mLlTramInfo;

    /**
     * Returned by ButterKnife.bind and kept so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_repair_msg_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws at once if the fragment has no context. If the image cannot be
        // loaded, the launcher icon is shown in its place.
        Glide.with(Objects.requireNonNull(getContext()))
                .load("http://assets.example/web/images/callhead.jpg")
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(mIvMsgHead);


        rlChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ChatActivity.class));
            }
        });


        //点击 公司官网
        mLlOfficialWebsite.setOnClickListener(v -> {
            // Each row opens the web view screen with a URL taken from HttpApi and a string passed
            // as the third argument.
            IntentUtils.startNewWebviewActivity(
                    getContext(),
                    HttpApi.INSTANCE.getOfficial_Website(),
                    "公司官网");
        });
        //电工会员
        mLlElectricalMember.setOnClickListener(v -> {
            IntentUtils.startNewWebviewActivity(
                    getContext(),
                    HttpApi.INSTANCE.getPLATFORM_ACTIVITY(),
                    "平台活动");
        });
        //电工手册
        mLlElectricalDocumentation.setOnClickListener(v -> {
            IntentUtils.startNewWebviewActivity(
                    getContext(),
                    HttpApi.INSTANCE.getPLATFORM_NOTICE(),
                    "平台公告");
        });
        //意见反馈
        mLlTramInfo.setOnClickListener(v -> {
            IntentUtils.startNewWebviewActivity(
                    getContext(),
                    HttpApi.INSTANCE.getPLATFORM_FEEDBACK(),
                    "意见反馈");
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each return to this page sends a new
        // request.
        initData();
    }

    //接口 显示最近一条聊天
    private void initData() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The request is keyed by the mobile number of the user record returned by UserModelDao.
        hashMap.put("mobile", UserModelDao.queryUserVO().getMobile());
        // Parsing happens in map before observeOn, so only the handlers below are moved onto the
        // Android main thread.
        HttpPresenter.getInstance().postObservable(HttpApi.INSTANCE.getHome_Chat_History(), hashMap)
                .map(s -> {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // Result<List<ChatListEntity>> at runtime, which Gson needs to build
                    // ChatListEntity objects inside the list instead of generic maps.
                    Type type = new TypeToken<Result<List<ChatListEntity>>>() {
                    }.getType();
                    return (Result<List<ChatListEntity>>) new Gson().fromJson(s, type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<ChatListEntity>>>() {
                    @Override
                    protected void onResponse(Result<List<ChatListEntity>> response) {
                        // The views become null once onDestroy unbinds; a response that arrives
                        // after that is dropped here.
                        if (tvMsgContent == null) {
                            return;
                        }
                        // A code of 0 is treated as success; any other code shows the same
                        // placeholder text and "--" time as an empty list.
                        if (response.getCode() == 0) {
                            if (response.getData().size() > 0) {
                                // The last element is taken as the entry to preview; with three
                                // entries, index 2 supplies both the time and the message text.
                                tvMsgTime.setText(response.getData().get(response.getData().size() - 1).getDateTime());
                                tvMsgContent.setText(response.getData().get(response.getData().size() - 1).getMessage());
                            } else {
                                tvMsgContent.setText("您遇到任何问题都可以点击...");
                                tvMsgTime.setText("--");
                            }
                        } else {
                            tvMsgContent.setText("您遇到任何问题都可以点击...");
                            tvMsgTime.setText("--");
                        }
                    }

                    @Override
                    public void onNetError(String msg) {
                        // Same null guard and placeholder on a network error, so a failed request
                        // replaces the preview rather than leaving the old text.
                        if (tvMsgContent == null) {
                            return;
                        }
                        tvMsgContent.setText("您遇到任何问题都可以点击...");
                        tvMsgTime.setText("--");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran; unbinding nulls the fields that the
        // response handlers check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
