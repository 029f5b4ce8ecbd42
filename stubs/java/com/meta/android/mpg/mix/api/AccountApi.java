/*
 * Stand-in for the SDK's account server, which is not rebuilt: it stores each account's password and
 * bound phone and keeps the feedback it is sent, refusing bad input with a message.
 */
package com.meta.android.mpg.mix.api;

import com.meta.android.mpg.mix.callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {

    private static final AccountApi INSTANCE = new AccountApi();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> phones = new HashMap<>();
    private final List<String> feedbacks = new ArrayList<>();

    public static AccountApi getInstance() {
        return INSTANCE;
    }

    public synchronized void changePassword(String account, String password, ApiCallback<Void> callback) {
        if (password.length() < 6 || password.length() > 16) {
            callback.onFailure(400, "密码需为6-16位");
            return;
        }
        passwords.put(account, password);
        callback.onSuccess(null);
    }

    public synchronized void bindPhone(String account, String phone, ApiCallback<Void> callback) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            callback.onFailure(400, "请输入正确的手机号");
            return;
        }
        phones.put(account, phone);
        callback.onSuccess(null);
    }

    public synchronized void feedback(String account, String type, String content, ApiCallback<Void> callback) {
        if (content.trim().isEmpty()) {
            callback.onFailure(400, "请填写反馈内容");
            return;
        }
        feedbacks.add(account + "|" + type + "|" + content);
        callback.onSuccess(null);
    }
}
