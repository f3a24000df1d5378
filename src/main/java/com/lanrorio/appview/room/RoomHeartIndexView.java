/*
 * Shows floating heart images in a room through two paths: a looper that, every 300 ms, polls one
 * queued light message and shows its image, and a direct call that picks a random image and shows
 * it at once. Both paths pass through one gate that drops the heart when the no-light setting,
 * read at init, equals 1.
 */
package com.lanrorio.appview.room;

import android.content.Context;
import android.util.AttributeSet;

import com.bogokj.library.utils.LogUtil;
import com.lanrorio.R;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.model.custommsg.CustomMsgLight;
import com.lanrorio.view.HeartLayout;
import com.fanwe.lib.blocker.SDDurationBlocker;

import java.util.LinkedList;

/**
 * 房间亮灯视图
 */
public class RoomHeartIndexView extends RoomLooperMainIndexView<CustomMsgLight>
{
    /**
     * Looper period in milliseconds; since each tick polls one message, at most about three queued
     * hearts show per second.
     */
    private static final long DURATION_LOOPER = 300;
    private static final long DURATION_BLOCK_CLICK = 200;
    private static final int MAX_MSG = 10;

    private HeartLayout view_heart;
    private boolean mIsFirst = true;
    private SDDurationBlocker mDurationBlocker;
	/**
	 * Read only once in init, so a later change to the runtime setting is not seen by this view.
	 */
	private int mIsNoLight;

    public RoomHeartIndexView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        init();
    }

    public RoomHeartIndexView(Context context)
	{
        super(context);
        init();
    }

    protected void init()
	{
        view_heart = find(R.id.view_heart);
		mIsNoLight =  AppRuntimeWorker.getIs_no_light();
        mDurationBlocker = new SDDurationBlocker(DURATION_BLOCK_CLICK);
    }

    @Override
    protected void onLooperWork(LinkedList<CustomMsgLight> list)
	{
            // poll returns null on an empty queue, so an idle tick shows nothing.
            CustomMsgLight pop = list.poll();
            if (pop != null)
			{
                addHeartInside(pop.getImageName());
            }
    }

    public void addHeart(boolean isSelfZan)
	{
            sendLightMsg(isSelfZan);
    }

	// 随机生成亮灯图片并在本地显示
    private void sendLightMsg(boolean isSelfZan)
	{
        // 随机取一个亮灯图片名
        String imageName = view_heart.randomImageName();

            LogUtil.i("add heart local");
            addHeartInside(imageName);
    }

    private void addHeartInside(String imageName)
	{
        // 关闭亮灯时不显示爱心
        if (mIsNoLight == 1) {
            return;
        }
        // 显示对应的亮灯图片
        view_heart.addHeart(imageName);
    }

    @Override
    protected int onCreateContentView()
	{
        return R.layout.view_room_heart;
    }

    @Override
    protected long getLooperPeriod()
	{
        return DURATION_LOOPER;
    }
}
