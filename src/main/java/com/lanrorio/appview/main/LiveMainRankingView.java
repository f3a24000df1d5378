/*
 * Hosts a LiveRankingProductView and fills it once, when the view is made, from the product-agent
 * video list request.
 */
package com.lanrorio.appview.main;

import android.content.Context;
import android.widget.FrameLayout;

import com.lanrorio.appview.ranking.LiveRankingProductView;
import com.lanrorio.model.LiveRankingActivityModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ToastUtil;

/**
 * Ranking tab of the video area: the product-video ranking.
 */
public class LiveMainRankingView extends FrameLayout {

    public LiveMainRankingView(Context context) {
        super(context);
        final LiveRankingProductView rankingView = new LiveRankingProductView(context);
        addView(rankingView);
        new LiveRankingActivityModel().queryProductAgentVideoList()
                .compose(RxScheduler.Flo_io_main())
                .subscribe(result -> {
                    // Code 0 with data fills the ranking; any other answer shows its msg, a stream
                    // error shows a fixed message, and nothing retries.
                    if (result.getCode() == 0 && result.getData() != null) {
                        rankingView.setData(result.getData());
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                }, e -> ToastUtil.show("加载排行榜失败"));
    }
}
