/*
 * Presenter for the main login screen: each login route calls the model and, on success, records
 * the session and notifies the view. Email, anonymous and third-party successes share one pattern:
 * clear the faster-register flag, store the account type under GlobalUserType, serialize the
 * response to JSON for LoginProcessCenter.addLoginTemporary, then call onLoginSuccess. Progress is
 * shown and hidden per request path through each bridge's onStart and onComplete. Twitter sign-in
 * arrives through TwitterCallback, which fetches the profile and hands it to thirdLogin; Google
 * sign-in here only shows progress and starts GoogleLogin.signIn.
 */
package com.zalvenex.foreign.sdk.mvp.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.facebook.AccessToken;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.zalvenex.foreign.sdk.common.analytics.SenceAnalyticsUtil;
import com.zalvenex.foreign.sdk.common.analytics.StatusArrays;
import com.zalvenex.foreign.sdk.data.GlobalData;
import com.zalvenex.foreign.sdk.data.LoginProcessCenter;
import com.zalvenex.foreign.sdk.entity.FastRegisterInfo;
import com.zalvenex.foreign.sdk.entity.UNameLoginInfo;
import com.zalvenex.foreign.sdk.entity.UserThirdLoginInfo;
import com.zalvenex.foreign.sdk.login.ForeignThirdLogin;
import com.zalvenex.foreign.sdk.login.GoogleLogin;
import com.zalvenex.foreign.sdk.login.User;
import com.zalvenex.foreign.sdk.mvp.base.impl.BasePresenter;
import com.zalvenex.foreign.sdk.mvp.component.PModelBridge;
import com.zalvenex.foreign.sdk.mvp.contract.MainLoginContract;
import com.zalvenex.foreign.sdk.mvp.model.MainLoginModelImpl;
import com.zalvenex.foreign.sdk.tools.IdentifierUtil;
import com.zalvenex.foreign.sdk.tools.PayCountRecord;
import com.zalvenex.foreign.sdk.tools.SimpleCacheTool;
import com.zalvenex.foreign.sdk.tools.specially.CommonCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * The model and view are reached through getModel and getView from BasePresenter; each callback
 * below calls getView at the moment it runs.
 */
public class MainLoginPresenterImpl extends BasePresenter<MainLoginModelImpl, MainLoginContract.View>
        implements MainLoginContract.Presenter {


    @Override
    public void init() {

    }

    @Override
    public void toPrePage(Activity activity) {

    }

    @Override
    public void emailLogin(final String email, final String pwd, boolean check) {
        // input is validated only when the caller asks for it
        if (check) {
            // A failed check has already shown a toast, so the request is simply not sent.
            if (!check(email, pwd)) return;
        }
        // onStart shows the /login progress indicator and onComplete cancels it.
        getModel().login(email, pwd, new PModelBridge<UNameLoginInfo>() {
            @Override
            public void onStart() {
                getView().showProgress("/login");
            }

            @Override
            public void onSuccess(UNameLoginInfo uNameLoginInfo, int resultCode) {
                // The account type is stored as text, e.g. type 2 is saved under GlobalUserType as
                // "2".
                int type=uNameLoginInfo.getData().getType();
                GlobalData.getInstance().getKvPreference().setBoolean("isShowFasterRegister", false);
                // An account login drops the anonymous purchase counters from both PayCountRecord
                // and the key-value store, so counts kept while anonymous do not carry over.
                PayCountRecord.getInstance().remove("anonymousbuycount_key_pay");
                PayCountRecord.getInstance().remove("anonymousbuycount_key");
                GlobalData.getInstance().getKvPreference().remove("anonymousbuycount_key");
                GlobalData.getInstance().getKvPreference().remove("anonymousbuycount_key_pay");
                GlobalData.getInstance().getKvPreference().remove("GlobalUserType");
                GlobalData.getInstance().getKvPreference().set("GlobalUserType", type + "");

                String loginStr = new Gson().toJson(uNameLoginInfo);
                // The whole response is kept as JSON text together with the activity, in the same
                // way as the anonymous and third-party paths.
                LoginProcessCenter.getInstance().addLoginTemporary(loginStr, getView().getActivity());
                SenceAnalyticsUtil.analytics("", "",
                        "", "", StatusArrays.THIRD_LOGIN_ENTER_EMAIL_STATUS[0], StatusArrays.THIRD_LOGIN_ENTER_EMAIL_STATUS[1]);
                // The view is told about the login before it receives the response through
                // loadDataSuccess.
                getView().onLoginSuccess();
                getView().loadDataSuccess(uNameLoginInfo, "/login", resultCode);

            }

            @Override
            public void onFail(Throwable throwable, int resultCode) {
                getView().loadDataError(throwable, "/login", resultCode);
                // Failure is recorded with the second pair of status values; success used the
                // first pair.
                SenceAnalyticsUtil.analytics("", "",
                        "", "", StatusArrays.THIRD_LOGIN_ENTER_EMAIL_STATUS[2], StatusArrays.THIRD_LOGIN_ENTER_EMAIL_STATUS[3]);

            }

            @Override
            public void onComplete() {
                getView().cancelProgress("/login");
            }
        });
    }

    @Override
    public void facebookLogin(AccessToken loginResult) {
        // Facebook login is handed off entirely to ForeignThirdLogin with the token; this method
        // shows no progress and does not wait for the outcome.
        ForeignThirdLogin.goFacebookLoginLogin(getView().getActivity(), loginResult);

    }

    @Override
    public void twinterLogin(TwitterLoginButton mLoginButton) {
        // The Twitter SDK is set up before the button is clicked from code, which starts the flow
        // tied to that button.
        ForeignThirdLogin.initTwitterSDK(getView().getActivity());
        mLoginButton.performClick();
    }

    @Override
    public void googleLogin(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener) {

    }

    @Override
    public void googleLogin(GoogleLogin googleLogin) {
        // Shows progress under the /userThirdPartyLogin path before launching the Google activity;
        // nothing in this method cancels it.
        getView().showProgress("/userThirdPartyLogin");
        googleLogin.signIn();
    }


    /**
     * Returns false at the first problem and toasts its message: the email must pass
     * RegexUtils.isEmail, then the password must be non-empty. For example, a valid email with an
     * empty password toasts only the password message.
     */
    private boolean check(String email, String pwd) {
        if (!RegexUtils.isEmail(email)) {
            Toast.makeText(getView().getContext(), getView().getActivity().getResources().getString(IdentifierUtil.getStringId("robust_foreign_tips_email_format_erro")),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getView().getActivity(), getView().getActivity().getResources().getString(IdentifierUtil.getStringId("robust_foreign_tips_password_format_erro1")),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    public void emailRegiste(FragmentActivity activity) {
        getView().jumpToEmailRegist();

    }

    @Override
    public void forgetPassword(FragmentActivity activity) {
        getView().jumpToForgetPassword();
    }

    @Override
    public void anonymouseLogin(FragmentActivity activity, String service_id, String platform_type, String device_detailtype,
                                String nike_name,
                                String image_url
    ) {
        // Unlike the account logins, this path keeps the anonymous purchase counters, and on
        // success it also saves the response as the last anonymous login.
        getModel().anonymouseLogin(service_id, platform_type, device_detailtype, nike_name, image_url, new PModelBridge<FastRegisterInfo>() {

            @Override
            public void onStart() {
                getView().showProgress("/fastregister");
            }

            @Override
            public void onSuccess(FastRegisterInfo fastRegisterInfo, int resultCode) {
                // Any exception while recording the login becomes a /fastregister error with
                // result code -1, so the view sees a failure.
                try {
                    Log.e("MainLoginPresenter", "匿名登录成功");
                    GlobalData.getInstance().getKvPreference().setBoolean("isShowFasterRegister", false);
                    int type= fastRegisterInfo.getData().getType();
                    GlobalData.getInstance().getKvPreference().remove("GlobalUserType");
                    GlobalData.getInstance().getKvPreference().set("GlobalUserType", type + "");
                    String loginStr = new Gson().toJson(fastRegisterInfo);
                    LoginProcessCenter.getInstance().addLoginTemporary(loginStr, getView().getActivity());
                    SimpleCacheTool.saveAnonymousLastLogin(fastRegisterInfo);
                    getView().onLoginSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().loadDataError(e, "/fastregister", -1);
                }
            }

            @Override
            public void onFail(Throwable throwable, int resultCode) {
                getView().loadDataError(throwable, "/fastregister", resultCode);
            }

            @Override
            public void onComplete() {
                getView().cancelProgress("/fastregister");
            }
        });
    }

    @Override
    public void loginNext(UserThirdLoginInfo thirdLoginSuccess, String login_source) {

    }

    /**
     * Inner class, so it can reach this presenter's getView and getModel; each getTwitterCallback
     * call creates a fresh one.
     */
    class TwitterCallback extends Callback<TwitterSession> {

        @Override
        public void success(Result<TwitterSession> result) {

            // The session supplies the token and name, and the numeric user id is turned into a
            // string for the model.
            TwitterAuthToken authToken = result.data.getAuthToken();
            final String userName = result.data.getUserName();
            final String userID = String.valueOf(result.data.getUserId());

            // Progress for the third-party path starts before the profile fetch; thirdLogin's own
            // bridge shows it again in onStart and cancels it in onComplete.
            getView().showProgress("/userThirdPartyLogin");
            getModel().getTwitterUserInfo(authToken, userName, userID, new CommonCallback() {
                @Override
                public void callback(Object... obj) {
                    // Only the first element is read and cast to User; a null or empty result
                    // makes no login call.
                    if ((obj != null) && (obj.length > 0)) {
                        User user = (User) obj[0];
                        String third_userId = user.getUser_id();
                        String nickname = user.getUser_name();
                        String photo_url = user.getAvatar();
                        thirdLogin(third_userId, nickname, photo_url, "3");
                    }
                }
            });
        }

        @Override
        public void failure(TwitterException exception) {

        }
    }


    @Override
    public Callback<TwitterSession> getTwitterCallback() {
        return new TwitterCallback();
    }

    @Override
    public void thirdLogin(String user_id, String nike_name, String image_url, String login_source) {
        // The platform, device and service ids are fixed here for every third-party login,
        // whatever the source.
        String platform_type = "1";
        String device_detailtype = "102";
        String service_id = "1";
        getModel().userThirdPartyLogin(user_id,
                nike_name,
                image_url,
                login_source,
                platform_type,
                device_detailtype,
                service_id, new PModelBridge<UserThirdLoginInfo>() {
                    @Override
                    public void onStart() {
                        getView().showProgress("/userThirdPartyLogin");
                    }

                    @Override
                    public void onSuccess(UserThirdLoginInfo userThirdLoginInfo, int resultCode) {
                        int type= userThirdLoginInfo.getData().getType();
                        try {
                            String nickname = userThirdLoginInfo.getData().getNick_name();
                            String username = userThirdLoginInfo.getData().getUser_name();

                            Log.e("MainLoginPresneterImpl", "NICKNAME==" + nickname + "\n UserName ===" + username);

                            // Same state reset as the email path: anonymous counters are cleared
                            // and the stored account type is replaced.
                            GlobalData.getInstance().getKvPreference().setBoolean("isShowFasterRegister", false);
                            PayCountRecord.getInstance().remove("anonymousbuycount_key_pay");
                            PayCountRecord.getInstance().remove("anonymousbuycount_key");
                            GlobalData.getInstance().getKvPreference().remove("anonymousbuycount_key");
                            GlobalData.getInstance().getKvPreference().remove("anonymousbuycount_key_pay");
                            GlobalData.getInstance().getKvPreference().remove("GlobalUserType");
                            GlobalData.getInstance().getKvPreference().set("GlobalUserType", type + "");
                            String loginStr = new Gson().toJson(userThirdLoginInfo);
                            LoginProcessCenter.getInstance().addLoginTemporary(loginStr, getView().getActivity());
                            // An exception while recording is printed and skipped, and
                            // loadDataSuccess is still called after the try.
                            getView().onLoginSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        getView().loadDataSuccess(userThirdLoginInfo, "/userThirdPartyLogin", resultCode);
                    }

                    @Override
                    public void onFail(Throwable throwable, int resultCode) {
                        // Failures are reported under the same path that onStart and onComplete
                        // use for progress.
                        getView().loadDataError(throwable, "/userThirdPartyLogin", resultCode);
                    }

                    @Override
                    public void onComplete() {
                        getView().cancelProgress("/userThirdPartyLogin");
                    }
                });
    }
}
