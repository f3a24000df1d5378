/*
 * Base view of a ranking page: a vertical LinearLayout into which subclasses inflate their layout
 * with setContentView, binding their xUtils-injected fields, and which reads the ranking type from
 * the hosting activity's intent.
 */
package com.lanrorio.appview.ranking;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.xutils.x;

/**
 * Base of a ranking page: its layout is inflated into the view and its @ViewInject fields are bound.
 */
public class LiveRankingBaseView extends LinearLayout {

    /** Intent extra of the hosting screen naming the ranking to open, e.g. "contribution_total". */
    public static final String EXTRA_RANKING_TYPE = "extra_ranking_type";

    public LiveRankingBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public LiveRankingBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRankingBaseView(Context context) {
        this(context, null);
    }

    protected void setContentView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        // Injection runs after the inflate, so injected fields can find views of the layout just
        // added.
        x.view().inject(this, this);
    }

    public Activity getActivity() {
        // The context is cast to Activity; getRankingType depends on this.
        return (Activity) getContext();
    }

    protected String getRankingType() {
        return getActivity().getIntent().getStringExtra(EXTRA_RANKING_TYPE);
    }
}
