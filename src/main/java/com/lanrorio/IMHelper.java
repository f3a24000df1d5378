/*
 * Connects the app to the Tencent IM SDK and reports back through SDEventManager events. init adds
 * one listener that scans each received message for custom elements. It decodes each one as UTF-8
 * JSON, parses it with the conversation peer and posts an EImOnNewMessages for each parsed one.
 * login turns the SDK callback into EIMLoginSuccess or EIMLoginError. logout only logs failures,
 * and quitGroup hands its callback to the SDK unchanged.
 */
package com.lanrorio;

import android.util.Log;

import com.lanrorio.event.EIMLoginError;
import com.lanrorio.event.EIMLoginSuccess;
import com.lanrorio.event.EImOnNewMessages;
import com.lanrorio.model.custommsg.MsgModel;
import com.sunday.eventbus.SDEventManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.nio.charset.Charset;
import java.util.List;

/**
 * The app's use of Tencent IM: login, logout, leaving groups, and turning received custom
 * messages into EImOnNewMessages events.
 */
public class IMHelper {

    private static final String TAG = "IMHelper";

    /**
     * Each call adds another listener, so calling it twice posts every event twice; LiveIniter
     * calls it once at start-up.
     */
    public static void init() {
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                for (TIMMessage message : list) {
                    for (int i = 0; i < message.getElementCount(); i++) {
                        TIMElem elem = message.getElement(i);
                        // Text, image and other element kinds are skipped. A message with two
                        // custom elements yields two events.
                        if (!(elem instanceof TIMCustomElem)) {
                            continue;
                        }
                        String json = new String(((TIMCustomElem) elem).getData(), Charset.forName("UTF-8"));
                        MsgModel msg = MsgModel.parse(message.getConversation().getPeer(), json);
                        // Payloads that MsgModel cannot parse give null and are dropped.
                        if (msg != null) {
                            EImOnNewMessages event = new EImOnNewMessages();
                            event.msg = msg;
                            SDEventManager.post(event);
                        }
                    }
                }
                // Returning false leaves the messages to any other listener as well.
                return false;
            }
        });
    }

    public static void login(String userId, String usersig) {
        TIMManager.getInstance().login(userId, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                EIMLoginError event = new EIMLoginError();
                event.errCode = code;
                event.errMsg = desc;
                SDEventManager.post(event);
            }

            @Override
            public void onSuccess() {
                SDEventManager.post(new EIMLoginSuccess());
            }
        });
    }

    public static void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "logout " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public static void quitGroup(String groupId, TIMCallBack callback) {
        TIMGroupManager.getInstance().quitGroup(groupId, callback);
    }
}
