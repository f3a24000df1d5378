/*
 * Shows a grid of recently added shops for the current user's type and opens a shop's user page
 * when one is tapped. loadShopRecommend posts the user type and parses the reply into store
 * records. On the main thread it turns each record into a map of display values for a
 * SimpleAdapter. A custom view binder loads the logo image through Glide, while the two text
 * fields go through SimpleAdapter's normal binding.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.ShopxxStoreVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShopActivity extends BaseActivity{

    /**
     * Grid filled once the shop list arrives; it is set in initView before loading starts so the
     * response handler can use it.
     */
    private GridView shop_recommend;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, NewShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());

        shop_recommend = findViewById(R.id.shop_recommend);

        loadShopRecommend();

    }

    private void loadShopRecommend() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance()
                .postObservable("sxdShopxx/queryRecentShop", map)
                .map(json -> {
                    Type type = new TypeToken<Result<List<ShopxxStoreVO>>>() {}.getType();
                    Result<List<ShopxxStoreVO>> result = new Gson().fromJson(json, type);
                    return result.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> {
                    // Each store becomes one map whose keys match the from array below, so map i
                    // holds the values for grid cell i.
                    List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> item = new HashMap<String, Object>();
                        item.put("iv_image", list.get(i).getLogo());//加入图片,标题
                        item.put("tv_type", list.get(i).getStoreCategoryName());
                        item.put("tv_name", list.get(i).getName());
                        dataList.add(item);
                    }

                    // SimpleAdapter pairs keys and view ids by position: the first key fills
                    // R.id.iv_image, the second tv_type, the third tv_name.
                    SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.item_shop_tj,
                            new String[]{"iv_image", "tv_type", "tv_name"},//图片、标题.需和上方dataList内的键一致
                            new int[]{R.id.iv_image, R.id.tv_type, R.id.tv_name});//填充控件

                    adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                        @Override
                        public boolean setViewValue(View view, Object data, String textRepresentation) {
                            // Returning true tells SimpleAdapter the image was bound here, so it
                            // skips its own handling of the logo value; returning false for the
                            // text views lets it set their text itself.
                            if (view instanceof ImageView) {
                                ImageView iv = (ImageView) view;
                                RequestOptions options = new RequestOptions();
                                // The same placeholder shows while loading and after a failed
                                // load.
                                options.placeholder(R.mipmap.jss);
                                options.error(R.mipmap.jss);
                                Glide.with(NewShopActivity.this).load(data).apply(options).into(iv);
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });

                    shop_recommend.setAdapter(adapter);//为组件绑定数据源适配器


                    shop_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The grid position indexes the original store list, which lines up
                            // because dataList was built from it in the same order.
                            IntentUtils.startUserActivity(NewShopActivity.this, list.get(position).getMobile(), "3");
                        }
                    });
                })
                .subscribe(new DefaultObserverOnce());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_shop;
    }
}
