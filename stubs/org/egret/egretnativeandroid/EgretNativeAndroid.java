package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Egret native engine (a game engine and renderer, not rebuilt here). It keeps
 * the game URL it was started with, the external interfaces the app registers and the calls the
 * app makes into the game, so that a run can play the game's script: call an interface from
 * {@link #externalInterfaces} of {@link #last} and read {@link #calls}.
 */
public class EgretNativeAndroid {
    /** The engine the app started last. */
    public static EgretNativeAndroid last;
    public final Config config = new Config();
    public final FrameLayout rootFrameLayout;
    public final Map<String, ExternalInterface> externalInterfaces = new LinkedHashMap<>();
    /** The app's calls into the game: {name, message}. */
    public final List<String[]> calls = new ArrayList<>();
    public String gameUrl;
    private final Context context;

    public EgretNativeAndroid(Context context) {
        this.context = context;
        last = this;
        rootFrameLayout = new FrameLayout(context);
        rootFrameLayout.setBackgroundColor(Color.BLACK);
    }

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public String preloadPath;
    }

    public interface ExternalInterface {
        void callback(String message);
    }

    /** Whether the device offers OpenGL ES 2.0. */
    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /** Starts the game at gameUrl. */
    public boolean initialize(String gameUrl) {
        this.gameUrl = gameUrl;
        return true;
    }

    public void setExternalInterface(String name, ExternalInterface callback) {
        externalInterfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        calls.add(new String[] {name, message});
    }
}
