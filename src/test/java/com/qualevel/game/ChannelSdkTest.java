/*
 * Tests the channel SDK path end to end: launch opens the login page, and a signed-in user plus a
 * tap on Login sends a check to the login server. A passed check brings up the game screen.
 * tapLogin and inGame build on each other, so later tests start from the game. The sdk field is
 * the shared singleton whose calls, reports and orders lists record what the app sent it. Changes
 * to params carry into the next launch within a test.
 */
package com.qualevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xinxin.game.sdk.verify.XxUser;
import com.xinxin.gamesdk.XxAPI;

import java.util.Arrays;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The channel SDK's login page, the login check at the login server, pay, reports and lifecycle. */
public class ChannelSdkTest extends AppRun {
    final XxAPI sdk = XxAPI.getInstance();

    /**
     * The page is the first child of the content view, and its second child is the login button.
     */
    static View loginButton(MainActivity main) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    MainActivity tapLogin() {
        MainActivity main = launch();
        loginButton(main).performClick();
        return main;
    }

    /** A signed-in user passes the login check: the game screen is up. */
    MainActivity inGame() throws Exception {
        sdk.signIn(new XxUser("login", 1001, "player"));
        MainActivity main = tapLogin();
        await(() -> EgretNativeAndroid.last != null);
        return main;
    }

    /**
     * Class name of the next started activity as Robolectric records it, or null when there is
     * none; a restart shows as LaunchActivity.
     */
    static String restarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test public void loginPageReportsItsStepAndShowsTheButtonAfterTwoSeconds() throws Exception {
        MainActivity main = launch();
        // Entries read dataType|role_id|role_name|role_level|server_id|server_name, as the
        // report2Third test shows; the login page reports step 102 with no role.
        assertEquals("[102|null|null|0|null|null]", sdk.reports.toString());
        assertEquals(View.INVISIBLE, loginButton(main).getVisibility());
        await(() -> loginButton(main).getVisibility() == View.VISIBLE);

        params.loginConfig.put("hideLoginBtn", true);
        MainActivity hidden = launch();
        // Sleeping past the two-second delay and then running idle tasks proves the hidden flag
        // keeps the button invisible, not merely not yet shown.
        Thread.sleep(2500);
        idle();
        assertEquals(View.INVISIBLE, loginButton(hidden).getVisibility());
    }

    @Test public void signedInUserPassesTheLoginCheckAndItsDataReachesTheGame() throws Exception {
        inGame();
        String check = server.requests.get(0);
        assertTrue(check, check.startsWith("POST /login\n"));
        assertTrue(check, check.contains("uid=1001") && check.contains("uname=player") && check.contains("appid=10001")
                && check.contains("subChannel=xx_official") && check.contains("token=" + sdk.getSessionId(null)));
        play("startGame", "");
        String[] call = EgretNativeAndroid.last.calls.get(0);
        JSONObject start = JSON.parseObject(call[1]);
        assertEquals("1001", start.getJSONObject("thirdParams").getString("uid"));
        assertEquals(32, start.getJSONObject("thirdParams").getString("gameToken").length());
        assertEquals("xx", start.getString("thirdChannel"));
    }

    @Test public void withoutASignedInUserTheLoginPageStays() throws Exception {
        MainActivity main = tapLogin();
        // Waits a little so that a check sent by mistake would have reached the server before the
        // asserts.
        Thread.sleep(300);
        idle();
        assertTrue(server.requests.isEmpty());
        assertNull(EgretNativeAndroid.last);
        // The trailing login is the tap, which goes back to the SDK when no user is signed in.
        assertEquals(Arrays.asList("setScreenOrientation", "initSDK", "login", "onStart", "onResume", "login"), sdk.calls);
    }

    @Test public void refusedOrFailedLoginCheckShowsTheButtonAgain() throws Exception {
        sdk.signIn(new XxUser("login", 1001, "player"));
        // A wrong key makes the login server refuse the check. The later change to port 9 makes
        // the request itself fail. Both end with the button shown again and no game.
        params.loginKey = "not-the-login-key";
        MainActivity refused = tapLogin();
        await(() -> loginButton(refused).getVisibility() == View.VISIBLE);
        assertTrue(server.requests.get(0).startsWith("POST /login"));

        params.settings.put("loginServer", "http://127.0.0.1:9/login");
        MainActivity failed = tapLogin();
        await(() -> loginButton(failed).getVisibility() == View.VISIBLE);
        assertNull(EgretNativeAndroid.last);
    }

    @Test public void accountUpdateLogoutAndRefreshRestartTheApp() throws Exception {
        MainActivity main = inGame();
        // Signing in a user of type update and calling login while in game makes the app start
        // LaunchActivity again.
        sdk.signIn(new XxUser("update", 1002, "other"));
        sdk.login(main);
        assertEquals(LaunchActivity.class.getName(), restarted(main));
        // With a channel SDK, refresh logs out at the SDK before restarting, unlike the case
        // without one in GameScreenTest.
        play("refresh", "");
        assertTrue(sdk.calls.contains("logout"));
        assertEquals(LaunchActivity.class.getName(), restarted(main));
    }

    @Test public void payOrderReachesTheSdkAndIsAnsweredUnpaid() throws Exception {
        inGame();
        play("pei", "{\"buyNum\":1,\"coin\":60,\"ext\":\"{\\\"order\\\":\\\"o1\\\"}\",\"money\":6,\"product_id\":3,"
                + "\"product_name\":\"Gems\",\"product_desc\":\"60 gems\",\"role_id\":\"r1\",\"role_level\":10,"
                + "\"role_name\":\"Hero\",\"server_id\":\"s1\",\"server_name\":\"One\",\"vip\":2}");
        assertEquals(1, sdk.orders.size());
        // The game's fields arrive renamed: coin becomes coinNum, money becomes price and ext
        // becomes extension. The ext JSON gains os and pack keys ahead of the game's order key,
        // and ratio=10 is added though the game sent none.
        assertEquals("{buyNum=1, coinNum=60, extension={\"os\":\"Android\",\"pack\":\"10001\",\"order\":\"o1\"}, price=6, "
                + "productId=3, productName=Gems, productDesc=60 gems, roleId=r1, roleLevel=10, roleName=Hero, serverId=s1, "
                + "serverName=One, ratio=10, vip=2}", sdk.orders.get(0).values.toString());
        // The engine gets no answer back for the order.
        assertTrue(EgretNativeAndroid.last.calls.isEmpty());
    }

    @Test public void gameReportsReachTheSdkWithTheRoleFields() throws Exception {
        inGame();
        play("report2Third", "{\"dataType\":3,\"role_id\":\"r1\",\"role_name\":\"Hero\",\"role_level\":10,\"server_id\":\"s1\",\"server_name\":\"One\"}");
        assertEquals("3|r1|Hero|10|s1|One", sdk.reports.get(sdk.reports.size() - 1));
    }

    @Test public void lifecycleReachesTheSdkOnlyWhenThereIsOne() {
        // The second pass removes the sdk setting, so the same lifecycle must then not reach the
        // SDK at all. calls is cleared on each pass so that only that pass counts.
        for (boolean withSdk : new boolean[] {true, false}) {
            if (!withSdk) params.settings.remove("sdk");
            sdk.calls.clear();
            LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            // MainActivity is built from the intent the launcher started, as the app would open
            // it.
            ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
            MainActivity main = controller.get();
            main.onActivityResult(1, 0, null);
            main.onRequestPermissionsResult(1, new String[0], new int[0]);
            main.onSaveInstanceState(new Bundle(), new PersistableBundle());
            controller.configurationChange(new Configuration(main.getResources().getConfiguration()));
            // The remaining callbacks run in one chain; containsAll below ignores order and
            // repeats.
            controller.newIntent(new Intent()).windowFocusChanged(true).pause().stop().restart().destroy();
            if (withSdk) {
                assertTrue(sdk.calls.toString(), sdk.calls.containsAll(Arrays.asList("onActivityResult", "onRequestPermissionsResult",
                        "onSaveInstanceState", "onConfigurationChanged", "onNewIntent", "onWindowFocusChanged", "onPause", "onStop",
                        "onRestart", "onStart", "onResume", "onDestroy")));
            } else {
                assertEquals("[]", sdk.calls.toString());
            }
        }
    }
}
