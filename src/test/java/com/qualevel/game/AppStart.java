/*
 * Drives one scripted start-up of the app under Robolectric and prints the content view tree after
 * each step. main runs the start test through JUnit and turns its outcome into the exit status.
 * start launches the app, waits for the login button to show, signs a user in at the channel SDK,
 * taps the button and waits until the engine holds a game. show and print walk the view tree depth
 * first.
 */
package com.qualevel.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xinxin.game.sdk.verify.XxUser;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a user opens it, under Robolectric (its host here), with the stand-ins of
 * stubs/ running: the login page, then a user signs in at the channel SDK stand-in and taps
 * Login, and the game screen opens. Prints each screen and the app's log.
 */
public class AppStart extends AppRun {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit status is 0 only when every test passed, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test public void start() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity main = launch();
        show("Login page", main);
        // Child 1 of the page is the login button, as AppStartTest also checks.
        View login = ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        await(() -> login.getVisibility() == View.VISIBLE);
        show("Login page after 2 s", main);
        com.xinxin.gamesdk.XxAPI.getInstance().signIn(new XxUser("login", 1001, "player"));
        login.performClick();
        // The game screen is up once the engine's last instance is set.
        await(() -> EgretNativeAndroid.last != null);
        show("Game screen (" + EgretNativeAndroid.last.gameUrl + ")", main);
    }

    static void show(String title, MainActivity main) {
        System.out.println("==== " + title);
        print(main.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            // Each level of nesting adds two spaces to the indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
