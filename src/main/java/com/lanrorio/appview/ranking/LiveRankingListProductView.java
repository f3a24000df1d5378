/*
 * Shows a product ranking list whose rows are pushed in from outside instead of loaded by the
 * view. requestData(List) turns each ProductVO into a RankUserItemModel, hands the whole list to
 * fillData and then ends the refresh; the pull-to-refresh hook only ends the refresh.
 */
package com.lanrorio.appview.ranking;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrorio.model.RankUserItemModel;
import com.lanrorio.vo.ProductVO;

import java.util.ArrayList;
import java.util.List;

public class LiveRankingListProductView extends LiveRankingListBaseView {

    public LiveRankingListProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LiveRankingListProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRankingListProductView(Context context) {
        super(context);
    }

    @Override
    protected void setAdapter() {
        super.setAdapter();
        // Header and adapter get the same label, so the column title matches the value shown on
        // each row.
        mHeaderView.setTickName("带货视频");
        adapter.setTicketName("带货视频");
    }

    @Override
    protected void requestData(final boolean isLoadMore) {
        onRefreshComplete();
    }

    public void requestData(List<ProductVO> list) {
        List<RankUserItemModel> rankUsers = new ArrayList<>();
        for (ProductVO vo : list) {
            RankUserItemModel model = new RankUserItemModel();
            // userId and count must be numeric strings: parseInt and parseLong throw
            // NumberFormatException otherwise, and none of the rows built so far reach fillData.
            model.setUser_id(Integer.parseInt(vo.getUserId()));
            model.setHead_image(vo.getHeadImg());
            model.setNick_name(vo.getNickname());
            model.setTicket(Long.parseLong(vo.getCount()));
            model.setSex(vo.getSex());
            model.setIs_authentication(vo.getIs_authentication());
            model.setUser_level(vo.getUser_level());
            rankUsers.add(model);
        }
        fillData(0,rankUsers, false);
        onRefreshComplete();
    }

    @Override
    protected String getRankingType() {
        return "贡献";
    }
}
