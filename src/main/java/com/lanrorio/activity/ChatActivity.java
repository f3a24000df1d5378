/*
 * Loads and sends the store's customer-service chat. loadData posts the user's mobile to the
 * history endpoint, parses the JSON reply with Gson into a list of ChatListEntity, and shows it
 * scrolled to the last message. send posts one message as a JSON body through AccidentService.
 * Once the server accepts it, send clears the input and reloads the whole history, so the new
 * message appears as the server stores it.
 */
package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.adapter.ChatListAdapter;
import com.lanrorio.api.HttpApi;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.model.ChatListEntity;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 在线客服: the store's chat with the platform, oldest message first.
 */
public class ChatActivity extends BaseActivity {
    private RecyclerView rvChat;
    private EditText etMessage;
    private ChatListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, "在线客服", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        rvChat = (RecyclerView) findViewById(R.id.rv_chat);
        etMessage = (EditText) findViewById(R.id.et_message);
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatListAdapter();
        rvChat.setAdapter(mAdapter);
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        HttpPresenter.getInstance().postObservable(HttpApi.INSTANCE.getHome_Chat_History(), map)
                .map(s -> new Gson().<Result<List<ChatListEntity>>>fromJson(s, new TypeToken<Result<List<ChatListEntity>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<ChatListEntity>>>() {
                    @Override
                    protected void onResponse(Result<List<ChatListEntity>> result) {
                        // A non-zero code is ignored silently, and the messages already shown
                        // stay.
                        if (result.getCode() == 0) {
                            mAdapter.setNewData(result.getData());
                            rvChat.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }
                });
    }

    private void send() {
        // Blank or whitespace-only input sends nothing.
        String message = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Map<String, String> chat = new HashMap<>();
        chat.put("mobile", userVO.getMobile());
        chat.put("sender", "member");
        chat.put("message", message);
        // The map goes out as one JSON object, for example
        // {"mobile":"…","sender":"member","message":"hi"}, with its keys in any order since it
        // comes from a HashMap.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(chat));
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .sendChat(body)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        // On a refused message the text stays in the input so it can be sent
                        // again.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        etMessage.setText("");
                        loadData();
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });
    }
}
