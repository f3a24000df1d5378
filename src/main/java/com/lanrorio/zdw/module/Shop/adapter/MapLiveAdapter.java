/*
 * Binds map live entries. A live item plays its FLV stream muted. Any other item shows a circular
 * avatar and the nickname, and plays a muted, looping on-demand video cached under the external
 * storage directory. The player started for a row is kept as the tag of the row's item view, and
 * the next bind of that row stops it before anything new starts.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.zdw.model.QueryLivingResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MapLiveAdapter extends BaseQuickAdapter<QueryLivingResponse.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Only set by the second constructor; the avatar load uses mContext instead of this field.
     */
    private Context context;

    public MapLiveAdapter() {
        super(R.layout.item_map_live);
    }

    public MapLiveAdapter(Context context) {
        super(R.layout.item_map_live);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryLivingResponse.DataBeanX.DataBean item) {
        // A new live player is built on every bind, but it is only started and stored as the tag
        // in the live branch.
        TXLivePlayer txLivePlayer = new TXLivePlayer(mContext);
        TXCloudVideoView txVideoView = helper.getView(R.id.txv);
        ImageView headView = helper.getView(R.id.iv_head);
        TextView nicknameView = helper.getView(R.id.nickname);
        // 停止该复用条目上一次绑定的播放器
        Object tag = helper.itemView.getTag();
        // The tag can hold either player kind, because the previous item bound to this row may
        // have been live or on demand.
        if (tag != null && tag instanceof TXLivePlayer) {
            ((TXLivePlayer) tag).stopPlay(false);
        } else if (tag != null && tag instanceof TXVodPlayer) {
            ((TXVodPlayer) tag).stopPlay(true); // true代表清除最后一帧画面
        }
        // Only the string "1" counts as live; null or any other value takes the on-demand branch.
        if ("1".equals(item.getLiveIn())) {
            txLivePlayer.setPlayerView(txVideoView);
            txLivePlayer.setMute(true);
            txLivePlayer.startPlay(item.getPlayFlv(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            // Saved so that the next bind of this row can stop this stream.
            helper.itemView.setTag(txLivePlayer);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_head)
                    .error(R.mipmap.ic_head)
                    .circleCrop();
            // The default head icon serves as both placeholder and error image, so a missing or
            // failing avatar URL still shows an image.
            Glide.with(mContext).load(item.getHeadimg()).apply(options).into(headView);

            nicknameView.setText(item.getNickName());

            TXVodPlayer txVodPlayer = new TXVodPlayer(mContext);
            //setCacheFolderPath:缓存数据的文件夹路径
            //setMaxCacheItems:最多缓存视频个数
            TXVodPlayConfig mConfig = new TXVodPlayConfig();
            String sdcardPath = Environment.getExternalStorageDirectory().getPath();
            //设置缓存个数,并设置缓存资源路径
            mConfig.setCacheFolderPath(sdcardPath + "/txcache");
            mConfig.setMaxCacheItems(2);
            //将config对象设置给txvodplayer对象
            txVodPlayer.setConfig(mConfig);

            txVodPlayer.enableHardwareDecode(true); //软硬编码，true  硬编码 false软编码
            txVodPlayer.setPlayerView(txVideoView);
            txVodPlayer.setMute(true);
            // Autoplay and loop together make the clip start by itself and repeat while the row
            // stays bound.
            txVodPlayer.setAutoPlay(true);
            txVodPlayer.setLoop(true);
            txVodPlayer.startPlay(item.getVideourl());// 播放视频地址
            // Stored so that a later bind of this row stops it with stopPlay(true), which also
            // clears the last frame.
            helper.itemView.setTag(txVodPlayer);
        }
    }
}
