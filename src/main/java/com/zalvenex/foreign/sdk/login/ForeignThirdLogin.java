/*
 * Social-login entry points: Twitter setup, and a Facebook login that sends the token's user id to
 * /userThirdPartyLogin through MainLoginModelImpl. On success the answer goes only, as JSON, under
 * CurrentLogin through LoginProcessCenter, so callers read it from preferences. A failure is just
 * logged, and the start and complete callbacks do nothing.
 */
package com.zalvenex.foreign.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.zalvenex.foreign.sdk.data.LoginProcessCenter;
import com.zalvenex.foreign.sdk.entity.UserThirdLoginInfo;
import com.zalvenex.foreign.sdk.mvp.component.PModelBridge;
import com.zalvenex.foreign.sdk.mvp.model.MainLoginModelImpl;
import com.twitter.sdk.android.core.Twitter;

public class ForeignThirdLogin {

    public static void initTwitterSDK(Activity activity) {
        Twitter.initialize(activity);
    }

    public static void goFacebookLoginLogin(final Activity activity, AccessToken accessToken) {
        // Sends login_source 1, platform_type 1, device_detailtype 102 and service_id 1. The
        // nickname and image are null, which HttpUtil.post turns into empty form values.
        new MainLoginModelImpl().userThirdPartyLogin(accessToken.getUserId(), null, null, "1", "1", "102", "1",
                new PModelBridge<UserThirdLoginInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(UserThirdLoginInfo userThirdLoginInfo, int resultCode) {
                        String loginStr = new Gson().toJson(userThirdLoginInfo);
                        LoginProcessCenter.getInstance().addLoginTemporary(loginStr, activity);
                    }

                    @Override
                    public void onFail(Throwable throwable, int resultCode) {
                        Log.e("ForeignThirdLogin", "facebook login fail: " + throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
