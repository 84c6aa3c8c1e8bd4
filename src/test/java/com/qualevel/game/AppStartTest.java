/*
 * Checks the first screen after launch: the preload path in the intent, an image and a still
 * invisible Login button on the page, and the exact order of channel SDK calls made up to the
 * first resume.
 */
package com.qualevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.xinxin.gamesdk.XxAPI;

import org.junit.Test;

public class AppStartTest extends AppRun {
    @Test public void launcherOpensTheLoginPage() {
        MainActivity main = launch();
        assertTrue(main.getIntent().getStringExtra("preloadPath").endsWith("/preload/"));
        ViewGroup page = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page.getChildAt(0) instanceof ImageView);
        Button login = (Button) page.getChildAt(1);
        assertEquals("Login", login.getText().toString());
        assertEquals(View.INVISIBLE, login.getVisibility());
        assertEquals("[setScreenOrientation, initSDK, login, onStart, onResume]", XxAPI.getInstance().calls.toString());
    }
}
