/*
 * Lists the join applications tied to the phone number passed in the launching intent. initRv runs
 * a blocking post inside Observable.create on an IO thread, parses the JSON reply, and hands the
 * data list to the adapter on the main thread.
 */
package com.lanrorio.zdw.module.union;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.zdw.module.union.adapter.UnionJoinApplyAdapter;
import com.lanrorio.zdw.module.union.model.UnionJoinApplyResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class UnionJoinApplyActivity extends BaseActivity {

    /**
     * Stores the number under the "phone" extra, which initRv's request reads.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, UnionJoinApplyActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_join_apply;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        initRv();
    }

    private void initRv() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(UnionJoinApplyActivity.this));

        UnionJoinApplyAdapter adapter = new UnionJoinApplyAdapter();
        rv.setAdapter(adapter);

        // The intent extra is read only when the request runs on the IO thread; if post or parsing
        // throws, Observable.create routes the exception to the observer as an error.
        Observable.create((ObservableOnSubscribe<List<UnionJoinApplyResponse.DataBean>>) emitter -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", getIntent().getStringExtra("phone"));
            String post = HttpPresenter.getInstance().post("apiUsers/queryAllianceDriverList", params);
            UnionJoinApplyResponse apply = new Gson().fromJson(post, UnionJoinApplyResponse.class);
            // A single value is emitted; if the data list is null, the emitter turns it into an
            // error instead of passing it to the adapter.
            emitter.onNext(apply.getData());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<UnionJoinApplyResponse.DataBean>>() {
                    @Override
                    protected void onResponse(List<UnionJoinApplyResponse.DataBean> response) {
                        // Replaces the adapter's contents with the full list from the reply.
                        adapter.setNewData(response);
                    }
                });

    }
}
