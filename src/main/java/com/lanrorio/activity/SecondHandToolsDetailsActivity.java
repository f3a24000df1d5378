/*
 * Shows one second-hand tool fetched from the server by its id and lets the user call the seller.
 * initView reads the id from the launch intent and wires the title bar and call row. It then posts
 * the id and hands the parsed entity to show, which fills the text views and the image banner. The
 * seller's number is kept in sellerMobile, which stays empty until show runs, so a tap on the call
 * row before the response arrives, or when the server sends no number, does nothing.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.api.HttpApi;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dialog.SecondToolsCallDialog;
import com.lanrorio.model.SecondHandToolsDetailsEntity;
import com.lanrorio.model.SxdSecondRelations;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.Shop.NotificationImageLoader;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 二手工具详情：图片、价格、型号、状况、年限、地址，联系卖家
 */
public class SecondHandToolsDetailsActivity extends BaseActivity {
    /**
     * Read from the "toolId" extra, falling back to 0 when the extra is missing.
     */
    private int toolId;
    /**
     * Starts as "" rather than null so the click handler needs only the isEmpty check.
     */
    private String sellerMobile = "";

    /**
     * Puts the id under the same "toolId" key that initView reads back.
     */
    public static void start(Context context, int toolId) {
        Intent intent = new Intent(context, SecondHandToolsDetailsActivity.class);
        intent.putExtra("toolId", toolId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_second_hand_tools_details_layout;
    }

    @Override
    protected void initView() {
        toolId = getIntent().getIntExtra("toolId", 0);
        ((TitleBar) findViewById(R.id.newTitleBar)).setOnTitleBarListener(titleBar -> finish());
        // type "0" marks a call about a tool (used cars log "1")
        findViewById(R.id.llCallPhone).setOnClickListener(v -> {
            if (!sellerMobile.isEmpty()) {
                // The dialog gets the seller's number, the "0" type, the tool id as a string and
                // the signed-in user's own number.
                new SecondToolsCallDialog(mContext, sellerMobile, "0", String.valueOf(toolId), userVO.getMobile()).show();
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("toolId", String.valueOf(toolId));
        // The Result wrapper type lets fetch parse the response into the entity and pass it
        // straight to show.
        fetch(HttpApi.INSTANCE.getSecond_Hand_Tools_Details(), params, new TypeToken<Result<SecondHandToolsDetailsEntity>>() {
        }.getType(), this::show);
    }

    private void show(SecondHandToolsDetailsEntity tool) {
        // A null mobile is turned into "", which keeps the call row inert.
        sellerMobile = tool.getMobile() == null ? "" : tool.getMobile();
        setText(R.id.tvToolsName, tool.getToolName());
        setText(R.id.tvToolsPrice, tool.getTransactionAmount());
        setText(R.id.tvToolsType, "型号：" + tool.getToolType());
        setText(R.id.tvToolsStatus, "状况：" + tool.getToolStatus());
        setText(R.id.tvToolsLife, "使用年限：" + tool.getServiceLife());
        setText(R.id.tvToolsLocation, tool.getLocation());
        // A null view count prints as 0, for example "浏览0次".
        setText(R.id.tvToolsViews, "浏览" + (tool.getTotalNumberOfViews() == null ? 0 : tool.getTotalNumberOfViews()) + "次");
        setText(R.id.tvToolsDesc, tool.getToolDesc());
        ArrayList<String> urls = new ArrayList<>();
        if (tool.getSxdSecondRelations() != null) {
            for (SxdSecondRelations relation : tool.getSxdSecondRelations()) {
                // Each URL is trimmed once here, and the same list feeds both the banner and the
                // photo viewer.
                urls.add(relation.getUrl().trim());
            }
        }
        // With no images the banner is never given images or started.
        if (urls.isEmpty()) {
            return;
        }
        Banner banner = findViewById(R.id.banner);
        banner.setImages(urls)
                .setImageLoader(new NotificationImageLoader())
                .setOnBannerListener(position -> startActivity(new Intent(mContext, PhotoViewActivity.class)
                        .putStringArrayListExtra("extra_image_urls", urls)
                        .putExtra("extra_position", position)))
                .start();
    }

    /**
     * Casts the found view to TextView, so every id passed in must be a TextView in this layout.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
