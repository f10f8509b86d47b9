/*
 * Robolectric tests that drive MainLoginPresenterImpl against a LoginServer on port 8866, through
 * a proxy view that logs each call as a string. Network work runs on HttpUtil's pool and its
 * outcome is posted to the main looper, so the tests poll. idle runs the queued main-thread tasks
 * and then sleeps briefly, and await repeats that until an expected call string appears. Each test
 * gets a fresh calls list and presenter, while GlobalData stays shared and setUp points it at the
 * new activity.
 */
package com.zalvenex.foreign.sdk.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.zalvenex.foreign.sdk.data.GlobalData;
import com.zalvenex.foreign.sdk.entity.UNameLoginInfo;
import com.zalvenex.foreign.sdk.login.GoogleLogin;
import com.zalvenex.foreign.sdk.login.User;
import com.zalvenex.foreign.sdk.mvp.contract.MainLoginContract;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loginserver.LoginServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainLoginPresenterImplTest {

    private final List<String> calls = new ArrayList<>();
    private Object result;
    private LoginServer server;
    private SignInActivity activity;
    private MainLoginPresenterImpl presenter = new MainLoginPresenterImpl();

    @Before
    public void setUp() throws Exception {
        server = new LoginServer(8866, "someone@example.com:secret");
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Points GlobalData at this test's activity and its foreign_sdk store before any request
        // reads them.
        GlobalData.getInstance().init(activity);
        // the view records each call; loadData* keep their first argument in result
        presenter.attachView((MainLoginContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainLoginContract.View.class}, (proxy, method, args) -> {
                    // Any get method receives the activity and is left out of calls.
                    if (method.getName().startsWith("get")) return activity;
                    if (args != null && args.length == 3) result = args[0];
                    // For example, loadDataError(error, "/login", 1001) is logged as
                    // "loadDataError /login 1001", and showProgress("/login") as "showProgress
                    // /login".
                    calls.add(method.getName() + (args == null ? "" : " " + args[args.length == 3 ? 1 : 0]
                            + (args.length == 3 ? " " + args[2] : "")));
                    return null;
                }));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void emailLogin() throws Exception {
        presenter.emailLogin("someone@example.com", "secret", true);
        await("cancelProgress /login");
        // Pins the order: onLoginSuccess comes before loadDataSuccess, and cancelProgress comes
        // last.
        assertEquals(Arrays.asList("showProgress /login", "onLoginSuccess", "loadDataSuccess /login 0",
                "cancelProgress /login"), calls);
        assertEquals("someone@example.com", ((UNameLoginInfo) result).getData().getUser_name());
        assertEquals("1", preference("GlobalUserType"));
        // Server events can arrive after the view calls have finished, so they are polled for
        // separately.
        for (int i = 0; i < 500 && server.events.isEmpty(); i++) idle();
        assertEquals("1", server.events.get(0).get("status"));
    }

    @Test
    public void emailLoginRefusesBadInputWrongPasswordAndNoServer() throws Exception {
        presenter.emailLogin("not-an-email", "secret", true);
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        presenter.emailLogin("someone@example.com", "", true);
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        // Runs any queued main-thread work, so a request started by the bad input would have shown
        // up in calls.
        idle();
        assertTrue(calls.isEmpty());
        presenter.emailLogin("someone@example.com", "wrong", true);
        // A wrong password comes back with code 1001, which MainLoginModelImpl.request passes on
        // as the result code.
        await("loadDataError /login 1001");
        assertEquals("wrong email or password", ((Throwable) result).getMessage());
        server.stop();
        presenter.emailLogin("someone@example.com", "secret", false);
        // With the server stopped, no answer is parsed, so request reports -1.
        await("loadDataError /login -1");
        assertFalse(calls.contains("onLoginSuccess"));
    }

    @Test
    public void guestLoginMakesANewAccountEachTime() throws Exception {
        presenter.anonymouseLogin(activity, "1", "1", "102", null, null);
        await("onLoginSuccess");
        String first = preference("AnonymousLastLogin");
        assertTrue(first.contains("guest"));
        // Cleared so the next await waits for the second login instead of matching the first one.
        calls.clear();
        presenter.anonymouseLogin(activity, "1", "1", "102", null, null);
        await("onLoginSuccess");
        assertNotEquals(first, preference("AnonymousLastLogin"));
    }

    @Test
    public void registerAndForgetPasswordReachTheView() {
        presenter.emailRegiste(activity);
        presenter.forgetPassword(activity);
        assertEquals(Arrays.asList("jumpToEmailRegist", "jumpToForgetPassword"), calls);
    }

    @Test
    public void googleLogin() throws Exception {
        // Gets the instance with an activity that is already destroyed, then again with the live
        // one. The request code checked below is recorded by the live activity, so sign-in must
        // start from that one.
        GoogleLogin.getInstance(Robolectric.buildActivity(SignInActivity.class).setup().destroy().get(), null);
        GoogleLogin googleLogin = GoogleLogin.getInstance(activity, null);
        googleLogin.setGoogleSignListener(new GoogleLogin.GoogleSignListener() {
            @Override
            public void googleLoginSuccess(User user) {
                presenter.thirdLogin(user.getUser_id(), user.getUser_name(), user.getAvatar(), "2");
            }

            @Override
            public void googleLoginFail() {
                calls.add("googleLoginFail");
            }

            @Override
            public void googleLogoutSuccess() {
            }

            @Override
            public void googleLogoutFail() {
            }
        });
        presenter.googleLogin(googleLogin);
        assertEquals(2048, activity.requestCode);
        Intent data = new Intent().putExtra("id", "g-7").putExtra("displayName", "Gina").putExtra("photoUrl", "http://p");
        // Auth.GoogleSignInApi treats an intent with an id extra as success. The listener then
        // calls thirdLogin with id g-7, name Gina, the photo URL and source 2.
        googleLogin.handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        await("onLoginSuccess");
        assertEquals("Gina", ((UNameLoginInfo) result).getData().getNick_name());
        calls.clear();
        googleLogin.handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent()));
        // A failed sign-in reaches only the listener, with no view calls, so no waiting is needed.
        assertEquals(Arrays.asList("googleLoginFail"), calls);
    }

    @Test
    public void googleSignOutTellsTheGame() {
        GlobalData.getInstance().setLoginOutListener((code, json) -> calls.add(code + " " + json));
        GoogleLogin googleLogin = new GoogleLogin(activity, null);
        // No idling happens here, so both calls must deliver their logout message before they
        // return.
        googleLogin.signOut();
        googleLogin.loginOutGoogle();
        String logout = "0 {\"compatibleExtra\":{\"FuncName\":\"OnLogout\",\"json\":{\"code\":0}}}";
        assertEquals(Arrays.asList(logout, logout), calls);
        // Reset so the shared GlobalData does not keep this test's listener; the signOut that
        // follows must also work with no listener set.
        GlobalData.getInstance().setLoginOutListener(null);
        googleLogin.signOut();
        googleLogin.stop(activity);
        assertFalse(googleLogin.mGoogleApiClient.isConnected());
    }

    @Test
    public void twitterLogin() throws Exception {
        TwitterLoginButton button = new TwitterLoginButton(activity);
        button.setCallback(presenter.getTwitterCallback());
        // twinterLogin must start an activity for result. Its request code is read back from the
        // shadow and fed in with the session extras, including user_id 42.
        presenter.twinterLogin(button);
        button.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK,
                new Intent().putExtra("token", "t").putExtra("secret", "s").putExtra("user_id", "42")
                        .putExtra("user_name", "tweety"));
        await("loadDataSuccess /userThirdPartyLogin 0");
        assertEquals("third3_42", ((UNameLoginInfo) result).getData().getUser_name());
    }

    @Test
    public void facebookLoginKeepsOneAccountPerUser() throws Exception {
        String first = facebookLogin("fb-1");
        assertTrue(first.contains("third1_fb-1"));
        assertNotEquals(first, facebookLogin("fb-2"));
        assertEquals(first, facebookLogin("fb-1"));
    }

    private String facebookLogin(String userId) throws Exception {
        // Removed first, so the poll below waits for this login's answer and not an older one.
        GlobalData.getInstance().getKvPreference().remove("CurrentLogin");
        presenter.facebookLogin(new AccessToken("token-" + userId, userId));
        // ForeignThirdLogin reports only through the CurrentLogin preference, not through the
        // view, so that key is polled.
        for (int i = 0; i < 500 && preference("CurrentLogin") == null; i++) idle();
        return preference("CurrentLogin");
    }

    /**
     * Up to 500 rounds of about 10 ms each, so roughly five seconds; the failure message lists the
     * calls seen.
     */
    private void await(String call) throws Exception {
        for (int i = 0; i < 500 && !calls.contains(call); i++) idle();
        assertTrue(calls.toString(), calls.contains(call));
    }

    private void idle() throws Exception {
        // Runs the tasks posted to the main looper, such as the outcome callbacks from
        // MainLoginModelImpl.request; the sleep gives pool threads time to finish.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private String preference(String key) {
        // Uses the same file name as GlobalData; mode 0 is MODE_PRIVATE.
        return activity.getSharedPreferences("foreign_sdk", 0).getString(key, null);
    }

    /**
     * Records the request code of each startActivityForResult before passing it on, so tests can
     * see which code a sign-in started with.
     */
    public static class SignInActivity extends FragmentActivity {
        int requestCode;

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            this.requestCode = requestCode;
            super.startActivityForResult(intent, requestCode);
        }
    }
}
