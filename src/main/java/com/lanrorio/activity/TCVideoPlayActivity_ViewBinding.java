/*
 * Binds the views of TCVideoPlayActivity and routes their clicks back to it. The constructor looks
 * up each required view by id in the source view and stores it in the activity's fields. It keeps
 * the three clickable views in its own fields so that unbind() can remove their listeners later.
 * unbind() nulls every field it set and can run only once per binding.
 */
package com.lanrorio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.RoundProgressBar;
import com.belderex.xianrou.appview.TCVideoView;

/**
 * Implements Butterknife's Unbinder, so the owner calls unbind() when the activity's views go
 * away.
 */
public class TCVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind(), which also marks this binding as cleared.
     */
    private TCVideoPlayActivity target;

    /**
     * Clickable views kept only so that unbind() can detach their listeners.
     */
    private View startLayoutView;
    private View ivBackView;
    private View ivDownloadView;

    public TCVideoPlayActivity_ViewBinding(TCVideoPlayActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view, which
        // holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public TCVideoPlayActivity_ViewBinding(final TCVideoPlayActivity target, View source) {
        this.target = target;

        target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TCVideoView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.bottomProgress = Utils.findRequiredViewAsType(source, R.id.bottom_progress, "field 'bottomProgress'", ProgressBar.class);
        View view;
        // The description string is used in the error raised when this id is missing from the
        // layout, so a layout without it fails here at bind time.
        view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onViewClicked'");
        target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", LinearLayout.class);
        startLayoutView = view;
        // All three click listeners call the same onViewClicked and pass the clicked view, so the
        // activity can tell them apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
        target.surfaceView = Utils.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
        target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        ivDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'progressDownload'", RoundProgressBar.class);
    }

    @Override
    public void unbind() {
        TCVideoPlayActivity target = this.target;
        // A second call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTXCloudVideoView = null;
        target.loading = null;
        target.bottomProgress = null;
        target.startLayout = null;
        target.start = null;
        target.surfaceView = null;
        target.ivBack = null;
        target.ivDownload = null;
        target.progressDownload = null;

        // Listeners are removed before the references are dropped, so the views no longer hold a
        // callback into the activity.
        startLayoutView.setOnClickListener(null);
        startLayoutView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivDownloadView.setOnClickListener(null);
        ivDownloadView = null;
    }
}
