/*
 * Shows the posts passed in the intent as a full-screen, vertically paged video feed, one post per
 * page, where each video can be liked, commented on and downloaded. ViewPagerLayoutManager reports
 * page changes: selecting a page starts the visible player, and leaving a page releases all
 * players. Replies appear in a bottom-sheet dialog whose list is fetched page by page through the
 * presenter. currentpage is shared by refresh, load-more, the success and error callbacks and the
 * loading indicator, and a value of 1 means the list is reset and the spinner is used. tribuneVO,
 * the post last passed to playVideo, is the target of new replies, refresh and load-more.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.adapter.TribuneReplyListAdapter;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.contract.TtibuneUserContract;
import com.lanrorio.presenter.TribuneUserPresenter;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.DownloadUtil;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.OnViewPagerListener;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.view.RoundProgressBar;
import com.lanrorio.view.ViewPagerLayoutManager;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.TribuneReplyVO;
import com.lanrorio.vo.TribuneVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gitonway.lee.niftymodaldialogeffects.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.NiftyDialogBuilder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPagerPlayingActivity extends BaseMvpActivity<TribuneUserPresenter> implements TtibuneUserContract.View, RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    private static final String TAG = "ViewPagerActivity";
    //实现滚动播放功能
    private RecyclerView mRecyclerView;
    /**
     * Pages the vertical list one item per screen and reports the init, release and selection
     * events wired in initView.
     */
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Posts from the intent extra "tribuneVOList"; both the adapter and playVideo index into it,
     * and it is set in initView before the adapter is attached.
     */
    private List<TribuneVO> videoTribuneVOS;
    private MyAdapter mAdapter;
    /**
     * Post of the page last passed to playVideo; replies, refresh and load-more read its id, so
     * they need a page to have played first.
     */
    private TribuneVO tribuneVO;

    private TextView tvTribuneReply;
    private BottomSheetDialog bsd1;
    private EasyRecyclerView mRecyclerView2;
    private TribuneReplyListAdapter tribuneReplyListAdapter;
    /**
     * 1-based page number of the reply list; page 1 makes the callbacks clear the list and drive
     * the refresh spinner, while higher pages append.
     */
    private int currentpage = 1;
    /**
     * Not sent with any request here; it is only compared with the size of each returned page.
     */
    private int pageSize = 10;
    /**
     * Single builder from getInstance(this), reconfigured and shown again by every showInputDialog
     * call.
     */
    NiftyDialogBuilder dialogBuilder;
    /**
     * Shown when a download starts, fed with percentages, and hidden at 99 percent or on failure.
     */
    private RoundProgressBar progressBar;
    /**
     * Download folder "local" under the external storage root; each video is saved there as
     * <tribuneid>.mp4.
     */
    private String path;

    /**
     * Besides returning the pager layout, it switches the window to full screen without a title
     * bar.
     */
    @Override
    public int getLayoutId() {
        //去标题（此方法要在setContentView()方法前调用）
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏手机的电量、信号强度
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_view_pager_layout_manager;
    }

    /**
     * Creates and attaches the presenter, reads the posts, wires the pager and builds the reply
     * sheet; playback begins only when the layout manager reports its first layout is done.
     */
    @Override
    public void initView() {
        mPresenter = new TribuneUserPresenter();
        mPresenter.attachView(this);
        dialogBuilder = NiftyDialogBuilder.getInstance(this);
        // Throws if the intent has no extras, and a missing list makes the log call below throw,
        // since neither is null-checked.
        videoTribuneVOS = (List<TribuneVO>) getIntent().getExtras().getSerializable("tribuneVOList");
        Log.d(TAG, "videoTribuneVOS" + videoTribuneVOS.toString());
        mRecyclerView = findViewById(R.id.recycler);
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/local";
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Playback follows the pager: a newly selected page starts its video, and a released page
        // stops every player.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条视频
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                releaseVideo(isNext ? 0 : 1);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                playVideo(position);
            }
        });

        initBottomSheetDialog();
        progressBar = (RoundProgressBar) findViewById(R.id.progressBar);
    }

    /**
     * Builds the reply sheet once: half the screen tall, closed by touching outside, with a
     * pull-to-refresh reply list that loads further pages on scroll and a link that opens the
     * input dialog.
     */
    private void initBottomSheetDialog() {
        View contentView = View.inflate(this, R.layout.bottom_dialog, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Half of getScreenHeight in pixels, using int division: a 1921 px screen gives a 960 px
        // sheet.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getScreenHeight(this) / 2)));
        bsd1 = new BottomSheetDialog(this);
        bsd1.setContentView(contentView);
        bsd1.setCancelable(false);
        bsd1.setCanceledOnTouchOutside(true);
        Window window = bsd1.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING keeps the sheet from being resized or moved when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        tvTribuneReply = (TextView) contentView.findViewById(R.id.tv_tribune_reply);
        mRecyclerView2 = (EasyRecyclerView) contentView.findViewById(R.id.recycler2);
        //设置RecyclerView布局管理器为垂直排布
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        mRecyclerView2.setRefreshingColor(Color.rgb(0xff, 0x63, 0x47), Color.rgb(0xff, 0x63, 0x47), Color.rgb(0xff, 0x63, 0x47));
        // Pulling down calls onRefresh, which reloads page 1 of tribuneVO's replies.
        mRecyclerView2.setRefreshListener(this);
        tribuneReplyListAdapter = new TribuneReplyListAdapter(this);
        // Reaching the footer calls onLoadMore; the same layout is reused as the footer once
        // stopMore marks the end.
        tribuneReplyListAdapter.setMore(R.layout.view_more, this);
        tribuneReplyListAdapter.setNoMore(R.layout.view_more);
        tribuneReplyListAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes load-more, which calls onLoadMore again and so
                // retries the page that failed.
                tribuneReplyListAdapter.resumeMore();
            }
        });
        mRecyclerView2.setAdapter(tribuneReplyListAdapter);

        tvTribuneReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }

            ;
        });
    }

    /**
     * show弹窗
     */
    private void showInputDialog() {
        // A new input view is inflated on every call and handed to the shared dialog builder.
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_input, null);
        final EditText nameEt = (EditText) layout.findViewById(R.id.desc_et);
        Button okBtn = (Button) layout.findViewById(R.id.change_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = nameEt.getText().toString();
                // Empty text sends nothing and leaves the dialog open.
                if (StringUtil.isEmpty(content)) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The reply carries the user's mobile and location and targets tribuneVO, the post
                // last started by playVideo.
                params.put("mobile", userVO.getMobile());
                params.put("tribuneid", tribuneVO.getTribuneid());
                params.put("content", content);
                params.put("location", userVO.getLocation());
                mPresenter.addReply(params);
                // Closed as soon as the request is sent, before any result; onAddReplySuccess
                // later reloads the list.
                dialogBuilder.dismiss();
            }
        });

        dialogBuilder
                .withDuration(700)
                .isCancelableOnTouchOutside(true)
                .withEffect(Effectstype.Fadein)
                .setCustomView(layout, this);

        dialogBuilder.show();
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();
        return screenHeight;
    }

    /**
     * 播放视频
     *
     * @param position
     */
    private void playVideo(int position) {
        // Starts the first attached child of the list rather than a view looked up by position;
        // position only chooses which post becomes tribuneVO.
        View itemView = mRecyclerView.getChildAt(0);
        tribuneVO = videoTribuneVOS.get(position);
        JZVideoPlayerStandard videoPlayer = itemView.findViewById(R.id.video_player);
        // Simulating a tap on the player's start button starts it through the player's normal
        // start path.
        videoPlayer.startButton.performClick();
    }

    /**
     * 停止播放
     *
     * @param position
     */
    private void releaseVideo(int position) {
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops every player, so no video keeps playing in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player library handles the back key itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onAddPraiseSuccess(Result result) {
        // Only logs; the visible count was already raised in the like click handler.
        Log.d(TAG, "点赞成功" + result.toString());

    }

    @Override
    public void onAddReplySuccess(Result result) {
        Log.d(TAG, "评论成功" + result.toString());
        // Reloads replies from page 1 so the new one appears; with currentpage at 1 the success
        // handler clears the old list first.
        currentpage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("tribuneid", tribuneVO.getTribuneid());
        params.put("pageNum", String.valueOf(currentpage));
        mPresenter.queryTribuneReplyVOListById(params);
        // Rebinds every pager item, so each bound item also resets its player and reports another
        // page view.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryTribuneReplyVOListByIdSuccess(Result<ArrayList<TribuneReplyVO>> result) {
        if (null != result) {
            // Only the first page resets the list; data for every page is added here.
            if (currentpage == 1) {
                tribuneReplyListAdapter.clear();
                tribuneReplyListAdapter.removeAllHeader();
            }
            if (null != result.getData()) {
                Log.d("OrderListFragment", "onSuccess: ." + result.getData().toString());

                tribuneReplyListAdapter.addAll(result.getData());
            }
            // A page with fewer items than pageSize (10) is read as the end, which stops load-more.
            if (null == result.getData() || result.getData().size() < pageSize) {
                tribuneReplyListAdapter.stopMore();
            }
            // Zero items after the merge, for example an empty first page, shows the list's empty
            // view.
            if (tribuneReplyListAdapter.getCount() == 0) {
                mRecyclerView2.showEmpty();
            }
        }
        bsd1.show();
    }


    @Override
    public void queryTribuneReplyVOListByIdError(String message) {
        showProgressError(message);
        if (currentpage == 1) {
            // After a first-page error the refresh spinner is turned off.
            mRecyclerView2.setRefreshing(false);
        } else {
            // Undoes the increment from onLoadMore: a failed page 3 leaves currentpage at 2, so
            // the retry asks for 3 again.
            currentpage--;
        }
        tribuneReplyListAdapter.pauseMore();
        bsd1.show();
    }

    @Override
    public void onAddPageViewSuccess(Result result) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showLoading() {

        // The spinner is used only for page-1 loads; later pages rely on the load-more footer.
        if (currentpage == 1) {
            mRecyclerView2.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (currentpage == 1) {
            mRecyclerView2.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1; the success handler clears the old replies before adding the new ones.
        currentpage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("tribuneid", tribuneVO.getTribuneid());
        params.put("pageNum", String.valueOf(currentpage));
        mPresenter.queryTribuneReplyVOListById(params);
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; a failed request steps it back in the error
        // handler.
        currentpage++;
        HashMap<String, String> params = new HashMap<>();
        params.put("tribuneid", tribuneVO.getTribuneid());
        params.put("pageNum", String.valueOf(currentpage));
        mPresenter.queryTribuneReplyVOListById(params);
    }

    /**
     * 下载视频
     *
     * @param item
     */
    private void downloadVideoFile(TribuneVO item) {
        // path是本地保存路径
        DownloadUtil downloadUtil = new DownloadUtil(4, path,
                item.getTribuneid() + ".mp4", item.getVideourl(), VideoPagerPlayingActivity.this);
        downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
            @Override
            public void downloadStart(int fileSize) {
                Log.i("TAG---fileSize", "" + fileSize);
                // Total size kept in max for the percentage calculation in downloadProgress.
                max = fileSize;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void downloadProgress(int downloadedSize) {
                Log.i("TAG---downloadedSize", "" + downloadedSize);
                // Percent done via double division, then truncated: 512 of 2048 gives 25. With max
                // 0 the division gives Infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                final int currentNum = (int) (downloadedSize / (max + 0.0) * 100);
                // From 99 percent on, the bar is hidden instead of being filled to the end.
                if (currentNum >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setProgress(currentNum);
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void downloadEnd() {
                // The success message appears only if this activity, checked by its class name, is
                // in the foreground.
                if (AppManager.isActivityForeground(VideoPagerPlayingActivity.this, "com.lanrorio.activity.VideoPagerPlayingActivity")) {
                    showProgressSuccess("下载完毕,文件存放路径" + path);
                }
            }

            @Override
            public void downloadFailed() {
                progressBar.setVisibility(View.GONE);
                showProgressError("下载失败");
            }
        });
        downloadUtil.start();
    }

    /**
     * Total file size reported by downloadStart; it stays 0 until a download starts.
     */
    private int max;

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Binds one full-screen page per post in videoTribuneVOS; each bind resets the player and
     * wires that post's back, profile, like, reply and download actions.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context context;
        /**
         * One placeholder and error image shared by the thumbnail and avatar loads.
         */
        RequestOptions options = new RequestOptions();

        public MyAdapter(Context context) {
            this.context = context;
            options.placeholder(R.mipmap.ic_head);
            options.error(R.mipmap.ic_head);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_view_pager, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final TribuneVO item = videoTribuneVOS.get(position);
            // Every bind, including rebinds after notifyDataSetChanged, reports a page view for
            // the post.
            mPresenter.addPageview(item.getTribuneid());
            Log.d(TAG, "TribuneVO" + item.getType());
            // Resets the recycled player's controls, state and progress before setUp, so nothing
            // from the previous video carries into this page.
            holder.videoPlayer.setAllControlsVisiblity(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
            holder.videoPlayer.setState(0);
            holder.videoPlayer.resetProgressAndTime();
            holder.videoPlayer.setUp(item.getVideourl(), 2);
            holder.videoPlayer.backButton.setImageResource(R.mipmap.back);
            // Back button sized to 200 by 200 pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 200);
            holder.videoPlayer.backButton.setLayoutParams(layoutParams);
            Glide.with(context).load(item.getVideopic()).apply(options).into(holder.videoPlayer.thumbImageView);

            Glide.with(context).load(item.getHeadimg()).apply(options).into(holder.ivPhoto);
            // A missing count is shown as 0.
            holder.tvAssist.setText(StringUtil.isEmpty(item.getPraiseCount()) ? "0" : item.getPraiseCount());
            holder.tvPinglun.setText(StringUtil.isEmpty(item.getReplyCount()) ? "0" : item.getReplyCount());
            holder.videoPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("UserType", "UserType: " + item.getUsertype());
                    IntentUtils.startUserActivity(context, item.getMobile(), item.getUsertype());
                }
            });
            holder.tvAssist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.addPraise(userVO.getMobile(), item.getTribuneid());
                    // The raised count is shown at once without waiting for the server: "7"
                    // becomes 8. Each tap counts from the item's stored value, not from the text
                    // on screen.
                    int praiseCount = StringUtil.isEmpty(item.getPraiseCount()) ? 0 : Integer.parseInt(item.getPraiseCount());
                    holder.tvAssist.setText(String.valueOf(praiseCount + 1));
                }
            });

            holder.tvPinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests page 1 of this item's replies; the success handler then opens the
                    // sheet.
                    currentpage = 1;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("tribuneid", item.getTribuneid());
                    params.put("pageNum", String.valueOf(1));
                    mPresenter.queryTribuneReplyVOListById(params);
                    // If the reply list is still empty, onRefresh also requests page 1, for
                    // tribuneVO.
                    if (tribuneReplyListAdapter != null && tribuneReplyListAdapter.getCount() <= 0) {
                        onRefresh();
                    }
                }
            });
            // A long press downloads while the video keeps playing; the download text stops all
            // players first.
            holder.videoPlayer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    downloadVideoFile(item);
                    return true;
                }
            });

            holder.tvDownLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JZVideoPlayer.releaseAllVideos();
                    downloadVideoFile(item);
                }

            });
        }

        @Override
        public int getItemCount() {
            // One page per post received from the intent.
            return videoTribuneVOS.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            JZVideoPlayerStandard videoPlayer;
            RoundImageView ivPhoto;//头像
            TextView tvAssist;//点赞
            TextView tvPinglun;//评论
            TextView tvShare;//分享
            TextView tvDownLoad;//下载

            public ViewHolder(View itemView) {
                super(itemView);
                videoPlayer = itemView.findViewById(R.id.video_player);
                ivPhoto = (RoundImageView) itemView.findViewById(R.id.iv_photo);
                tvAssist = (TextView) itemView.findViewById(R.id.tv_assist);
                tvPinglun = (TextView) itemView.findViewById(R.id.tv_pinglun_number);
                tvShare = (TextView) itemView.findViewById(R.id.tv_share);
                tvDownLoad = (TextView) itemView.findViewById(R.id.tv_download);
            }
        }
    }
}
