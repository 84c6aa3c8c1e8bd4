package com.xinxin.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XxSDKCallBack;
import com.xinxin.game.sdk.verify.XxUser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the channel SDK, a sign-in and billing service that is not rebuilt here. Init
 * answers at once. Login answers only with the user that a test's or a run's own call of
 * {@link #signIn} signed in; that user gets a session id. Pay never takes money: it answers
 * {@link #PAY_UNPAID}. Every call the app makes is kept in {@link #calls}, reports in
 * {@link #reports} and orders in {@link #orders}.
 */
public class XxAPI {
    public static final int INIT_SUCCESS = 1;
    public static final int LOGOUT_SUCCESS = 1;
    public static final int PAY_UNPAID = -1;

    private static final XxAPI INSTANCE = new XxAPI();

    public final List<String> calls = new ArrayList<>();
    public final List<String> reports = new ArrayList<>();
    public final List<XXPayParams> orders = new ArrayList<>();
    private XxSDKCallBack callback;
    private XxUser user;
    private String sessionId;

    public static XxAPI getInstance() {
        return INSTANCE;
    }

    /** The user that the next login answers with (a test's or a run's own sign-in); null signs out. */
    public void signIn(XxUser user) {
        this.user = user;
        sessionId = user == null ? null : UUID.randomUUID().toString();
    }

    public void initSDK(Activity activity, Bundle savedInstanceState, XxSDKCallBack callback) {
        calls.add("initSDK");
        this.callback = callback;
        callback.onInitResult(INIT_SUCCESS);
    }

    public void login(Activity activity) {
        calls.add("login");
        if (user != null) callback.onLoginResult(user);
    }

    public void logout(Activity activity) {
        calls.add("logout");
        signIn(null);
        callback.onLogoutResult(LOGOUT_SUCCESS);
    }

    public String getSessionId(Activity activity) {
        return sessionId;
    }

    public void pay(Activity activity, XXPayParams params) {
        calls.add("pay");
        orders.add(params);
        callback.onPayResult(PAY_UNPAID);
    }

    /** A game data report (role and server) for the channel. */
    public void submitRoleData(Activity activity, int dataType, String roleId, String roleName, int roleLevel,
            String serverId, String serverName) {
        reports.add(dataType + "|" + roleId + "|" + roleName + "|" + roleLevel + "|" + serverId + "|" + serverName);
    }

    public void setScreenOrientation(int orientation) {
        calls.add("setScreenOrientation");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }

    public void onConfigurationChanged(Configuration newConfig) { calls.add("onConfigurationChanged"); }

    public void onDestroy() { calls.add("onDestroy"); }

    public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }

    public void onPause() { calls.add("onPause"); }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        calls.add("onRequestPermissionsResult");
    }

    public void onRestart() { calls.add("onRestart"); }

    public void onResume() { calls.add("onResume"); }

    public void onSaveInstanceState(Bundle outState) { calls.add("onSaveInstanceState"); }

    public void onStart() { calls.add("onStart"); }

    public void onStop() { calls.add("onStop"); }

    public void onWindowFocusChanged(boolean hasFocus) { calls.add("onWindowFocusChanged"); }
}
