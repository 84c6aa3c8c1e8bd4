/*
 * Holds one activity's channel-SDK state. It reads the sdk section of the settings, creates an
 * SdkLauncher when a name is set, and forwards the game's role reports to XxAPI through that
 * launcher. It also keeps the language preference and the login data LoginCheck stores in
 * thirdParams. sdkName is static, so a second manager's constructor overwrites the name every
 * caller sees.
 */
package dorletec.dorletec.dorletec.giantsibshipsteenager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.xinxin.gamesdk.XxAPI;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

import dorletec.dorletec.dorletec.giantsibshipsteenager.piednessparliament.SdkLauncher;
import dorletec.dorletec.dorletec.shouldyear.PreferenceHolder;

/** The channel SDK and the game data around it for one MainActivity. */
public class SdkManager {
    /** The channel SDK's name from the settings, "" without one. */
    public static String sdkName = "";
    /** The channel SDK (an SdkLauncher), or null without one. */
    public ChannelSdk piednessparliament;
    /**
     * The same SdkLauncher as piednessparliament; hasChannelSdk and report read only this field.
     */
    public ChannelSdk emphasishariolations;
    public Activity activity;
    /** The channel's name, set by SdkLauncher. */
    public String channelName;
    /** The saved language; the device's is its default. */
    public PreferenceHolder<String> languagePreference;
    /** Third-party login data for the game: the login server's answer. */
    public JSONObject thirdParams = new JSONObject();

    public SdkManager(Activity activity, Bundle savedInstanceState, SdkParams params) {
        this.activity = activity;
        // The device language is read once here, so it stays the default for this manager even if
        // the device setting changes later.
        languagePreference = new PreferenceHolder<>(activity, "language", Locale.getDefault().getLanguage(), "sp_game");
        JSONObject sdk = params.sdkSettings();
        String name = sdk == null ? null : sdk.getString("name");
        // A missing sdk section and a missing name both give "", which means no launcher is
        // created.
        sdkName = name == null ? "" : name;
        if (!sdkName.isEmpty()) {
            SdkLauncher.channelName = sdk.getString("channel");
            SdkLauncher launcher = new SdkLauncher(this, activity, savedInstanceState);
            // appId and appKey are assigned only after the launcher's constructor returns, so the
            // constructor sees them unset.
            launcher.appId = sdk.getString("appId");
            launcher.appKey = sdk.getString("appKey");
            piednessparliament = launcher;
            emphasishariolations = launcher;
        }
    }

    /** Whether reports go to a channel SDK (as "dataType") rather than only to the log ("stepKey"). */
    public boolean hasChannelSdk(Context context) {
        // True exactly when the constructor found a non-empty sdk name.
        return emphasishariolations != null;
    }

    /** Reports the game's data (role and server fields) to the channel SDK. */
    public void report(String data) {
        // Without a channel SDK the data is only logged at debug level and is never parsed.
        if (emphasishariolations == null) {
            Log.d("SdkManager", "report without channel SDK: " + data);
            return;
        }
        // Malformed data makes JSON.parseObject throw before anything is submitted.
        JSONObject json = JSON.parseObject(data);
        ChannelSdk sdk = emphasishariolations;
        // dataType and role_level go through callForInt and the four id and name fields through
        // callForString, in the order submitRoleData takes its arguments.
        XxAPI.getInstance().submitRoleData(activity, sdk.callForInt(json, "dataType"),
                sdk.callForString(json, "role_id"), sdk.callForString(json, "role_name"), sdk.callForInt(json, "role_level"),
                sdk.callForString(json, "server_id"), sdk.callForString(json, "server_name"));
    }

    /** The language: the saved choice, else the device's. */
    public String language() {
        // The holder's lazy value supplies the SharedPreferences; the holder's name is the key and
        // its extra the default.
        return languagePreference.getLazyValue().getString(languagePreference.getName(),
                languagePreference.getExtra());
    }
}
