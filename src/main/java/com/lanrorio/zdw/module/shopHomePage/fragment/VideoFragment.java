/*
 * Shows either a live stream or a looping video on the shop home page, and lets the viewer mute
 * it, open it full screen, close the activity, or replace the video with one picked from the
 * gallery and uploaded. onCreateView binds the views; init needs those views, so it must run
 * afterwards, and it reads the model to choose a mode and create one of the two players. The
 * lifecycle callbacks pause, resume and stop whichever player exists. The upload path is a
 * reactive chain: it starts on a tap, opens the picker, uploads on an IO thread and swaps the
 * playing video on the main thread.
 */
package com.lanrorio.zdw.module.shopHomePage.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.appview.room.RoomHeartIndexView;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.SaveBitmapUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.activity.VideoFullScreenActivity;
import com.lanrorio.zdw.fragment.ActivityResultFragment;
import com.lanrorio.zdw.module.shopHomePage.model.ShopHomeModel;
import com.lanrorio.zdw.utils.VideoUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.mndialoglibrary.MProgressDialog;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 首页的视频图片
 */
public class VideoFragment extends Fragment {
    
    Unbinder unbinder;
    /**
     * Bound fields are null before onCreateView and after onDestroyView, so any code that can run
     * outside that window must check them first.
     */
    @BindView(R.id.tx_video)
    TXCloudVideoView mTxVideo;
    @BindView(R.id.iv_take_video)
    ImageView mIvTakeVideo;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.iv_silence)
    ImageView mIvSilence;
    @BindView(R.id.iv_heart)
    ImageView mIvHeart;
    @BindView(R.id.heart)
    RoomHeartIndexView mRoomHeartIndexView;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**直播播放器*/
    private TXLivePlayer mLivePlayer;
    /**视频播放器*/
    private TXVodPlayer mVodPlayer;
    /**视频路径*/
    private String mVIdeoUrl;
    /**
     * Message 1 adds one heart and schedules the next message, so once started the loop runs until
     * onDestroy removes pending messages or unbinding nulls the heart view, which makes the check
     * below end the chain.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                if (mRoomHeartIndexView == null) {
                    return false;
                }
                mRoomHeartIndexView.addHeart(true);
                startAnimation();
            }
            return false;
        }
    });
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_home_video, null);
        //绑定控件
        unbinder = ButterKnife.bind(this,view);
    
        // Close finishes the whole hosting activity, not just this fragment.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return view;
    }
    
    /**
     * 初始化数据
     *
     * @param model   展示页面的模型
     * @param manager 用于进行拍照活动启动
     */
    public void init(final ShopHomeModel model, FragmentManager manager) {
        //isLiving 为真播放直播, 否则播放录像
        if (model.isLiving()) {
            // Live mode returns early, so the video URL field, the video player and the upload
            // listener stay unset, and only the live player exists.
            mLivePlayer = new TXLivePlayer(getActivity());
            mLivePlayer.setPlayerView(mTxVideo);
            mLivePlayer.startPlay(model.getLiveUrl(), 1);
            
            mIvFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In live mode, full screen means joining the live room for the model's video
                    // rather than opening the full-screen video activity.
                    AppRuntimeWorker.joinRoom(model.getVideo(),getActivity());
                }
            });
            
            //静音按钮
            mIvSilence.setOnClickListener(new View.OnClickListener() {
                // Mute state lives in this listener and starts unmuted, then flips on each tap, so
                // the first tap mutes and the second unmutes; in this branch the icon stays the
                // same.
                private boolean isMute = false;
                
                @Override
                public void onClick(View view) {
                    isMute = !isMute;
                    mLivePlayer.setMute(isMute);
                }
            });
            return;
        } else {
            //视频地址
            mVIdeoUrl = model.getVideoUrl();
            //初始化播放器
            mVodPlayer = new TXVodPlayer(getContext());
            mVodPlayer.setPlayerView(mTxVideo);
            // Loop and autoplay are set before startPlay, so the video begins at once and restarts
            // when it reaches the end.
            mVodPlayer.setLoop(true);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(mVIdeoUrl);
            
            //录制视频
            mIvTakeVideo.setVisibility(model.isShowTakeVideo()?View.VISIBLE:View.GONE);
            // The upload listener is wired even when the button is hidden, because a view that is
            // GONE simply cannot be tapped.
            initTakeVideo(manager,model.getPhone());
            //静音按钮
            mIvSilence.setOnClickListener(new View.OnClickListener() {
                private boolean isMute = false;
                
                @Override
                public void onClick(View view) {
                    isMute = !isMute;
                    mVodPlayer.setMute(isMute);
                    mIvSilence.setImageResource(isMute?R.mipmap.shop_home_silence:R.mipmap.shop_home_silence_no);
                }
            });
            
            //全屏
            initFullScreen(manager);
            
        }
        if (model.isLiving()){
            startAnimation();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Only the player that matches the mode chosen in init exists, so each one is
        // null-checked; both are null if init never ran.
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(false);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
        }
        // Drops any pending heart message so the loop cannot fire after the fragment is gone.
        handler.removeMessages(1);
    }

    /**
     * 初始化全屏
     *
     * @param manager
     */
    private void initFullScreen(FragmentManager manager) {
        // The URL is read when the button is tapped, not when it is wired, so after a successful
        // upload full screen plays the newly picked local file.
        mIvFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(VideoFullScreenActivity.generateIntent(getContext(),mVIdeoUrl));
            }
        });
    }

    /**
     * 初始化录像
     *
     * @param fragmentManager 用来进行拍照
     */
    private void initTakeVideo(final FragmentManager fragmentManager, final String phone) {
        // The source does nothing but register the tap listener and emit one item per tap; it
        // never completes, so the chain stays alive as long as the view does.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                mIvTakeVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is shown before the picker opens and is dismissed only in
                        // onNext or onError, so every round has to end in one of them.
                        MProgressDialog.showProgress(getContext(),"视频上传中");
                        emitter.onNext(new Object());
                    }
                });
            }
        }).flatMap(new Function<Object, ObservableSource<ActivityResultFragment.Model>>() {
            // Runs on the tapping main thread: it launches the picker through a fragment that
            // collects the result, then switches to that fragment's subject, whose items carry the
            // picker's result intent.
            @Override
            public ObservableSource<ActivityResultFragment.Model> apply(Object o) throws Exception {
                //拿到选择意图的观察者
                ActivityResultFragment fragment = ActivityResultFragment.getInstance(fragmentManager);
                PictureSelector.create(fragment)
                        .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_QQ_style)//主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .recordVideoSecond(10)//录制视频秒数 int
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(true)// 是否显示裁剪矩阵网格 圆形裁剪时建议设为false    true or false
                        .cropCompressQuality(90)// 裁剪压缩质量 int
                        .videoMaxSecond(60)// 显示多少秒以内的视频or音频也可适用 int
                        .videoMinSecond(5)// 显示多少秒以上的视频or音频也可适用 int
                        .recordVideoSecond(60)//视频秒数录制 int
                        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        //绑定意图
                        .forResult(0);
                return fragment.getPublishSubject();
            }
        }).observeOn(Schedulers.io())
                .map(new Function<ActivityResultFragment.Model, String[]>() {
                    // Runs on an IO thread because of the observeOn above, so the thumbnail
                    // creation, the file save and the blocking upload all stay off the main
                    // thread.
                    @Override
                    public String[] apply(ActivityResultFragment.Model model) throws Exception {
                        //获取选择结果集合
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(model.getIntent());
                        // A null or empty selection yields an empty array, which onNext treats as
                        // nothing to play.
                        if (selectList == null || selectList.size() == 0) {
                            return new String[0];
                        }
                        //获取选择后的唯一结果集
                        String path = selectList.get(0).getPath();
                        //上传(参数,1.视频2.缩略图,提交文字)
                        File file = new File(path);
                        // Only the first selected item is used; its thumbnail is written to a file
                        // so that it can be uploaded alongside the video.
                        Bitmap bitmap = VideoUtils.createVideoThumbnail(path);
                        String savePath = SaveBitmapUtil.saveBitmap(getContext(), bitmap);
                        File fileBitmap = new File(savePath);
                        //请求后台
                        HashMap<String,String> stringMap = new HashMap<>();
                        // The request sends the phone as "mobile" and two files under "file" and
                        // "thumbnail"; the upload returns the response body as a JSON string,
                        // which is parsed into a Result.
                        stringMap.put("mobile",phone);
                        HashMap<String,File> filesMap = new HashMap<>();
                        filesMap.put("file",file);
                        filesMap.put("thumbnail",fileBitmap);
                        String json_r = HttpPresenter.getInstance().uploadFile("apiUsers/updateVideourlByMobile",stringMap,filesMap);
                        Result result = new Gson().fromJson(json_r,Result.class);
                        // Any nonzero code counts as failure and yields an empty array; a thrown
                        // error instead ends the stream through onError, which subscribes again
                        // so taps are still handled.
                        if (result.getCode() != 0){
                            return new String[0];
                        }
                        // On success both local paths are returned: index 0 is the video to play
                        // and index 1 is the saved thumbnail.
                        return new String[]{path,savePath};
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String[]>() {
                @Override
                public void onSubscribe(Disposable disposable) {
    
                }
    
                @Override
                public void onNext(String[] paths) {
                    // An empty array covers both an empty selection and a nonzero result code; in
                    // either case the current video keeps playing.
                    if(paths.length == 0){
                        MProgressDialog.dismissProgress();
                        return;
                    }
                    String video = paths[0];
                    String saveImg = paths[1];
                    // Stops the current video, plays the local file the user picked, and records
                    // its path so that full screen uses it too.
                    mVodPlayer.stopPlay(true);
                    mVodPlayer.startPlay(video);
                    mVIdeoUrl = video;
                    MProgressDialog.dismissProgress();
                }
    
                @Override
                public void onError(Throwable throwable) {
                    // After an error the stream is finished, so the upload button is wired
                    // again with a new subscription.
                    MProgressDialog.dismissProgress();
                    // The views may have been torn down while the upload ran, so the toast and the
                    // rewiring each check first.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "视频上传失败", Toast.LENGTH_SHORT).show();
                    }
                    if (mIvTakeVideo != null) {
                        initTakeVideo(fragmentManager, phone);
                    }
                }
    
                @Override
                public void onComplete() {
    
                }
            });
    }
    

    
    private Random random = new Random();
    private void startAnimation() {
        Message message = new Message();
        message.what = 1;
        // The delay is 300 plus a draw from 0 to 299, giving 300 to 599 ms; for example, a draw of
        // 120 gives a delay of 420 ms.
        handler.sendMessageDelayed(message, random.nextInt(300) + 300);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which stops the heart loop at its next message and keeps onError
        // from rewiring the upload button.
        unbinder.unbind();
    }
}
