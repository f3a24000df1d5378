/*
 * Fragment for the all-shops tab that lays out several lists and a banner, then fills them from
 * one ShopAllResponse payload. onViewCreated builds the live, goods, second goods and bottom lists
 * with empty adapters, and keeps the ranking list and root view for later. setData then pushes
 * each part of the payload into its list, builds the ranking list and starts the banner. setData
 * depends on onViewCreated having run first, since it uses the adapters and views saved there.
 * Tapping a live or ranking entry opens that user's shop home page by mobile, and tapping a banner
 * slide shows its link in the shared web fragment.
 */
package com.lanrorio.zdw.module.Shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.adapter.BottomAdapter;
import com.lanrorio.zdw.module.Shop.adapter.Goods2Adapter;
import com.lanrorio.zdw.module.Shop.adapter.GoodsAdapter;
import com.lanrorio.zdw.module.Shop.adapter.LiveAdapter;
import com.lanrorio.zdw.module.Shop.adapter.RankingAdapter;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopAllFragment extends Fragment {


    /**
     * Adapters are created empty in onViewCreated and receive their data only in setData.
     */
    private LiveAdapter mLiveAdapter;
    /**
     * Saved without an adapter, because initRvRanking builds a new adapter around the data each
     * time setData runs.
     */
    private RecyclerView mRvRanking;
    private GoodsAdapter mGoodsAdapter;
    private Goods2Adapter mGoods2Adapter;
    private BottomAdapter mBottomAdapter;
    /**
     * Root view kept so initBanner can find the banner after onCreateView has returned.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_all, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRvLive(view);
        initRvGoods(view);
        initRvGoods2(view);
        initRvBottom(view);
        mRvRanking = view.findViewById(R.id.rv_ranking);
        mView = view;
    }

    private void initRvGoods(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mGoodsAdapter = new GoodsAdapter();
        recyclerView.setAdapter(mGoodsAdapter);
    }

    private void initRvGoods2(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_goods2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mGoods2Adapter = new Goods2Adapter();
        recyclerView.setAdapter(mGoods2Adapter);
    }

    private void initRvBottom(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_bottom);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBottomAdapter = new BottomAdapter();
        recyclerView.setAdapter(mBottomAdapter);
    }

    private void initRvLive(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_live);
        // Live entries scroll sideways in one row; the last argument keeps the normal
        // left-to-right order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mLiveAdapter = new LiveAdapter();
        recyclerView.setAdapter(mLiveAdapter);
        mLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the living entries given in setData; the tapped entry's mobile selects
                // the shop home page to open.
                ShopAllResponse.DataBeanXX.LivingBean.DataBean item = (ShopAllResponse.DataBeanXX.LivingBean.DataBean) mLiveAdapter.getItem(position);
                String mobile = item.getMobile();
                ShopHomePageActivity.start(getContext(), mobile);
            }
        });
    }

    private void initRvRanking(final List<ShopAllResponse.DataBeanXX.ProductAgentBean.DataBeanX> list) {
        mRvRanking.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        final RankingAdapter adapter = new RankingAdapter();
        mRvRanking.setAdapter(adapter);

        View headerView = View.inflate(getContext(), R.layout.item_ranking_title,null);
        // The header is 130 dp wide with 5 dp on each side and fills the row's height; dip2Px
        // turns these sizes into pixels for this screen.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(UIUtils.dip2Px(getContext(),130), ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = UIUtils.dip2Px(getContext(),5);
        params.rightMargin = UIUtils.dip2Px(getContext(),5);
        headerView.setLayoutParams(params);

        ImageView rankImage1 = (ImageView) headerView.findViewById(R.id.iv1);
        ImageView rankImage2 = (ImageView) headerView.findViewById(R.id.iv2);
        ImageView rankImage3 = (ImageView) headerView.findViewById(R.id.iv3);
        // The header shows up to three round avatars, one per top entry; each size check skips a
        // slot the list is too short to fill, so an empty list leaves all three images unset.
        if(list.size() > 0){
            ShopAllResponse.DataBeanXX.ProductAgentBean.DataBeanX dataBeanX = list.get(0);
            Glide.with(getContext()).load(dataBeanX.getHeadImg()).apply(new RequestOptions().transform(new CircleCrop())).into(rankImage1);
        }
        if(list.size() > 1){
            ShopAllResponse.DataBeanXX.ProductAgentBean.DataBeanX dataBeanX = list.get(1);
            Glide.with(getContext()).load(dataBeanX.getHeadImg()).apply(new RequestOptions().transform(new CircleCrop())).into(rankImage2);
        }
        if(list.size() > 2){
            ShopAllResponse.DataBeanXX.ProductAgentBean.DataBeanX dataBeanX = list.get(2);
            Glide.with(getContext()).load(dataBeanX.getHeadImg()).apply(new RequestOptions().transform(new CircleCrop())).into(rankImage3);
        }
        // The header sits in the same horizontal row as the ranked items, ahead of them.
        adapter.addHeaderView(headerView,-1,LinearLayout.HORIZONTAL);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                ShopAllResponse.DataBeanXX.ProductAgentBean.DataBeanX item = (ShopAllResponse.DataBeanXX.ProductAgentBean.DataBeanX) adapter.getItem(position);
                String mobile = item.getMobile();
                ShopHomePageActivity.start(getContext(), mobile);
            }
        });
        // Every ranked entry, including the three shown in the header, also appears as a normal
        // item after it.
        adapter.setNewData(list);

    }

    private void initBanner(final List<ShopAllResponse.DataBeanXX.TopBean> beans) {
        Banner banner = (Banner) mView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // images and titles are filled in the same order as beans, so a banner position also
        // indexes beans in the click listener.
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ShopAllResponse.DataBeanXX.TopBean bean : beans) {
            images.add(bean.getPath());
            titles.add(bean.getTitle());
        }
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = beans.get(position).getUrl();
                // Links open in the shared web fragment instance returned by getInstance rather
                // than on a new screen.
                ShopWebFragment.getInstance().showWeb(url);
            }
        });
        // start is called last so the banner begins with the images, titles and listener already
        // set.
        banner.start();
    }

    public void setData(ShopAllResponse.DataBeanXX data) {
        // Each section of the payload goes to its own view: live, ranking, banner, then the three
        // vertical lists.
        mLiveAdapter.setNewData(data.getLiving().getData());
        initRvRanking(data.getProductAgent().getData());
        initBanner(data.getTop());
        mGoodsAdapter.setNewData(data.getMiddle());
        mGoods2Adapter.setNewData(data.getProductCategory());
        List<ShopAllResponse.DataBeanXX.BottomBean> bottom = data.getBottom();
        mBottomAdapter.setNewData(bottom);
    }

}
