/*
 * Floats heart images up the frame. Each addHeart adds an ImageView, moves it with BezierEvaluator
 * over three seconds from the bottom middle to a random x at the top while fading it, and removes
 * it at the end. Drawables are looked up by name at run time.
 */
package com.lanrorio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * 直播间点亮的爱心：从底部中间沿贝塞尔曲线飘到顶部并淡出。图片名为 heart0、heart1…，取已有的那些。
 */
public class HeartLayout extends FrameLayout {
    private final Random random = new Random();

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int heartDrawable(String imageName) {
        // getIdentifier returns 0 when no drawable has that name, and the callers treat 0 as not
        // found.
        return getResources().getIdentifier(imageName, "drawable", getContext().getPackageName());
    }

    public String randomImageName() {
        int count = 0;
        while (heartDrawable("heart" + count) != 0) count++;
        // When no heart drawable is found it still returns heart0, and addHeart then finds nothing
        // and returns.
        return "heart" + (count == 0 ? 0 : random.nextInt(count));
    }

    public void addHeart(String imageName) {
        int res = heartDrawable(imageName);
        if (res == 0) res = heartDrawable("heart0");
        // Before the first layout the frame's size is 0 and there is no path to animate along, so
        // nothing is added.
        if (res == 0 || getWidth() == 0 || getHeight() == 0) return;
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(res);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Measuring with 0 (UNSPECIFIED) gives the image's natural size before layout, which keeps
        // the positions inside the frame.
        heart.measure(0, 0);
        int w = getWidth(), h = getHeight(), hw = heart.getMeasuredWidth(), hh = heart.getMeasuredHeight();
        PointF start = new PointF((w - hw) / 2f, h - hh);
        // Math.max(1, ...) keeps nextInt's bound positive when the heart is as wide as the frame,
        // and the end x is then 0.
        PointF end = new PointF(random.nextInt(Math.max(1, w - hw)), 0);
        // The first control point lies in the lower half of the frame and the second in the upper
        // half.
        BezierEvaluator evaluator = new BezierEvaluator(
                new PointF(random.nextInt(Math.max(1, w - hw)), h / 2f + random.nextInt(Math.max(1, h / 2))),
                new PointF(random.nextInt(Math.max(1, w - hw)), random.nextInt(Math.max(1, h / 2))));
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);
        animator.setDuration(3000);
        animator.addUpdateListener(a -> {
            PointF p = (PointF) a.getAnimatedValue();
            heart.setX(p.x);
            heart.setY(p.y);
            // Alpha falls with the animated fraction and reaches 0 as the heart arrives at the
            // top.
            heart.setAlpha(1 - a.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart at the end keeps finished hearts from piling up as children.
                removeView(heart);
            }
        });
        animator.start();
    }
}
