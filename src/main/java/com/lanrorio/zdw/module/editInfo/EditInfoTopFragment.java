/*
 * Shows the stored user's head image as a circle, and lets a tap on it replace that image. setHead
 * opens a picture picker through a child ActivityResultFragment, then uploads the first picked
 * image's compressed path with the user's mobile number on an io thread. A successful upload
 * stores that local path as the head image. On the main thread, the avatar is then redrawn, the
 * user is saved and passed to UserInfoPresenter, and LiveUpLoadImageOssActivity is started with
 * the path. A progress dialog covers the whole exchange and is closed on success, on failure and
 * on error.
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

public class EditInfoTopFragment extends Fragment {


    /**
     * Set in onCreateView and used unconditionally in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_head)
    ImageView mIvHead;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_info_top, container, false);
        // The views have to be bound here, before onViewCreated reads mIvHead.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserVO userVO = UserModelDao.queryUserVO();
        // Shows whatever head image is held by the locally stored user when the view first
        // appears.
        showHead(userVO.getHeadimg());
    }

    private void showHead(String url) {
        // Glide ties the request to this fragment's context and crops the image to a circle; url
        // is either the stored value or the local compressed path set by setHead.
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().circleCrop())
                .into(mIvHead);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // There is no null check, so this relies on onCreateView having run and bound the views
        // first.
        unbinder.unbind();
    }



    @OnClick(R.id.iv_head)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                setHead();
                break;
        }
    }

    private void setHead() {
        // The dialog stays up until the chain below reaches doOnNext or onError, and both of those
        // dismiss it.
        MProgressDialog.showProgress(getContext());
        ActivityResultFragment instance = ActivityResultFragment.getInstance(getChildFragmentManager());
        // The picker is launched through the helper fragment, whose publish subject the chain
        // below listens on for the result.
        PictureSelectorUtil.pickPicture(instance);
        instance.getPublishSubject()
                .observeOn(Schedulers.io())
                .map(model -> {

                    // An empty or missing selection throws here, which sends the chain to onError
                    // without any upload.
                    List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(model.getIntent());
                    if (selectMedias == null || selectMedias.size() == 0)
                        throw new Exception("没拿到图片");
                    // Only the compressed path of the first selected item is used.
                    String s = selectMedias.get(0).getCompressPath();
                    HashMap<String, String> mapParam = new HashMap<>();
                    HashMap<String, File> mapFile = new HashMap<>();
                    UserVO userVO = UserModelDao.queryUserVO();
                    mapParam.put("mobile", userVO.getMobile());
                    mapFile.put("file", new File(s));
                    // The call blocks, so it runs on the io scheduler set just above; the form
                    // sends the mobile under "mobile" and the image under "file".
                    String json = HttpPresenter.getInstance().uploadFile("apiUsers/updateHeadimgByMobile", mapParam, mapFile);
                    Result data = new Gson().fromJson(json, Result.class);
                    // On failure, an empty string is emitted instead of an error, so doOnNext
                    // skips the update and only closes the dialog.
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
                        // passed to UserInfoPresenter.
                        UserVO userVO = UserModelDao.queryUserVO();
                        userVO.setHeadimg(url);
                        UserModelDao.insertOrUpdateUserVO(userVO);
                        UserInfoPresenter.getInstance().update(userVO);
                        // The upload activity receives the same local path, together with the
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
                        // Closes the dialog after the empty-selection exception or any failure in
                        // the upload or the JSON parsing.
                        MProgressDialog.dismissProgress();
                    }
                });
    }
}
