/*
 * Full-screen vertical pager of short videos: the list and the start index come from the intent,
 * and VideoAdapter binds one player per page. The ViewPagerLayoutManager callbacks start the
 * player on the page that settles and release all players when a page leaves. The pause, resume,
 * back and destroy hooks pass the same events to the JZVideoPlayer statics, so playback follows
 * the screen.
 */
package com.belderex.xianrou.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.belderex.xianrou.model.QKSmallVideoListModel;
import com.bumptech.glide.Glide;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.view.OnViewPagerListener;
import com.lanrorio.view.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频全屏播放：上下滑切换 VIDEO_LIST 中的视频，从 VIDEO_POS 开始
 */
public class ShortVideoPlayerTouchActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private List<QKSmallVideoListModel> mVideos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_player_touch;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // A missing VIDEO_LIST extra gives an empty list, so the pager shows nothing instead of
        // failing on null.
        mVideos = (List<QKSmallVideoListModel>) getIntent().getSerializableExtra("VIDEO_LIST");
        if (mVideos == null) {
            mVideos = new ArrayList<>();
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.rv_video);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Plays the first attached child once the first layout is done; if nothing is
                // attached the child is null, and play handles that.
                play(mRecyclerView.getChildAt(0));
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Every player is released, not just the one leaving; the newly selected page
                // starts its own player in onPageSelected.
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The holder is null when the page has not been laid out yet, and then nothing
                // starts.
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    play(holder.itemView);
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new VideoAdapter());
        // A missing VIDEO_POS starts at the first video.
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("VIDEO_POS", 0));
    }

    private void play(View itemView) {
        if (itemView != null) {
            ((JZVideoPlayerStandard) itemView.findViewById(R.id.video_player)).startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses while the screen is hidden and continues in onResume.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press itself, and then the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Players are released before the activity goes, so no video keeps playing after it
        // closes.
        JZVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_player, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            QKSmallVideoListModel video = mVideos.get(position);
            // SCREEN_WINDOW_LIST marks the player as one living in a list item; the title is left
            // empty.
            holder.player.setUp(video.getVideo_url(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
            Glide.with(holder.itemView).load(video.getPhoto_image()).into(holder.player.thumbImageView);
            Glide.with(holder.itemView).load(video.getHead_image()).into(holder.ivHead);
            holder.tvNickName.setText(video.getNick_name());
            holder.tvDiggCount.setText(video.getDigg_count());
            // The click keeps this row's video and opens the home page for its user_id.
            holder.ivHead.setOnClickListener(v -> IntentUtils.startHomePageActivity(v.getContext(), video.getUser_id()));
        }

        @Override
        public int getItemCount() {
            return mVideos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final JZVideoPlayerStandard player;
            final ImageView ivHead;
            final TextView tvNickName;
            final TextView tvDiggCount;

            Holder(View itemView) {
                super(itemView);
                player = itemView.findViewById(R.id.video_player);
                ivHead = itemView.findViewById(R.id.iv_head);
                tvNickName = itemView.findViewById(R.id.tv_nick_name);
                tvDiggCount = itemView.findViewById(R.id.tv_digg_count);
            }
        }
    }
}
