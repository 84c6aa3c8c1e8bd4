/*
 * Loads the game's settings once from an asset file and exposes them. The constructor copies the
 * fixed fields out. gameUrl, isWebGame, sdkSettings and loginServer instead look their value up on
 * every call. Callers share one object through the static instance, and appContext must be set
 * before the constructor runs because the asset is read through it.
 */
package dorletec.dorletec.dorletec.giantsibshipsteenager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import dorletec.dorletec.dorletec.shouldyear.GameFileUtil;

/** The settings the game screen reads: the settings file gameparams.json in the assets. */
public class SdkParams {
    /**
     * Volatile, so an instance assigned on one thread is seen complete by others, such as the
     * thread running LoginCheck.
     */
    public static volatile SdkParams instance;
    /** The app's context, which LaunchActivity hands in before the settings are first read. */
    public static Context appContext;

    /** The whole settings file. */
    public final JSONObject settings;
    /** Server type, 1 to 4. */
    public int serverType;
    /** Whether the game has a server. */
    public boolean hasServer;
    /** The login key. */
    public String loginKey;
    /** Login page settings ("hideLoginBtn"). */
    public JSONObject loginConfig;
    /** Whether the game gets its json map still to be decoded. */
    public boolean decodeB64Map;
    /** Params handed to the game client. */
    public JSONObject clientParams;
    /** Native render level, 0 or less turns native rendering off. */
    public int nativeRender;
    /** The third channel, or null. */
    public String thirdChannel;
    /** Base URL of the remote version files. */
    public String versionUrl;

    public SdkParams() {
        // The asset is decrypted and parsed by GameFileUtil.readConfig.
        settings = GameFileUtil.readConfig(appContext, "gameparams.json");
        // getIntValue and getBooleanValue give 0 and false for absent keys, while the string and
        // object fields stay null; a missing nativeRender therefore turns native rendering off.
        serverType = settings.getIntValue("serverType");
        hasServer = settings.getBooleanValue("hasServer");
        loginKey = settings.getString("loginKey");
        loginConfig = settings.getJSONObject("loginConfig");
        decodeB64Map = settings.getBooleanValue("decodeB64Map");
        clientParams = settings.getJSONObject("clientParams");
        nativeRender = settings.getIntValue("nativeRender");
        thirdChannel = settings.getString("thirdChannel");
        versionUrl = settings.getString("versionUrl");
    }

    /** The game URL. */
    public String gameUrl() {
        // Read live, so a change made to settings after construction shows up here but not in the
        // fields copied above.
        return settings.getString("gameUrl");
    }

    /** Whether the game is a web game. */
    public boolean isWebGame() {
        return settings.getBooleanValue("web");
    }

    /** The channel SDK's settings, or null. */
    public JSONObject sdkSettings() {
        return settings.getJSONObject("sdk");
    }

    /** The login server, or null. */
    public String loginServer() {
        return settings.getString("loginServer");
    }
}
