/*
 * Binds Peihuo entries to item_peihuo rows: an icon from getIcon() and a click handler on
 * iv_peihuo. Depending on the entry's type, the click either opens an in-app web page or launches
 * a WeChat mini program.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Peihuo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PeiHuoAdapter extends BaseQuickAdapter<Peihuo, BaseViewHolder> {

    public PeiHuoAdapter() {
        super(R.layout.item_peihuo);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Peihuo peihuo) {
        image(helper, peihuo);

        // The current user is read from UserModelDao on every bind, so the link reflects the user
        // logged in at bind time, not at click time.
        UserVO userVO = UserModelDao.queryUserVO();
        String nickname = userVO.getNickname();
        String mobile = userVO.getMobile();
        // getUrl() is a format template whose first two placeholders take the mobile and then the
        // nickname. For example, "a=%s&b=%s" becomes "a=<mobile>&b=<nickname>".
        final String url = String.format(peihuo.getUrl(), mobile, nickname);
        // The listener is replaced on each bind, so a recycled row acts on its current entry.
        helper.getView(R.id.iv_peihuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type "0" opens the web page. Any other type, including null, goes to the
                // mini-program branch.
                if ("0".equals(peihuo.getType())) {
                    WebBagActivity.start(mContext, url, "配货信息");
                } else {
                    String appId = peihuo.getAppid();
                    IWXAPI iwxAPI = WXAPIFactory.createWXAPI(mContext, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = peihuo.getMiniid(); // 原始ID
                    req.path = ""; // 拉启动小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0;// 可选打开开发板，体验板和正式版
                    iwxAPI.sendReq(req);
                }

            }
        });

    }


    private void image(BaseViewHolder helper, Peihuo peihuo) {
        ImageView imageView = helper.getView(R.id.iv_head);
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(mContext).load(peihuo.getIcon())
                .apply(requestOptions).into(imageView);
    }
}
