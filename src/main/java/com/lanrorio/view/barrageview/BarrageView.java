/*
 * start, onPause, onResume and onDestroy all work through one reposting tick runnable. The running
 * flag records whether onResume should restart that tick. Each new item is a rounded LinearLayout
 * with an optional round head image and one line of text.
 */
package com.lanrorio.view.barrageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

/**
 * 弹幕：start 后每隔 INTERVAL 取下一条（循环），从右向左匀速飘过一条随机的行。
 * 移动由约 16ms 一次的定时任务按经过的时间推动（不用属性动画），暂停时一起停下。
 */
public class BarrageView extends FrameLayout {
    private static final long INTERVAL = 1500;
    private static final long TICK = 16;
    private static final int LINES = 3;
    private final Random random = new Random();
    /**
     * Speed is in pixels per millisecond: 0.1 dp per ms, or 100 dp per second. At density 3 that
     * is 0.3 px per ms.
     */
    private final float speed;
    private List<BarrageViewBean> data;
    private int next;
    /**
     * Starts at INTERVAL, so the first tick that has data and a laid-out view shoots at once.
     */
    private long sinceShot = INTERVAL;
    private long lastTick;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Moving by the measured time keeps the speed steady when ticks run late.
            long now = SystemClock.uptimeMillis(), dt = now - lastTick;
            lastTick = now;
            // Walks backwards because removeViewAt shifts the children after i.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View item = getChildAt(i);
                item.setTranslationX(item.getTranslationX() - speed * dt);
                if (item.getTranslationX() + item.getWidth() < 0) removeViewAt(i);
            }
            sinceShot += dt;
            // Checking getWidth() > 0 waits for layout, since new items start at a translationX
            // equal to the width.
            if (sinceShot >= INTERVAL && data != null && !data.isEmpty() && getWidth() > 0) {
                sinceShot = 0;
                shoot(data.get(next++ % data.size()));
            }
            // Reposts even with no data, so the tick keeps running until onPause or onDestroy.
            postDelayed(this, TICK);
        }
    };

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speed = 0.1f * context.getResources().getDisplayMetrics().density;
    }

    public void setData(List<BarrageViewBean> data) {
        this.data = data;
    }

    public void start() {
        running = true;
        // Resetting lastTick keeps the paused time out of the next dt; otherwise items would jump
        // forward by that time.
        lastTick = SystemClock.uptimeMillis();
        removeCallbacks(tick);
        post(tick);
    }

    public void onPause() {
        removeCallbacks(tick);
    }

    public void onResume() {
        if (running) start();
    }

    public void onDestroy() {
        running = false;
        removeCallbacks(tick);
        removeAllViews();
    }

    private void shoot(BarrageViewBean bean) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(getContext());
        item.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (4 * dp);
        item.setPadding(pad, pad / 2, (int) (10 * dp), pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(14 * dp);
        item.setBackground(bg);
        if (!TextUtils.isEmpty(bean.getHead())) {
            ImageView head = new ImageView(getContext());
            int size = (int) (20 * dp);
            item.addView(head, new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(bean.getHead()).apply(RequestOptions.circleCropTransform()).into(head);
        }
        TextView text = new TextView(getContext());
        text.setText(bean.getContent());
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setSingleLine();
        text.setPadding(pad, 0, 0, 0);
        item.addView(text);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Picks a lane index from 0 to LINES-1 and multiplies it by a third of the height. At a
        // height of 90 px the top margin is 0, 30 or 60.
        lp.topMargin = random.nextInt(LINES) * getHeight() / LINES;
        item.setTranslationX(getWidth());
        addView(item, lp);
    }
}
