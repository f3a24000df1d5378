/*
 * Overlay base that, while attached, calls onLooperWork with its queue on the main thread every
 * getLooperPeriod milliseconds. Attaching schedules the first run one period later, each run
 * schedules the next, and detaching removes the pending run so the cycle stops.
 */
package com.lanrorio.appview.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedList;

/**
 * A room overlay that, while on screen, works off its queue of messages once every looper period.
 */
public abstract class RoomLooperMainIndexView<T> extends FrameLayout {

    private final LinkedList<T> mLooperList = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLooperRunnable = new Runnable() {
        @Override
        public void run() {
            onLooperWork(mLooperList);
            // The period is read again on every run, so a subclass can change it between runs.
            mHandler.postDelayed(this, getLooperPeriod());
        }
    };

    public RoomLooperMainIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onCreateContentView is called from this constructor, before subclass fields are
        // initialized, so it must return a layout id without them.
        LayoutInflater.from(context).inflate(onCreateContentView(), this, true);
    }

    public RoomLooperMainIndexView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V find(int id) {
        return (V) findViewById(id);
    }

    protected abstract int onCreateContentView();

    protected abstract long getLooperPeriod();

    protected abstract void onLooperWork(LinkedList<T> list);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.postDelayed(mLooperRunnable, getLooperPeriod());
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mLooperRunnable);
        super.onDetachedFromWindow();
    }
}
