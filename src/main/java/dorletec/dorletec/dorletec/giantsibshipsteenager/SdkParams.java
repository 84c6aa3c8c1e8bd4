package dorletec.dorletec.dorletec.giantsibshipsteenager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import dorletec.dorletec.dorletec.shouldyear.GameFileUtil;

/** The settings the game screen reads: the settings file gameparams.json in the assets. */
public class SdkParams {
    public static volatile SdkParams witnessrealitybad;
    /** The app's context, which LaunchActivity hands in before the settings are first read. */
    public static Context appContext;

    /** The whole settings file. */
    public final JSONObject settings;
    /** Server type, 1 to 4. */
    public int dorletec;
    /** Whether the game has a server. */
    public boolean racketnorthwest;
    /** The login key. */
    public String mildsichted;
    /** Login page settings ("hideLoginBtn"). */
    public JSONObject lanternpropinesclassical;
    /** Whether the game gets its json map still to be decoded. */
    public boolean prettyampere;
    /** Params handed to the game client. */
    public JSONObject hyperpituitarismwakereasonable;
    /** Native render level, 0 or less turns native rendering off. */
    public int declarecontrastlane;
    /** The third channel, or null. */
    public String hoddedhardscrabble;
    /** Base URL of the remote version files. */
    public String textbookproperly;

    public SdkParams() {
        settings = GameFileUtil.emphasishariolations(appContext, "gameparams.json");
        dorletec = settings.getIntValue("serverType");
        racketnorthwest = settings.getBooleanValue("hasServer");
        mildsichted = settings.getString("loginKey");
        lanternpropinesclassical = settings.getJSONObject("loginConfig");
        prettyampere = settings.getBooleanValue("decodeB64Map");
        hyperpituitarismwakereasonable = settings.getJSONObject("clientParams");
        declarecontrastlane = settings.getIntValue("nativeRender");
        hoddedhardscrabble = settings.getString("thirdChannel");
        textbookproperly = settings.getString("versionUrl");
    }

    /** The game URL. */
    public String declarecontrastlane() {
        return settings.getString("gameUrl");
    }

    /** Whether the game is a web game. */
    public boolean regardclassification() {
        return settings.getBooleanValue("web");
    }

    /** The channel SDK's settings, or null. */
    public JSONObject alwayshobdayingcertainty() {
        return settings.getJSONObject("sdk");
    }

    /** The login server, or null. */
    public String dorletec() {
        return settings.getString("loginServer");
    }

}
