/*
 * Shows the comments left for the signed-in repair user, with a back button and an empty-state
 * image. initView finds the views and starts the comment request keyed by the stored phone number.
 * It then attaches a linear layout manager and a MyCommentAdapter. The response is parsed from a
 * Result envelope and, on the main thread, toggles the empty image and replaces the adapter's
 * list.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrorio.R;
import com.lanrorio.adapter.MyCommentAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.Comment1VO;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class RepariCommentActivity extends BaseActivity {

    /**
     * Launches the comment screen with the given number as the "mobile" extra.
     */
    public static void start(Context mContext, String mobile) {
        Intent intent = new Intent(mContext, RepariCommentActivity.class);
        intent.putExtra("mobile", mobile);
        mContext.startActivity(intent);
    }

    private String mobile;
    /**
     * 评论列表
     */
    private RecyclerView rv_comment;
    private MyCommentAdapter commentAdapter;
    private LinearLayout ll_back;
    private ImageView iv_no_data;


    @Override
    public void initView() {
        mobile = UserModelDao.queryUserVO().getMobile();
        rv_comment = findViewById(R.id.rv_comment);
        ll_back = findViewById(R.id.ll_back);
        iv_no_data = findViewById(R.id.iv_no_data);
        // The request begins before commentAdapter is created below. The response is delivered
        // through the main-thread scheduler, where the adapter is used.
        initCommentData();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new MyCommentAdapter();
        rv_comment.setAdapter(commentAdapter);
    }

    private void initCommentData() {
        HashMap<String, String> stringRequestMap = new HashMap<>();
        // Sends only the repairphone key, set from the stored user's mobile.
        stringRequestMap.put("repairphone", mobile);
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryComment", stringRequestMap)
                .map(new Function<String, List<Comment1VO>>() {
                    @Override
                    public List<Comment1VO> apply(String s) throws Exception {
                        // TypeToken keeps the full generic type Result<List<Comment1VO>>, so Gson
                        // builds Comment1VO items rather than generic maps.
                        Type type = new TypeToken<Result<List<Comment1VO>>>() {
                        }.getType();
                        Result<List<Comment1VO>> result = new Gson().fromJson(s, type);
                        return result.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<List<Comment1VO>>() {
            @Override
            protected void onResponse(List<Comment1VO> comment1VOS) {
                // A null or empty list shows the no-data image. The list is still handed to
                // setNewData either way.
                if (comment1VOS == null || comment1VOS.size() == 0) {
                    iv_no_data.setVisibility(View.VISIBLE);

                } else {
                    iv_no_data.setVisibility(View.GONE);
                }
                commentAdapter.setNewData(comment1VOS);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_comment;
    }
}
