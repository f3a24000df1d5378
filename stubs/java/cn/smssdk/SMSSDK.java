// Stand-in for the Mob SMS SDK (no SMS can be sent here): makes a 4-digit code, prints "SMS <phone> <code>" and keeps it; results reach the EventHandlers on a background thread.
package cn.smssdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        boolean valid = phone != null && phone.matches("86".equals(country) ? "1\\d{10}" : "\\d{4,20}");
        if (!valid) {
            error(EVENT_GET_VERIFICATION_CODE, 603, "手机号码格式错误", "请填写正确的手机号码");
            return;
        }
        String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
        CODES.put(country + " " + phone, code);
        System.out.println("SMS " + phone + " " + code);
        // data is always Boolean.FALSE in this stub, whereas the SDK passes a flag telling whether
        // the number passed smart verification without an SMS.
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + " " + phone;
        String expected = CODES.get(key);
        if (expected == null || !expected.equals(code)) {
            error(EVENT_SUBMIT_VERIFICATION_CODE, 468, "需要校验的验证码错误", "验证码错误，请重新输入");
            return;
        }
        CODES.remove(key);
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone);
        dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    private static void error(int event, int status, String description, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("httpStatus", 400).put("status", status).put("description", description).put("detail", detail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatch(event, RESULT_ERROR, new Throwable(json.toString()));
    }

    private static void dispatch(final int event, final int result, final Object data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : HANDLERS) {
                    handler.afterEvent(event, result, data);
                }
            }
        }, "SMSSDK").start();
    }
}
