/*
 * Tests the game screen with the sdk setting removed, in both its native engine form and its web
 * form, and each named call the game makes into the app. launchGame chooses the form through the
 * web setting. Calls made with play answer into the engine's calls list as name and JSON pairs,
 * which lastCall reads. The web form is driven through the JsBridge that the page sees as jsbind.
 */
package com.qualevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dorletec.dorletec.dorletec.GameWebViewClient;
import dorletec.dorletec.dorletec.giantsibshipsteenager.SdkManager;

/** The game screen without a channel SDK, and the game's calls into the app. */
public class GameScreenTest extends AppRun {
    /**
     * The game address the launches below load, on the same local server as the login check.
     */
    static final String URL = "http://127.0.0.1:18765/game/index.html";

    /**
     * Removing sdk skips the channel login, so launch goes straight to the game.
     */
    MainActivity launchGame(boolean web) {
        params.settings.remove("sdk");
        params.settings.put("web", web);
        return launch();
    }

    static ViewGroup content(MainActivity main) {
        return main.findViewById(android.R.id.content);
    }

    static JSONObject lastCall(String name) {
        // Checks the engine's most recent reply, which must carry the expected name, and parses
        // its JSON payload.
        String[] call = EgretNativeAndroid.last.calls.get(EgretNativeAndroid.last.calls.size() - 1);
        assertEquals(name, call[0]);
        return JSON.parseObject(call[1]);
    }

    @Test public void nativeGameRunsInTheEngineUnderTheLoadingCover() {
        MainActivity main = launchGame(false);
        EgretNativeAndroid engine = EgretNativeAndroid.last;
        assertEquals(URL, engine.gameUrl);
        // The engine's root layout takes the page's place as the content view's first child.
        assertEquals(engine.rootFrameLayout, content(main).getChildAt(0));
        assertEquals(3, engine.rootFrameLayout.getChildCount());
        // Counts the named calls registered with the engine; adding or removing one must change
        // the 14.
        assertEquals(14, engine.externalInterfaces.size());
        assertEquals(main.getIntent().getStringExtra("preloadPath"), engine.config.preloadPath);
        assertFalse(engine.config.disableNativeRender);
    }

    @Test public void withoutOpenGlEs2TheGameDoesNotStart() {
        // An empty ConfigurationInfo reports no GL ES version, so the device fails the OpenGL ES
        // 2.0 check.
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(new android.content.pm.ConfigurationInfo());
        launchGame(false);
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        // The toast appears and no game calls are registered with the engine.
        assertTrue(EgretNativeAndroid.last.externalInterfaces.isEmpty());
    }

    @Test public void webGameLoadsInAWebViewAndTheCoverGoesWhenThePageIsLoaded() {
        MainActivity main = launchGame(true);
        WebView web = (WebView) content(main).getChildAt(0);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("jsbind") instanceof MainActivity.JsBridge);
        // Three cover children sit on the WebView until the page finishes loading.
        assertEquals(3, web.getChildCount());
        ((GameWebViewClient) shadowOf(web).getWebViewClient()).onPageFinished(web, URL);
        assertEquals(0, web.getChildCount());
    }

    @Test public void serverTypesWithoutAServer() {
        // serverType 4 without a server still shows the login page but skips initSDK; serverType 3
        // leaves the content view empty.
        params.hasServer = false;
        params.serverType = 4;
        ViewGroup page = (ViewGroup) content(launch()).getChildAt(0);
        assertEquals("Login", ((Button) page.getChildAt(1)).getText().toString());
        assertFalse(XxAPI().calls.contains("initSDK"));
        params.serverType = 3;
        assertEquals(0, content(launch()).getChildCount());
    }

    @Test public void startGameHandsTheStartDataToTheEngine() throws Exception {
        MainActivity main = launchGame(false);
        // Preload files for the game address go in this directory under preloadPath; startGame
        // reads resource.version and json.gz from it.
        File dir = new File(main.getIntent().getStringExtra("preloadPath") + "http/127.0.0.1#0A18765/game/");
        dir.mkdirs();
        Files.write(new File(dir, "resource.version").toPath(), "7".getBytes());
        try (GZIPOutputStream gz = new GZIPOutputStream(new FileOutputStream(new File(dir, "json.gz")))) {
            gz.write("{\"a\":1}".getBytes());
        }
        play("startGame", "");
        JSONObject start = lastCall("startGame");
        assertEquals("com.xinxin.hhxsjhffb", start.getString("packageName"));
        assertEquals("en", start.getString("language"));
        assertEquals("http://127.0.0.1:18765/login", start.getString("loginServer"));
        assertEquals("local-login-key", start.getString("loginKey"));
        // version is read from the resource.version file written above.
        assertEquals("7", start.getString("version"));
        assertEquals("1", start.getJSONObject("versionConfig").getString("base"));
        assertNull(start.get("versionConfigObb"));
        // jsonB64Map holds the unzipped JSON text in Base64, {"a":1} here.
        assertEquals("{\"a\":1}", new String(Base64.decode(start.getString("jsonB64Map"), Base64.DEFAULT)));
        // thirdParams stays empty because no channel login happened.
        assertEquals("{}", start.getString("thirdParams"));
        assertEquals("{\"debug\":false}", start.getString("clientParams"));
        assertEquals(720, start.getJSONObject("screenSize").getIntValue("width"));

        // With decodeB64Map set, the still-compressed json.gz bytes are sent instead,
        // Base64-encoded under jsonDecodeB64Map.
        params.decodeB64Map = true;
        play("startGame", "");
        byte[] packed = Files.readAllBytes(new File(dir, "json.gz").toPath());
        assertEquals(Base64.encodeToString(packed, Base64.DEFAULT), lastCall("startGame").getString("jsonDecodeB64Map"));
    }

    @Test public void webStartGameHandsTheStartDataToThePage() {
        MainActivity main = launchGame(true);
        WebView web = (WebView) content(main).getChildAt(0);
        ((MainActivity.JsBridge) shadowOf(web).getJavascriptInterface("jsbind")).startGame();
        idle();
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // The bridge ends with startGame(<json>) being evaluated on the page; stripping that
        // wrapper leaves the same start data the native form gets.
        JSONObject start = JSON.parseObject(script.substring("startGame(".length(), script.length() - 1));
        assertEquals("1", start.getString("version"));
        assertEquals("http://127.0.0.1:18765/login", start.getString("loginServer"));
    }

    @Test public void startTsGameHandsTheDecryptedTsConfigToTheEngine() {
        launchGame(false);
        play("startTsGame", "");
        // startTsGame's versionConfig carries the ts entries as JSON text.
        assertEquals("{\"tsBase\":\"1\",\"tsResource\":\"1\"}", lastCall("startTsGame").getString("versionConfig"));
    }

    @Test public void changeViewTurnsTheScreen() {
        MainActivity main = launchGame(false);
        play("changeView", "");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
    }

    @Test public void changeLanguageIsSavedAndTheAppRestarts() {
        MainActivity main = launchGame(false);
        // changeLanguage saves the code, restarts at LaunchActivity and finishes this activity; a
        // new SdkManager then reads fr back.
        play("changeLanguage", "fr");
        assertEquals(LaunchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("fr", new SdkManager(main, null, params).language());
    }

    @Test public void refreshWithoutAChannelSdkRestarts() {
        MainActivity main = launchGame(false);
        play("refresh", "");
        assertEquals(LaunchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // There is no logout, since there is no channel SDK to log out of.
        assertFalse(XxAPI().calls.contains("logout"));
    }

    @Test public void openUrlOpensTheBrowserAndTheOtherCallsDoNothing() {
        MainActivity main = launchGame(false);
        // With no channel SDK these calls must start nothing and must not reach the SDK.
        for (String name : new String[] {"giveLike", "contact", "switchAccount", "userCenter", "pei", "report2Third"}) {
            play(name, "{}");
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(XxAPI().calls.isEmpty() && XxAPI().reports.isEmpty());
        play("openURL", "https://example.org/news");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/news", browser.getDataString());
    }

    @Test public void backAsksBeforeQuittingAndCancelKeepsTheGame() {
        MainActivity main = launchGame(false);
        // Back opens a confirm dialog; its negative button dismisses it and leaves the activity
        // running.
        main.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Quit the game?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test public void webBridgeReachesTheSameHandling() {
        MainActivity main = launchGame(true);
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf((WebView) content(main).getChildAt(0)).getJavascriptInterface("jsbind");
        // Bridge calls reach the same handling as native ones; idle runs pending main-thread tasks
        // before the asserts.
        bridge.changeView();
        bridge.openURL("https://example.org/");
        bridge.changeLanguage("de");
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // The two reads return the restart intent first and the browser intent second, though
        // openURL ran before changeLanguage.
        assertEquals(LaunchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://example.org/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Shorthand for the shared channel SDK singleton whose lists these tests check.
     */
    static com.xinxin.gamesdk.XxAPI XxAPI() {
        return com.xinxin.gamesdk.XxAPI.getInstance();
    }
}
