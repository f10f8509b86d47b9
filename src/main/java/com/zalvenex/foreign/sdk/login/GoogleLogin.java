/*
 * Wraps Google Sign-In on top of GoogleApiClient for one FragmentActivity. The constructor builds
 * sign-in options and an auto-managed client. getInstance hands out a cached instance and rebuilds
 * it when the activity changes or the client failed to build. signIn starts the sign-in activity
 * under requestCode, and handleSignInResult turns the result into a User for the registered
 * GoogleSignListener. Both sign-out methods end in the same logout report, which
 * CallBackSDKUnityMsg routes to the LoginOutListener held by GlobalData.
 */
package com.zalvenex.foreign.sdk.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.zalvenex.foreign.sdk.api.CompatibleApi;
import com.zalvenex.foreign.sdk.api.LoginOutListener;
import com.zalvenex.foreign.sdk.data.GlobalData;
import com.zalvenex.foreign.sdk.tools.IdentifierUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLogin {

    public GoogleApiClient mGoogleApiClient;
    public GoogleSignInOptions gso;
    /**
     * Request code handed to startActivityForResult in signIn; the host activity can compare the
     * code it gets in onActivityResult against this public field to pick out the sign-in result.
     */
    public int requestCode = 2048;

    private FragmentActivity activity;
    public GoogleApiClient.OnConnectionFailedListener listener;
    private GoogleSignListener googleSignListener;


    /**
     * Any exception while building, such as a missing string resource, is only printed and leaves
     * gso and mGoogleApiClient null; getInstance checks for a null client and builds again on its
     * next call.
     */
    public GoogleLogin(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener) {
        this.activity = activity;
        this.listener = listener;
        try {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestId()
                    .requestIdToken(activity.getString(IdentifierUtil.getStringId("robust_foreign_google_server_client_id")))
                    .requestProfile()
                    .build();

            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity, listener)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared instance, owned by whichever activity caused the last build.
     */
    private static GoogleLogin single = null;

    public static GoogleLogin getInstance(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener) {
        // A new instance is built when none exists, when a different activity asks, or when the
        // previous build left no client. Otherwise the cached one is returned, the listener
        // argument is ignored, and the listener from the last build stays in effect.
        if (single == null || single.activity != activity || single.mGoogleApiClient == null) {
            single = new GoogleLogin(activity, listener);
        }
        return single;
    }

    /**
     * If the client is null or the launch throws, the failure is reported through googleLoginFail
     * when a listener is set, so the caller still hears an outcome.
     */
    public void signIn() {
        try {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            activity.startActivityForResult(signInIntent, requestCode);

        } catch (Exception e) {
            e.printStackTrace();
            if (googleSignListener!=null){
                googleSignListener.googleLoginFail();
            }
        }
    }

    /**
     * Signs out and, once Google answers, reports the logout whatever the returned status is; if
     * the call itself throws, the exception is only printed and no logout is reported.
     */
    public void signOut() {
        try {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    Log.e("GoogleLogin_signOut", "setResultCallback");
                    LoginOutCallBack();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as signOut; the two differ only in what they log.
     */
    public void loginOutGoogle() {
        try {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    Log.e("GoogleSig.signOut", "status===" + status);
                    LoginOutCallBack();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds {"code":0} and routes it as an OnLogout message; if the put fails, the exception is
     * printed and the empty object is sent instead.
     */
    private void LoginOutCallBack() {

        JSONObject json_obj = new JSONObject();
        try {
            Log.e("GoogleLogin_signOut", "1111111111111111111111111");
            json_obj.put("code", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallBackSDKUnityMsg("OnLogout", json_obj.toString());
    }

    /**
     * Dispatches by name, ignoring case. OnLogin is forwarded to CompatibleApi and also parsed as
     * a CompatibleJLEntity for compatibleLogin. OnLogout goes to the LoginOutListener from
     * GlobalData, and any other name does nothing. Errors at each step are printed and swallowed.
     */
    private void CallBackSDKUnityMsg(String FuncName, String json) {
        try {
            if ("OnLogin".equalsIgnoreCase(FuncName)) {
                Log.e("GoogleLogin_signOut", "22222222222222222");
                CompatibleApi.getInstance().CallBackSDKUnityMsg(FuncName, json);
                try {
                    CompatibleJLEntity compatibleJLEntity = new Gson().fromJson(json, CompatibleJLEntity.class);
                    CompatibleApi.getInstance().getCompatibleJLNet().compatibleLogin(compatibleJLEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if ("OnLogout".equalsIgnoreCase(FuncName)) {
                        Log.e("GoogleLogin_signOut", "33333333333333333333333");
                        LoginOutListener loginOutListener = GlobalData.getInstance().getLoginOutListener();
                        if (loginOutListener != null) {
                            Log.e("GoogleLogin_signOut", "4444444444444444444444");
                            JSONObject json_obj_extra = new JSONObject();
                            JSONObject json_obj_login = new JSONObject();
                            json_obj_extra.put("FuncName", FuncName);
                            // json must parse as a JSON object; for the logout from
                            // LoginOutCallBack, the listener receives status 0 and
                            // {"compatibleExtra":{"FuncName":"OnLogout","json":{"code":0}}}.
                            json_obj_extra.put("json", new JSONObject(json));
                            json_obj_login.put("compatibleExtra", json_obj_extra);

                            loginOutListener.onLoginOut(0, json_obj_login);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, returns a readable summary of the account fields and passes a User to the
     * listener; on failure, returns "-1" and calls googleLoginFail. With no listener set, only the
     * return value carries the outcome.
     */
    public String handleSignInResult(GoogleSignInResult result) {
        String resstr = "";
        if (result.isSuccess()) {
            //Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            String userName = acct.getDisplayName();
            String email = acct.getEmail();
            String token = acct.getIdToken();
            // Concatenating with an empty string turns a missing photo URL or scope set into the
            // text "null" instead of a null reference.
            String photoUrl = acct.getPhotoUrl() + "";
            String id = acct.getId();
            String grantedScopes = acct.getGrantedScopes() + "";
            resstr = "登录成功用户名为：" + userName + "  邮箱为：" + email + " token为：" + token + " 头像地址为：" + photoUrl
                    + " Id为：" + id + " GrantedScopes为：" + grantedScopes
                    ;
            // The User holds only display name, id and photo URL; the email and ID token appear
            // only in the returned string.
            User user = new User();
            user.setUser_name(userName);
            user.setUser_id(id);
            user.setAvatar(photoUrl);
            if (googleSignListener!=null){
                googleSignListener.googleLoginSuccess(user);
            }
        } else {
            //Signed out, show unauthenticated UI.
            resstr = "-1";
            if (googleSignListener!=null){
                googleSignListener.googleLoginFail();
            }
        }
        return resstr;
    }

    public void setGoogleSignListener(GoogleSignListener googleSignListener){
        this.googleSignListener=googleSignListener;
    }
    /**
     * Callbacks a caller registers through setGoogleSignListener; only one listener is held at a
     * time, and each set replaces it.
     */
    public interface GoogleSignListener{

        void googleLoginSuccess(User user);
        void googleLoginFail();

        void googleLogoutSuccess();
        void googleLogoutFail();
    }

    /**
     * Acts only on a connected client: it stops auto-management for the given activity first, then
     * disconnects.
     */
    public void stop(FragmentActivity activity) {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(activity);
            mGoogleApiClient.disconnect();
        }
    }

}
