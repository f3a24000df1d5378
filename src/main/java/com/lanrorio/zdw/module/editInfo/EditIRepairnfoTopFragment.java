/*
 * Shows the stored user's head image as a circle and lets the user replace it. A tap on the rvView
 * area or on iv_head starts setHead, which opens a picture picker through a child
 * ActivityResultFragment and listens on its result subject. On an io thread, the first picked
 * image's compressed path is uploaded with the user's mobile number; on success that local path is
 * saved as the head image. Back on the main thread, the avatar is redrawn, the user record is
 * saved and passed to UserInfoPresenter, and LiveUpLoadImageOssActivity is started with the path.
 * Views are bound in onCreateView and released in onDestroyView, so showHead only works between
 * those two calls.
 */
package com.lanrorio.zdw.module.editInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.activity.LiveUpLoadImageOssActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class EditIRepairnfoTopFragment extends Fragment {


    /**
     * Set by the bind call in onCreateView and null before it, which is why onDestroyView checks
     * it before unbinding.
     */
    Unbinder unbinder;
    @BindView(R.id.rvView)
    View rvView;
    @BindView(R.id.iv_head)
    ImageView mIvHead;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies layout params only; attachment is left to the fragment
        // manager.
        View include_edit_head = inflater.inflate(R.layout.include_edit_head, container, false);

        // Binding has to happen here, before onViewCreated, because onViewCreated reads both
        // mIvHead and rvView.
        unbinder = ButterKnife.bind(this, include_edit_head);
        return include_edit_head;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        UserVO userVO = UserModelDao.queryUserVO();
        showHead(userVO.getHeadimg());
        // The whole rvView area is a second way to start the same head change as a tap on iv_head.
        rvView.setOnClickListener(v -> setHead());
    }

    private void showHead(String url) {
        // Glide ties the request to this fragment's context and crops the image to a circle; url
        // is either the stored head image or the local compressed path produced by setHead.
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().circleCrop())
                .into(mIvHead);
    }

    /**
     * Both ids are routed here, but only iv_head has a case, so a tap on imageView3 matches
     * nothing and does nothing.
     */
    @OnClick({R.id.iv_head, R.id.imageView3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                setHead();
                break;
        }
    }

    private void setHead() {
        // The dialog stays up until the chain below reaches either doOnNext or onError, and both
        // of those dismiss it.
        MProgressDialog.showProgress(getContext());
        ActivityResultFragment instance = ActivityResultFragment.getInstance(getChildFragmentManager());
        // The picker is launched through the helper fragment, whose publish subject the chain
        // below then listens on for the picker's result.
        PictureSelectorUtil.pickPicture(instance);
        instance.getPublishSubject()
                .observeOn(Schedulers.io())
                .map(model -> {

                    // A missing or empty selection throws here, which ends the chain in onError
                    // and closes the dialog without uploading anything.
                    List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(model.getIntent());
                    if (selectMedias == null || selectMedias.size() == 0)
                        throw new Exception("没拿到图片");
                    // Only the first selected item is used, and only its compressed path, which is
                    // both uploaded and later shown.
                    String s = selectMedias.get(0).getCompressPath();
                    HashMap<String, String> mapParam = new HashMap<>();
                    HashMap<String, File> mapFile = new HashMap<>();
                    UserVO userVO = UserModelDao.queryUserVO();
                    mapParam.put("mobile", userVO.getMobile());
                    mapFile.put("file", new File(s));
                    // The upload blocks, which is why this map runs after
                    // observeOn(Schedulers.io()); the form sends the mobile under "mobile" and the
                    // image under "file".
                    String json = HttpPresenter.getInstance().uploadFile("apiUsers/updateHeadimgByMobile", mapParam, mapFile);
                    Result data = new Gson().fromJson(json, Result.class);
                    // A failed result emits an empty string rather than an error, so doOnNext
                    // skips the update but still closes the dialog.
                    if (data.isSuccess()) {
                        userVO.setHeadimg(s);
                        UserModelDao.insertOrUpdateUserVO(userVO);
                        return s;
                    } else {
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(url -> {
                    if (!"".equals(url)) {
                        showHead(url);
                        // The user is read again and saved a second time on the main thread, then
                        // handed to UserInfoPresenter so it holds the new head image.
                        UserVO userVO = UserModelDao.queryUserVO();
                        userVO.setHeadimg(url);
                        UserModelDao.insertOrUpdateUserVO(userVO);
                        UserInfoPresenter.getInstance().update(userVO);
                        // The same local path is passed to the upload activity, together with the
                        // user-image start type.
                        Intent intent = new Intent(getActivity(), LiveUpLoadImageOssActivity.class);
                        intent.putExtra("EXTRA_IMAGE_URL", url);
                        intent.putExtra("EXTRA_START_TYPE", LiveUpLoadImageOssActivity.ExtraType.EXTRA_UPLOAD_USER_IMAGE);
                        startActivity(intent);
                    }
                    MProgressDialog.dismissProgress();
                })
                .subscribe(new DefaultObserverOnce() {
                    @Override
                    public void onError(Throwable e) {
                        // Reached on the empty-selection exception and on any failure in the
                        // upload or the JSON parsing, so the dialog never stays open.
                        MProgressDialog.dismissProgress();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onDestroyView running when onCreateView never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
