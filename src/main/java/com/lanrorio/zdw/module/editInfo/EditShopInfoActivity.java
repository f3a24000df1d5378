/*
 * Lets the user view and edit shop details and a business-license image. initView first fills a
 * four-row list with empty contents. It then fetches the current values keyed by the stored user's
 * mobile and replaces the rows once the reply reaches the main thread. Tapping the license image
 * opens a picture picker through a fragment whose subject delivers the result, and the first
 * picked image's compressed path is shown and kept for upload. Submit reads the rows by position,
 * uploads them with the optional license file on an IO thread, and on success broadcasts the
 * nickname, stores it locally and closes.
 */
package com.lanrorio.zdw.module.editInfo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.fragment.ActivityResultFragment;
import com.lanrorio.zdw.model.Result;
import com.lanrorio.zdw.presenter.UserInfoPresenter;
import com.lanrorio.zdw.utils.PictureSelectorUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.mndialoglibrary.MProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditShopInfoActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    /**
     * Local path of the picked license image; it stays null until a pick succeeds, and submit
     * attaches a file only when it is non-null.
     */
    private String mBusinessLicensePath;
    
    public static void start(Context context){
        context.startActivity(new Intent(context, EditShopInfoActivity.class));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_shop_info;
    }
    
    @Override
    public void initView() {
        initRv();
    }
    
    @OnClick({R.id.iv_business_license, R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_business_license:
                pickBusinessLicense();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }
    
    /**
     * Rows are added in a fixed order that submit relies on: index 0 is the name, then main
     * project, introduction and address. The empty placeholders lay out the list before the
     * network reply arrives.
     */
    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        List<TextInfoAdapter.Model> models = new ArrayList<>();
        models.add(new TextInfoAdapter.Model("店铺名称", ""));
        models.add(new TextInfoAdapter.Model("主营项目", ""));
        models.add(new TextInfoAdapter.Model("简介", ""));
        models.add(new TextInfoAdapter.Model("地址", ""));
        mAdapter = new TextInfoAdapter(models);
        mRv.setAdapter(mAdapter);
        HashMap<String, String> params = new HashMap<>();
        // The query is keyed only by the mobile of the locally stored user.
        params.put("mobile", UserModelDao.queryUserVO().getMobile());
        HttpPresenter.getInstance().postObservable("apiUsers/queryAccessoriesshopByMobile", params)
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) throws Exception {
                        // Gson parses into a raw Map, so the "data" object arrives as a nested
                        // map; a missing "data" key becomes an empty map, so onResponse still runs
                        // and fills every row with null.
                        Map data = new Gson().fromJson(s, Map.class);
                        Map<String, String> item = (Map<String, String>) data.get("data");
                        if (item == null) {
                            item = new HashMap<>();
                        }
                        return item;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Map<String, String>>() {
                    @Override
                    protected void onResponse(Map<String, String> stringStringMap) {
                        // The same list instance that was handed to the adapter is cleared and
                        // refilled, so notifyDataSetChanged alone refreshes the view.
                        models.clear();
                        models.add(new TextInfoAdapter.Model("名称", stringStringMap.get("nickname")));
                        models.add(new TextInfoAdapter.Model("主营项目", stringStringMap.get("mainproject")));
                        models.add(new TextInfoAdapter.Model("简介", stringStringMap.get("introduction")));
                        models.add(new TextInfoAdapter.Model("地址", stringStringMap.get("address")));
                        mAdapter.notifyDataSetChanged();
                        // The license is loaded from the remote URL in the reply; a failed load
                        // shows the edit_info_set_photo image set as the error drawable.
                        showBusinessLicense(stringStringMap.get("licenseurl"));
                    }
                });
    }
    
    /**
     * The progress dialog is shown before the picker opens and is dismissed either after a path
     * arrives or in onError. The subscription is made after pickPicture and relies on the
     * fragment's subject delivering the later activity result.
     */
    private void pickBusinessLicense() {
        MProgressDialog.showProgress(this);
        ActivityResultFragment instance = ActivityResultFragment.getInstance(getSupportFragmentManager());
        PictureSelectorUtil.pickPicture(instance);
        instance.getPublishSubject().observeOn(Schedulers.io())
                .map(new Function<ActivityResultFragment.Model, String>() {
                    @Override
                    public String apply(ActivityResultFragment.Model model) throws Exception {
                        // Only the first selected item is used; an empty or null result is turned
                        // into an error so the dialog is still dismissed, in onError.
                        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(model.getIntent());
                        if (localMedia == null || localMedia.size() == 0) {
                            throw new Exception("没拿到图片");
                        }
                        // The compressed path is used rather than the original file path.
                        return localMedia.get(0).getCompressPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // An empty path is ignored, which leaves any earlier pick in place, but
                        // the dialog is still dismissed.
                        if (!"".equals(s)) {
                            showBusinessLicense(s);
                            // 记录图片位置
                            mBusinessLicensePath = s;
                        }
                        MProgressDialog.dismissProgress();
                    }
                })
                .subscribe(new DefaultObserverOnce() {
                    @Override
                    public void onError(Throwable e) {
                        MProgressDialog.dismissProgress();
                    }
                });
    }
    
    /**
     * Used both for the remote URL from the query and for a local file path from the picker, since
     * Glide accepts either as a string.
     */
    private void showBusinessLicense(String url) {
        Glide.with(this).load(url)
                .apply(new RequestOptions().error(R.mipmap.edit_info_set_photo))
                .into(mIvBusinessLicense);
    }
    
    private TextInfoAdapter mAdapter;
    
    private void submit() {
        MProgressDialog.showProgress(this);
        List<TextInfoAdapter.Model> data = mAdapter.getData();
        // The nickname is read on the main thread and captured as final because the success branch
        // broadcasts and stores that same value.
        final String nickName = data.get(0).getContent();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", UserModelDao.queryUserVO().getMobile());
                params.put("nickname", nickName);
                params.put("mainproject", data.get(1).getContent());
                params.put("introduction", data.get(2).getContent());
                params.put("address", data.get(3).getContent());
                // Fields this screen does not edit are sent as empty strings.
                params.put("city", "");
                params.put("licensenum", "");
                params.put("bossname", "");
                params.put("mainparts", "");
                params.put("empnum", "");
                params.put("stocknum", "");
                // The files map stays empty when no new license was picked, so only the text
                // fields are sent.
                HashMap<String, File> files = new HashMap<>();
                if (mBusinessLicensePath != null) {
                    files.put("licenseurl", new File(mBusinessLicensePath));
                }
                
                // uploadFile runs synchronously inside the emitter, which is why the chain
                // subscribes on the IO scheduler.
                String res = HttpPresenter.getInstance().uploadFile("apiUsers/updateAccessoriesshopByMobile", params, files);
                Result result = new Gson().fromJson(res, Result.class);
                emitter.onNext(result.isSuccess());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Boolean>() {
                    @Override
                    protected void onResponse(Boolean aBoolean) {
                        MProgressDialog.dismissProgress();
                        // On success the nickname is broadcast under the action
                        // com.lanrorio.nickname, written into the stored UserVO and passed to
                        // UserInfoPresenter before the screen closes; a false flag leaves the
                        // screen open.
                        if (aBoolean) {
                            Intent i = new Intent();
                            i.setAction("com.lanrorio.nickname");
                            i.putExtra("nickname", nickName);
                            sendBroadcast(i);
                            Toast.makeText(EditShopInfoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                            UserVO userVO = UserModelDao.queryUserVO();
                            userVO.setNickname(nickName);
                            UserModelDao.insertOrUpdateUserVO(userVO);
                            UserInfoPresenter.getInstance().update(userVO);
                            finish();
                        }
                    }
                });
        
        
    }
    
}
