/*
 * Server side of the login flows: email login, third-party login and fast registration each turn
 * their arguments into form fields for request. request calls onStart on the caller's thread, runs
 * HttpUtil.post on the shared pool and parses the answer with Gson. It then posts back to the main
 * thread to call onSuccess or onFail, and after either one onComplete. The Twitter user lookup
 * instead answers at once from its own arguments.
 */
package com.zalvenex.foreign.sdk.mvp.model;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalvenex.foreign.sdk.entity.FastRegisterInfo;
import com.zalvenex.foreign.sdk.entity.UNameLoginInfo;
import com.zalvenex.foreign.sdk.entity.UserThirdLoginInfo;
import com.zalvenex.foreign.sdk.login.User;
import com.zalvenex.foreign.sdk.mvp.component.PModelBridge;
import com.zalvenex.foreign.sdk.mvp.contract.MainLoginContract;
import com.zalvenex.foreign.sdk.tools.HttpUtil;
import com.zalvenex.foreign.sdk.tools.specially.CommonCallback;
import com.twitter.sdk.android.core.TwitterAuthToken;

public class MainLoginModelImpl implements MainLoginContract.Model {

    @Override
    public void login(String email, String pwd, PModelBridge<UNameLoginInfo> loginModelBridge) {
        request("/login", UNameLoginInfo.class, loginModelBridge, "email", email, "password", pwd);
    }

    @Override
    public void loginNext(UserThirdLoginInfo thirdLoginSuccess, String login_source) {

    }

    @Override
    public void getTwitterUserInfo(TwitterAuthToken authToken, String userName, String userId, CommonCallback commonCallback) {
        User user = new User();
        user.setUser_id(userId);
        user.setUser_name(userName);
        commonCallback.callback(user);
    }

    @Override
    public void userThirdPartyLogin(String user_id, String nike_name, String image_url, String loginSource,
                                    String platform_type, String device_detailtype, String service_id,
                                    PModelBridge<UserThirdLoginInfo> loginModelBridge) {
        // A null nickname or image goes out as an empty form value, since HttpUtil.post sends null
        // as empty.
        request("/userThirdPartyLogin", UserThirdLoginInfo.class, loginModelBridge, "user_id", user_id,
                "nike_name", nike_name, "image_url", image_url, "login_source", loginSource,
                "platform_type", platform_type, "device_detailtype", device_detailtype, "service_id", service_id);
    }

    @Override
    public void anonymouseLogin(String service_id, String platform_type, String device_detailtype, String nike_name,
                                String image_url, PModelBridge<FastRegisterInfo> common) {
        request("/fastregister", FastRegisterInfo.class, common, "service_id", service_id,
                "platform_type", platform_type, "device_detailtype", device_detailtype,
                "nike_name", nike_name, "image_url", image_url);
    }

    private <T extends UNameLoginInfo> void request(final String path, final Class<T> type,
                                                    final PModelBridge<T> bridge, final String... params) {
        // Bound to the main looper, so the outcome callbacks run on the main thread whichever
        // thread called request.
        final Handler main = new Handler(Looper.getMainLooper());
        bridge.onStart();
        HttpUtil.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T entity = null;
                Throwable error;
                try {
                    entity = new Gson().fromJson(HttpUtil.post(path, params), type);
                    // A parsed answer with a non-zero code becomes an Exception that carries the
                    // server's msg. For example, code 1001 with msg "wrong email or password"
                    // reaches onFail with that text and 1001. Network, HTTP-status and JSON errors
                    // are caught below while entity is still null.
                    error = entity.getCode() == 0 ? null : new Exception(entity.getMsg());
                } catch (Exception e) {
                    error = e;
                }
                final T result = entity;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            bridge.onSuccess(result, 0);
                        } else {
                            // -1 means no answer was parsed, as when the server cannot be reached.
                            bridge.onFail(failure, result == null ? -1 : result.getCode());
                        }
                        bridge.onComplete();
                    }
                });
            }
        });
    }
}
