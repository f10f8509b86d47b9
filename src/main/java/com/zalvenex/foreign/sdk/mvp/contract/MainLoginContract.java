/*
 * Declares the three roles of the main login screen in an MVP split. The View is the screen the
 * presenter drives, the Presenter takes the screen's login actions, and the Model runs the
 * requests and reports back through PModelBridge or CommonCallback. The Presenter covers email,
 * anonymous, Facebook, Google and Twitter login, and Twitter sessions come in through the callback
 * it hands out.
 */
package com.zalvenex.foreign.sdk.mvp.contract;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zalvenex.foreign.sdk.entity.FastRegisterInfo;
import com.zalvenex.foreign.sdk.entity.UNameLoginInfo;
import com.zalvenex.foreign.sdk.entity.UserThirdLoginInfo;
import com.zalvenex.foreign.sdk.login.GoogleLogin;
import com.zalvenex.foreign.sdk.mvp.base.IBaseView;
import com.zalvenex.foreign.sdk.mvp.base.impl.UIBaseView;
import com.zalvenex.foreign.sdk.mvp.component.PModelBridge;
import com.zalvenex.foreign.sdk.tools.specially.CommonCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public interface MainLoginContract {

    public interface View extends IBaseView, UIBaseView {

        /**
         * Gives the presenter an Activity for toasts, resources and storing the login.
         */
        Activity getActivity();

        void onLoginSuccess();

        void jumpToEmailRegist();

        void jumpToForgetPassword();
    }

    public interface Presenter {

        void emailLogin(String email, String pwd, boolean isCheck);

        void emailRegiste(FragmentActivity activity);

        void forgetPassword(FragmentActivity activity);

        void anonymouseLogin(FragmentActivity activity, String service_id, String platform_type, String device_detailtype,
                             String nike_name,
                             String image_url
        );

        void facebookLogin(AccessToken loginResult);

        /**
         * Two Google entry points: one takes an activity and a connection-failure listener, the
         * other an already built GoogleLogin to start sign-in with.
         */
        void googleLogin(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener);

        void twinterLogin(TwitterLoginButton mLoginButton);

        void loginNext(UserThirdLoginInfo thirdLoginSuccess, String login_source);

        /**
         * Supplies the callback that receives TwitterSession results.
         */
        Callback<TwitterSession> getTwitterCallback();

        void thirdLogin(String userid, String nike_name, String image_url, String login_source);

        void googleLogin(GoogleLogin googleLogin);
    }

    public interface Model {
        void login(String email, String pwd, PModelBridge<UNameLoginInfo> loginModelBridge);

        void loginNext(UserThirdLoginInfo thirdLoginSuccess, String login_source);

        void getTwitterUserInfo(TwitterAuthToken authToken, String userName, String userId, CommonCallback commonCallback);

        /**
         * The caller passes the platform, device and service ids to the Model as strings; the
         * Model does not choose them.
         */
        void userThirdPartyLogin(String user_id, String nike_name, String image_url, String loginSource,
                                 String platform_type, String device_detailtype, String service_id,
                                 PModelBridge<UserThirdLoginInfo> loginModelBridge);

        void anonymouseLogin(String service_id, String platform_type, String device_detailtype, String nike_name,
                             String image_url,
                             PModelBridge<FastRegisterInfo> common);
    }
}
