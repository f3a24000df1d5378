/*
 * Reserves a square 1.5 times the text size from the moment it is built, draws nothing until Glide
 * delivers the icon, then stores the drawable and invalidates the TextView so that draw runs again
 * with it. Nothing appears until setImage is called.
 */
package com.lanrorio.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A gift icon from the network inside a chat line; the line is redrawn once the icon is loaded.
 */
public class LiveMsgGiftSpan extends ReplacementSpan {

    private final TextView mTextView;
    private final int mSize;
    private Drawable mDrawable;

    public LiveMsgGiftSpan(TextView textView) {
        mTextView = textView;
        // Fixed at construction; e.g. a text size of 28 px gives a 42 px square. Later changes to
        // the text size don't resize it.
        mSize = (int) (textView.getTextSize() * 1.5f);
    }

    public void setImage(String url) {
        // Glide.with(view) ties the load to that view's lifecycle. The target is sized mSize so
        // the image is decoded at that size. If the load fails, onResourceReady never runs and the
        // space stays blank.
        Glide.with(mTextView).load(url).into(new SimpleTarget<Drawable>(mSize, mSize) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, mSize, mSize);
                mDrawable = resource;
                // invalidate is enough because getSize already reserved the width; no new layout
                // is needed.
                mTextView.invalidate();
            }
        });
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line keeps the text's height, and an icon taller than that
        // may rise above the line's top.
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mDrawable == null) {
            return;
        }
        canvas.save();
        // bottom - mSize puts the icon's bottom on the line's bottom.
        canvas.translate(x, bottom - mSize);
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
