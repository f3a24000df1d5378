/*
 * Paged list of technician community posts of one type, with a publish button and a tap-through to
 * each post's details. PagedListActivity drives paging through load, which posts the type and the
 * user's mobile and has the parser and getter pull the page's rows out of the response. From
 * initView until onDestroy the screen is registered on EventBus for TechnicianCommentEvent, and
 * each event asks for page 1 again.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;

import com.lanrorio.R;
import com.lanrorio.adapter.TechnicianCommunityListAdapter;
import com.lanrorio.api.HttpApi;
import com.lanrorio.event.TechnicianCommentEvent;
import com.lanrorio.fragment.TechnicianCommunityParser;
import com.lanrorio.model.SxdTechnicianCommunityList;
import com.lanrorio.model.TechnicianCommunityEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 技师社区列表
 */
public class TechnicianCommunityListActivity extends PagedListActivity<SxdTechnicianCommunityList> {
    /**
     * Taken from the "type" extra and sent unchanged; it is null when the extra is missing.
     */
    private String type;

    /**
     * type is the post type listed here and given to new posts.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, TechnicianCommunityListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_technician_community_list_layout;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // A new post is published under the same type as this list.
        findViewById(R.id.tvPublish).setOnClickListener(v -> TechnicianCommunityPublishActivity.start(mContext, type));
        TechnicianCommunityListAdapter adapter = new TechnicianCommunityListAdapter(this);
        adapter.setOnItemClickListener((a, view, position) ->
                TechnicianCommunityDetailsActivity.start(mContext, adapter.getItem(position).getId()));
        // Paired with the unregister in onDestroy; without it the bus would keep the finished
        // activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        initList(adapter);
    }

    @Override
    void load(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The current user's number is sent as praisemobile alongside the type.
        params.put("praisemobile", userVO.getMobile());
        loadPage(HttpApi.INSTANCE.getHome_Technician_Community(), params, pageNo, TechnicianCommunityParser.INSTANCE,
                TechnicianCommunityEntity::getSxdTechnicianCommunityList);
    }

    /**
     * A like or comment in the details screen changes the counts shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(TechnicianCommentEvent event) {
        // Asks for the first page again, whatever page the list had reached.
        load(1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
