/*
 * Shows a shop's public page: a header, a tag grid, service and comment tabs, a short-video grid
 * and a follow toggle. start packs the two phone numbers and mapType into the intent, and onCreate
 * reads them back and seeds four default tags. It then binds views and fires three independent
 * requests: page info in initData, follow state in initFans and the video list in initSp. mapType
 * decides which cards initData hides. A successful comment post from the dialog calls initData
 * again, which rebuilds the tags, services and comments from the fresh response, while the follow
 * buttons act only after initFans has stored the shop model.
 */
package com.lanrorio.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.adapter.SpAdapter;
import com.lanrorio.adapter.TagSAdapter;
import com.lanrorio.adapter.UniversalEnterancePageCommentAdapter;
import com.lanrorio.adapter.UniversalEnterancePageServiceAdapter;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.LevelUtil;
import com.lanrorio.utils.NaviUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SxdRepairRepairTypeNameVO;
import com.lanrorio.vo.UniversalEnterancePageCommentVO;
import com.lanrorio.vo.UniversalEnterancePageServiceVO;
import com.lanrorio.vo.UniversalPageVO;
import com.lanrorio.zdw.module.shopHomePage.model.ShopHomeModel;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.lanrorio.zdw.module.shopHomePage.presenter.ShopHomePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.xianrou.activity.ShortVideoPlayerTouchActivity;
import com.belderex.xianrou.model.QKSmallVideoListModel;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversalEnterancePageActivity extends AppCompatActivity {
    private Context mContext;
    /**
     * Filled from the intent extras in onCreate. All three are sent with the page-info request,
     * and repairPhone alone also keys the video request, the follow lookup and the store link.
     */
    private String repairPhone;
    private String driverPhone;
    private String mapType;
    private ImageView shopurl;
    private TabLayout tabLayout;
    private View tabView;
    private CardView relativeLayoutForService, relativeLayoutForDailylife, relativeLayoutComment;
    private RecyclerView recyclerViewForServices, recyclerViewForComment, videoinfo, tagList;
    private TextView textViewForShopName, textViewForStar, textViewForOrderNum, textViewForLocation, textViewForDistance;
    private ImageView imageViewForCall, add_fans_icon, imageViewForLead, add_fans_img_button, gocomment;
    private View noComment;
    private UniversalEnterancePageServiceAdapter adapterForService;
    private UniversalEnterancePageCommentAdapter adapterForComment;
    /**
     * Holds the four fixed default tags first, followed by whatever tags the latest page-info
     * response supplied.
     */
    private List<SxdRepairRepairTypeNameVO> listTags = new ArrayList<>();
    /**
     * A subList view backed by listTags rather than a copy, so it is reassigned in initData each
     * time listTags is changed. It is the collapsed content of the tag grid.
     */
    private List<SxdRepairRepairTypeNameVO> showList;
    private TagSAdapter tagAdapter;
    private Button bthUnfold;
    /**
     * True while the tag grid shows the whole of listTags, false while it shows only showList.
     */
    private boolean isUnfold = false;
    private SpAdapter spAdapter;
    private ArrayList<UniversalEnterancePageServiceVO> services;
    private RelativeLayout visitStore;
    /**
     * Stays null until initFans has both the shop data and a user-home status of 1. Until then
     * requestFollow returns without doing anything.
     */
    private ShopHomeModel model;
    private TextView refereeUsersCount, levelName;
    private ImageView imageLevel;
    private TextView tvCount;
    private View queryRule;

    /**
     * The extra keys written here must match the ones onCreate reads. A caller that passes null
     * simply leaves the matching field null.
     */
    public static void start(Context ctx, String repairPhone, String driverPhone, String mapType) {
        Intent it = new Intent(ctx, UniversalEnterancePageActivity.class);
        it.putExtra("repairphone", repairPhone);
        it.putExtra("driverphone", driverPhone);
        it.putExtra("mapType", mapType);
        ctx.startActivity(it);
    }

    /**
     * Copies into a fresh ArrayList so the service adapter never receives null. For example, a
     * null services list from the response yields an empty list and an empty service card.
     */
    private ArrayList<UniversalEnterancePageServiceVO> serviceToArrayList(List<UniversalEnterancePageServiceVO> services) {
        ArrayList<UniversalEnterancePageServiceVO> temp = new ArrayList<>();
        if (services == null) return temp;
        temp.addAll(services);
        return temp;
    }

    /**
     * A null input gives an empty list. That lets initData test only isEmpty() to choose between
     * the comment list and the no-comment placeholder.
     */
    private ArrayList<UniversalEnterancePageCommentVO> commentToArrayList(List<UniversalEnterancePageCommentVO> comments) {
        ArrayList<UniversalEnterancePageCommentVO> temp = new ArrayList<>();
        if (comments == null) return temp;
        temp.addAll(comments);
        return temp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.univeral_enterance_page1);
        initMainStatusBar();
        mContext = this;
        repairPhone = getIntent().getStringExtra("repairphone");
        driverPhone = getIntent().getStringExtra("driverphone");
        mapType = getIntent().getStringExtra("mapType");
        listTags.clear();
        // These four tags are fixed defaults with id "-1"; initData trims listTags back to its
        // first four entries on each load, so removing any of them would drop server tags
        // instead.
        listTags.add(new SxdRepairRepairTypeNameVO("-1", "技术大神"));
        listTags.add(new SxdRepairRepairTypeNameVO("-1", "价格公道"));
        listTags.add(new SxdRepairRepairTypeNameVO("-1", "免费热水"));
        listTags.add(new SxdRepairRepairTypeNameVO("-1", "有停车位"));
        // initView must run before the other init methods because they all use the fields it
        // fills. setMyAdapter must precede initData so that tagAdapter exists when the page-info
        // response arrives.
        initView();
        initTab();
        setMyAdapter();
        initData();
        initFans();
        initSp();
        initListener();
    }

    private void setMyAdapter() {
        // Tags are laid out three per row. A collapsed list of six tags therefore fills exactly
        // two rows.
        tagList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        tagAdapter = new TagSAdapter();
        tagList.setAdapter(tagAdapter);
        // Each RecyclerView gets its own LinearLayoutManager because one layout manager can be
        // attached to only one RecyclerView. The service and comment adapters are created later,
        // once per page-info response.
        LinearLayoutManager linearLayoutManagerForService = new LinearLayoutManager(getApplicationContext());
        LinearLayoutManager linearLayoutManagerForComment = new LinearLayoutManager(getApplicationContext());
        recyclerViewForServices.setHasFixedSize(true);
        recyclerViewForServices.setLayoutManager(linearLayoutManagerForService);
        recyclerViewForComment.setHasFixedSize(true);
        recyclerViewForComment.setLayoutManager(linearLayoutManagerForComment);
    }

    private void initTab() {
        // The layout must declare at least one tab, or getTabAt(0) yields null. The first tab is
        // styled by hand because the listener added below only hears selection changes made after
        // it is attached.
        TabLayout.Tab mTab = tabLayout.getTabAt(0);
        TextView tabTv;
        if (mTab.getCustomView() == null) {
            mTab.setCustomView(R.layout.tab_text_layout);
        }
        tabTv = (TextView) mTab.getCustomView().findViewById(android.R.id.text1);
        tabTv.setTextAppearance(mContext, R.style.TabLayoutTextSelected);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the service card and position 1 the comment card. Any other
                // position leaves both cards as they are and only restyles the tab text.
                int positon = tab.getPosition();
                switch (positon) {
                    case 0:
                        relativeLayoutForService.setVisibility(View.VISIBLE);
                        relativeLayoutComment.setVisibility(View.GONE);
                        break;
                    case 1:
                        relativeLayoutForService.setVisibility(View.GONE);
                        relativeLayoutComment.setVisibility(View.VISIBLE);
                        break;
                }

                // The custom view is created lazily from the same layout in both the select and
                // unselect callbacks. This guarantees that android.R.id.text1 exists before the
                // text appearance is applied.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(mContext, R.style.TabLayoutTextSelected);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }

                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(mContext, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initListener() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        final View view = findViewById(R.id.addComment);
        gocomment.setOnClickListener(v -> goComment());
        view.setOnClickListener(v -> goComment());
        // The call button goes through IntentUtil's service phone and does not use repairPhone.
        imageViewForCall.setOnClickListener(v -> IntentUtil.get().goServicePhone(mContext));
        visitStore.setOnClickListener(v -> RepairMinStoreActivity.start(mContext, repairPhone));
        // Both follow buttons read the model field at click time, not at setup time. A model
        // stored later by initFans is therefore the one that gets used.
        add_fans_img_button.setOnClickListener(v -> requestFollow(model));
        add_fans_icon.setOnClickListener(v -> requestFollow(model));
        // Flips between the collapsed showList and the full listTags. With nine tags, the grid
        // first shows six; one tap shows all nine and changes the button text, and a second tap
        // returns to six. isUnfold is flipped only after the data has been swapped.
        bthUnfold.setOnClickListener(v -> {
            if (isUnfold) {
                tagAdapter.setNewData(showList);
                bthUnfold.setText("查看更多");
            } else {
                tagAdapter.setNewData(listTags);
                bthUnfold.setText("点击收起");
            }
            isUnfold = !isUnfold;
        });
        queryRule.setOnClickListener(v -> {
        });
    }

    private void initView() {
        shopurl = (ImageView) findViewById(R.id.shopurl);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabView = findViewById(R.id.tabView);
        relativeLayoutForService = (CardView) findViewById(R.id.service);
        relativeLayoutForDailylife = (CardView) findViewById(R.id.dailylife);
        relativeLayoutComment = (CardView) findViewById(R.id.commentView);
        textViewForShopName = (TextView) findViewById(R.id.shop_name);
        textViewForStar = (TextView) findViewById(R.id.tv_star);
        textViewForOrderNum = (TextView) findViewById(R.id.tv_order_num);
        textViewForLocation = (TextView) findViewById(R.id.shop_location_word);
        textViewForDistance = (TextView) findViewById(R.id.shop_location_distance);
        imageViewForCall = (ImageView) findViewById(R.id.phonecall);
        add_fans_icon = (ImageView) findViewById(R.id.add_fans_icon);
        add_fans_img_button = (ImageView) findViewById(R.id.add_fans_img_button);
        gocomment = (ImageView) findViewById(R.id.gocomment);
        tagList = (RecyclerView) findViewById(R.id.tagList);
        bthUnfold = (Button) findViewById(R.id.bthUnfold);
        imageViewForLead = (ImageView) findViewById(R.id.leadway);
        visitStore = (RelativeLayout) findViewById(R.id.visitStore);
        recyclerViewForServices = (RecyclerView) findViewById(R.id.packageinfo);
        recyclerViewForComment = (RecyclerView) findViewById(R.id.commentinfo);
        videoinfo = (RecyclerView) findViewById(R.id.videoinfo);
        noComment = findViewById(R.id.no_comment_view);
        queryRule = findViewById(R.id.queryRule);
        imageLevel = (ImageView) findViewById(R.id.imageLevel);
        levelName = (TextView) findViewById(R.id.levelName);
        refereeUsersCount = (TextView) findViewById(R.id.refereeUsersCount);
        tvCount = (TextView) findViewById(R.id.tvCount);
    }

    /**
     * Builds a full-width dialog, centered on screen, from popuplayout_comment. The close icon
     * only dismisses it, while the submit button hands the dialog and its star bar and text field
     * to addComment.
     */
    private void goComment() {
        Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        if (!dialog.isShowing()) {
            @SuppressLint("InflateParams")
            View view = View.inflate(mContext, R.layout.popuplayout_comment, null);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            final StarBar mark = (StarBar) view.findViewById(R.id.starBar);
            final EditText content = (EditText) view.findViewById(R.id.et_comment);
            view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.bt_pj).setOnClickListener(v -> addComment(dialog, mark, content));
        }
    }

    /**
     * Posts the comment with both phone numbers, the typed text and the star count. A result code
     * of 0 shows a success toast and reloads the whole page through initData. The dialog is
     * dismissed after either outcome, so the typed text is not kept after a failed post.
     */
    private void addComment(@NonNull Dialog dialog, StarBar mark, EditText content) {
        Map<String, String> params = new HashMap<>();
        params.put("repairphone", repairPhone);
        params.put("driverphone", driverPhone);
        params.put("comment", content.getText().toString());
        // Casting to int drops any fractional part of the star mark before it is turned into a
        // string, so a mark of 4.5 is sent as "4".
        params.put("stars", (int) (mark.getStarMark()) + "");
        HttpPresenter.getInstance().postObservable("/sxdmaintain/commentwithoutorderid", params)
                .map(s -> {
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    // Only the result code is read from the response. Any data in the body is
                    // ignored.
                    return result.getCode();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Integer>() {
                    @Override
                    protected void onResponse(Integer info) {
                        if (info == 0) {
                            SDToast.showToast("评价成功！");
                            initData();
                        } else {
                            SDToast.showToast("评价失败！");
                        }
                        dialog.dismiss();
                    }
                });
    }

    private void initData() {
        // A mapType of "0" hides the service card, the comment card and the tab strip. "1" hides
        // the video card. Any other value hides nothing here, though initSp may still hide the
        // video card.
        if ("0".equals(mapType)) {
            relativeLayoutForService.setVisibility(View.GONE);
            relativeLayoutComment.setVisibility(View.GONE);
            tabView.setVisibility(View.GONE);
        } else if ("1".equals(mapType)) {
            relativeLayoutForDailylife.setVisibility(View.GONE);
        }

        Map<String, String> params = new HashMap<>();
        params.put("mapType", mapType);
        params.put("driverphone", driverPhone);
        params.put("repairphone", repairPhone);
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryInfoForUniversalPage", params)
                .map(s -> {
                    Type type = new TypeToken<Result<UniversalPageVO>>() {
                    }.getType();
                    Result<UniversalPageVO> result = new Gson().fromJson(s, type);
                    // A non-zero code shows the server's message and passes null on. The
                    // subscriber then returns early, and the views keep whatever they showed
                    // before.
                    if (result.getCode() == 0) {
                        return result.getData();
                    } else {
                        ToastUtil.show(result.getMsg());
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<UniversalPageVO>() {

                    @Override
                    protected void onResponse(UniversalPageVO info) {
                        if (info == null) return;
                        String shopicurl = info.getShopicurl();
                        Glide.with(mContext).load(shopicurl)
                                .apply(new RequestOptions().placeholder(R.mipmap.headbackground1)).into(shopurl);
                        textViewForShopName.setText(info.getShopname());
                        textViewForStar.setText(info.getStar());
                        textViewForOrderNum.setText(info.getTotalOrderNum());
                        textViewForLocation.setText(info.getLocation());
                        // The distance is placed between fixed text as sent by the server, with no
                        // rounding or unit conversion.
                        textViewForDistance.setText("距离" + info.getDistance() + "千米");

                        //邀请数
                        String refereeUsersCount1 = info.getRefereeUsersCount();
                        // A null or empty count becomes "0", so the label and the large number are
                        // never blank.
                        if (TextUtils.isEmpty(refereeUsersCount1)) refereeUsersCount1 = "0";
                        refereeUsersCount.setText("共拉回头客" + refereeUsersCount1 + "人");
                        tvCount.setText(refereeUsersCount1);
                        // The font size depends on the digit count: "250" has three digits and
                        // gets 65, "1200" has four and gets 45. Every other length, such as "7" or
                        // "12345", gets 80.
                        if (refereeUsersCount1.length() == 3) {
                            tvCount.setTextSize(65);
                        } else if (refereeUsersCount1.length() == 4) {
                            tvCount.setTextSize(45);
                        } else {
                            tvCount.setTextSize(80);
                        }
                        // LevelUtil fills both the level image and the level name from a single
                        // level value.
                        LevelUtil.setLevelImageName(info.getLevel(), imageLevel, levelName);
                        List<SxdRepairRepairTypeNameVO> tags = info.getRepairtagname();
                        // Without this trim, each reload, such as the one after a comment is
                        // posted, would append the server tags again behind the earlier copies.
                        listTags.subList(4, listTags.size()).clear();
                        if (tags != null && !tags.isEmpty()) {
                            listTags.addAll(tags);
                        }
                        // Past six tags, the collapsed view shows the first six and the unfold
                        // button appears; at six or fewer nothing is hidden, so the button is
                        // removed.
                        if (listTags.size() > 6) {
                            showList = listTags.subList(0, 6);
                            bthUnfold.setVisibility(View.VISIBLE);
                        } else {
                            // When there are six or fewer tags, all of them are shown; onCreate
                            // seeds listTags with four default tags before any server tags are
                            // appended.
                            showList = listTags.subList(0, listTags.size());
                            bthUnfold.setVisibility(View.GONE);
                        }

                        // The grid is reset to the collapsed list on every load, whatever the
                        // button state was before.
                        tagAdapter.setNewData(showList);
                        services = serviceToArrayList(info.getServiceVOS());
                        // A new service adapter is built on every load instead of updating the old
                        // one.
                        adapterForService = new UniversalEnterancePageServiceAdapter(getApplicationContext(), services);
                        recyclerViewForServices.setAdapter(adapterForService);

                        ArrayList<UniversalEnterancePageCommentVO> comments = commentToArrayList(info.getCommentVOS());
                        // In the empty case the old comment adapter is left attached, but it is
                        // hidden behind the placeholder.
                        if (comments.isEmpty()) {
                            noComment.setVisibility(View.VISIBLE);
                            recyclerViewForComment.setVisibility(View.GONE);
                        } else {
                            noComment.setVisibility(View.GONE);
                            recyclerViewForComment.setVisibility(View.VISIBLE);
                            adapterForComment = new UniversalEnterancePageCommentAdapter(getApplicationContext(), comments);
                            recyclerViewForComment.setAdapter(adapterForComment);
                        }

                        // The navigation listener is set on each response and captures that
                        // response, so it always navigates to the latest coordinates. Before the
                        // first response arrives, tapping the icon does nothing.
                        imageViewForLead.setOnClickListener(v -> {
                            NaviUtils.NaviModel model = new NaviUtils.NaviModel(info.getRepairlat(), info.getRepairlng(),
                                    info.getShopname(), info.getShopname());
                            NaviUtils.BaiduGordesAdaptNavi(mContext, model);
                        });
                    }
                });
    }

    private void initSp() {
        // Videos are laid out two per row.
        videoinfo.setLayoutManager(new GridLayoutManager(mContext, 2));
        spAdapter = new SpAdapter();
        videoinfo.setAdapter(spAdapter);
        // On a tap, every Video currently in the adapter is converted to QKSmallVideoListModel.
        // The whole list and the tapped index go to the player, so the player can page through the
        // other videos.
        spAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(mContext, ShortVideoPlayerTouchActivity.class);

            List<Video> data = spAdapter.getData();
            ArrayList<QKSmallVideoListModel> list = new ArrayList<>();
            for (Video video : data) {
                list.add(new QKSmallVideoListModel(video));
            }
            intent.putExtra("VIDEO_LIST", new ArrayList<>(list));
            intent.putExtra("VIDEO_POS", i);
            startActivity(intent);
        });

        Map<String, String> params = new HashMap<>();
        // The video list is looked up by the shop's phone, sent under the key "mobile".
        params.put("mobile", repairPhone);
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryBogoVideo2", params)
                .map(s -> {
                    Type type = new TypeToken<Result<List<Video>>>() {
                    }.getType();
                    Result<List<Video>> result = new Gson().fromJson(s, type);
                    if (result.getCode() == 0) {
                        return result.getData();
                    } else {
                        ToastUtil.show(result.getMsg());
                        return new ArrayList<Video>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<Video>>() {
                    @Override
                    protected void onResponse(List<Video> info) {
                        // A null list hides the video card and leaves the adapter as it was.
                        if (info == null) {
                            relativeLayoutForDailylife.setVisibility(View.GONE);
                            return;
                        }
                        // An empty list, which a non-zero result code also gives, hides the video
                        // card, but still reaches setNewData so the adapter holds an empty list.
                        if (info.isEmpty()) {
                            relativeLayoutForDailylife.setVisibility(View.GONE);
                        }
                        spAdapter.setNewData(info);
                    }
                });
    }


    public void initFans() {
        // Works in two steps: it first loads the shop home data, then the user-home record for
        // that shop's userId. Only the first step is bound to ON_DESTROY through AutoDispose, so a
        // shop response that arrives after the activity is destroyed is dropped.
        ShopHomePresenter.requestData(repairPhone, false)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ObserverOnce<ShopHomeModel>() {
                    @Override
                    protected void onResponse(ShopHomeModel info) {
                        CommonInterface.requestUser_home(info.getUserId(), new AppRequestCallback<App_user_homeActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {
                                // Any status other than 1 leaves model null and the follow icons
                                // at their layout defaults.
                                if (actModel.getStatus() != 1) {
                                    return;
                                }
                                model = info;
                                setFollow(info);
                            }
                        });
                    }
                });
    }

    /**
     * The parameter shadows the field, but the callers pass the field, so both name the same
     * object.
     */
    private void requestFollow(ShopHomeModel model) {
        // The shop data may not be loaded yet
        if (model == null) {
            return;
        }
        ShopHomePresenter.attention(model.getUserId(), model.getPhone()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Boolean>() {
            @Override
            protected void onResponse(Boolean aBoolean) {
                if (aBoolean) {
                    // On success the local attention flag is flipped and the icons are redrawn
                    // without fetching the data again. A false result leaves both the flag and the
                    // icons unchanged.
                    model.setAttention(!model.isAttention());
                    setFollow(model);
                }
            }
        });
    }


    /**
     * Switches the small icon and the large button together, so the two always show the same
     * follow state.
     */
    private void setFollow(ShopHomeModel info) {
        if (info.isAttention()) {
            add_fans_icon.setImageResource(R.drawable.alread_fans);
            add_fans_img_button.setImageResource(R.drawable.cancel_fans_img_button);
        } else {
            add_fans_icon.setImageResource(R.drawable.addfans);
            add_fans_img_button.setImageResource(R.drawable.add_fans_img_button);
        }
    }

    protected void initMainStatusBar() {
        Window window = getWindow();
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            // The translucent flag is cleared and system-bar background drawing is enabled, so the
            // transparent color set next is the one the status bar uses.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        // The fullscreen-layout flag is ORed into the existing flags so that others stay set. It
        // applies on every API level and lets the content draw beneath the status bar.
        int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(option);
    }
}
