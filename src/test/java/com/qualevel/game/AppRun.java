/*
 * Robolectric base for end-to-end tests. Before each test it resets the local StandInServer and
 * the XxAPI recordings, grants the permissions and reports GLES 2.0. It also builds fresh settings
 * and forgets the last engine. launch runs LaunchActivity and starts MainActivity from the intent
 * it sent. play triggers the game's external interface calls, and await polls for work done on
 * other threads.
 */
package com.qualevel.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.xinxin.gamesdk.XxAPI;

import gameserver.StandInServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dorletec.dorletec.dorletec.giantsibshipsteenager.SdkParams;
import dorletec.piednessparliament.dorletec.Permissions;

/** The app opened as a user opens it (LaunchActivity), against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    static StandInServer server;
    Application app;
    /** The settings (gameparams.json as shipped); a test changes them before {@link #launch()}. */
    SdkParams params;

    @Before public void openApp() throws IOException {
        // Static and created once per test run; later tests reuse it and only clear what it
        // recorded.
        if (server == null) server = new StandInServer(18765, "local-login-key");
        server.requests.clear();
        server.files.clear();
        app = RuntimeEnvironment.getApplication();
        // Granting first lets LaunchActivity go straight on to MainActivity in launch.
        shadowOf(app).grantPermissions(Permissions.PERMISSIONS);
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 is GLES 2.0 in reqGlEsVersion's form, major version in the high 16 bits.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        XxAPI sdk = XxAPI.getInstance();
        // The XxAPI singleton keeps state between tests, so it is signed in afresh and its lists
        // emptied.
        sdk.signIn(null);
        sdk.calls.clear();
        sdk.reports.clear();
        sdk.orders.clear();
        SdkParams.appContext = app;
        // LaunchActivity only creates an instance when none exists, so changes a test makes to
        // params before launch() are what the app sees.
        params = SdkParams.instance = new SdkParams();
        // Cleared so last refers only to the engine this test's MainActivity creates.
        EgretNativeAndroid.last = null;
    }

    @After public void closeApp() {
        // Keeps the handler CrashReport.start installed from outliving the test.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** LaunchActivity, then the MainActivity it opens. */
    MainActivity launch() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Takes the intent LaunchActivity's onComplete started, preload path extra included, and
        // builds MainActivity with it.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The game calls the app through the engine's external interface. */
    static void play(String name, String message) {
        // Throws if no engine was created or the name isn't registered; idle then runs what the
        // callback posted to the main looper.
        EgretNativeAndroid.last.externalInterfaces.get(name).callback(message);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for what other threads do, running the main looper meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit; a condition already true returns without
        // sleeping.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checked once more after the last idle, so work that finished in the final round still
        // passes.
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
