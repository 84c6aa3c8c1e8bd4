/*
 * Tests two network calls the game makes once the game screen is up without a channel SDK. sendLog
 * posts a JSON page event, and checkNativeVer compares version files with the server's and may
 * show an upgrade dialog. upgradeAsked resets the server's files and the log before each check. It
 * then waits for the log line that marks the end of the comparison and counts dialogs before and
 * after.
 */
package com.qualevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game's network calls: "sendLog" page events and the "checkNativeVer" version check. */
public class NetworkCallsTest extends AppRun {
    MainActivity game() {
        params.settings.remove("sdk");
        return launch();
    }

    @Test public void sendLogPostsThePageEvent() throws Exception {
        game();
        // The proxy properties route the plain HTTP post through the local server, which then sees
        // the absolute URL on its request line. finally clears them so later tests connect
        // directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "18765");
        try {
            play("sendLog", "{\"page\":\"shop\",\"event\":\"open\"}");
            // The IPUtil log entry shows that the post has been answered.
            await(() -> !ShadowLog.getLogsForTag("IPUtil").isEmpty());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        String request = server.requests.get(0);
        assertTrue(request, request.startsWith("POST http://"));
        JSONObject event = JSON.parseObject(request.substring(request.indexOf('\n') + 1));
        assertEquals("com.xinxin.hhxsjhffb", event.getString("packageId"));
        assertEquals("shop", event.getString("page"));
        assertEquals("open", event.getString("event"));
        assertEquals("日志记录成功", ShadowLog.getLogsForTag("IPUtil").get(0).msg);
    }

    /** Runs the check against remote versions (null: the server has none) and tells whether it asked for an upgrade. */
    boolean upgradeAsked(String base, String resource) throws Exception {
        server.files.clear();
        if (base != null) server.files.put("/version/base.version", base);
        if (resource != null) server.files.put("/version/resource.version", resource);
        // Dialogs shown earlier stay in the list, so only a rise in the count means this check
        // asked.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ShadowLog.clear();
        play("checkNativeVer", "");
        // The match includes the full-width colon the app logs.
        await(() -> ShadowLog.getLogsForTag("GameUpdateUtil").stream().anyMatch(l -> l.msg.startsWith("resVersionRemote：")));
        Thread.sleep(100);
        idle();
        return ShadowDialog.getShownDialogs().size() > dialogs;
    }

    @Test public void checkNativeVerAsksForAnUpgradeWhenTheServerHasANewerClient() throws Exception {
        game();
        assertTrue(upgradeAsked("2", "1"));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version of the client is available. Please update the game.",
                org.robolectric.Shadows.shadowOf(notice).getMessage().toString());
        assertTrue(upgradeAsked("1", "2"));
        // Equal versions ask for nothing, and neither does a base version that is not a number.
        assertFalse(upgradeAsked("1", "1"));
        assertFalse(upgradeAsked("v-beta", "1"));
    }

    @Test public void checkNativeVerPrefersThePreloadedVersions() throws Exception {
        MainActivity main = game();
        File dir = new File(main.getIntent().getStringExtra("preloadPath") + "http/127.0.0.1#0A18765/game/");
        dir.mkdirs();
        Files.write(new File(dir, "base.version").toPath(), "3".getBytes());
        // A preloaded base.version of 3 beats the server's 2. Once that file is empty it is
        // ignored, and the server's 2 is newer again.
        assertFalse(upgradeAsked("2", "1"));
        Files.write(new File(dir, "base.version").toPath(), new byte[0]);
        assertTrue(upgradeAsked("2", "1"));
    }

    @Test public void checkNativeVerAsksForAnUpgradeWhenTheServerHasNoVersionOrIsDown() throws Exception {
        game();
        // A base version missing on the server counts as needing an upgrade; this single check
        // made four requests.
        assertTrue(upgradeAsked(null, "1"));
        assertEquals(4, server.requests.size());
        // With nothing reachable at port 9 the check fails, and a failure also asks for an upgrade
        // even with equal versions.
        params.versionUrl = "http://127.0.0.1:9/version";
        assertTrue(upgradeAsked("1", "1"));
    }
}
