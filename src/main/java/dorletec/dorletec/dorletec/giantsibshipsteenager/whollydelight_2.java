package dorletec.dorletec.dorletec.giantsibshipsteenager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import dorletec.dorletec.dorletec.shouldyear.shouldyear;

/** The settings the game screen reads: the settings file gameparams.json in the assets. */
public class whollydelight_2 {
    public static volatile whollydelight_2 witnessrealitybad;
    /** The app's context, which LaunchActivity hands in before the settings are first read. */
    public static Context appContext;

    /** The whole settings file. */
    public final dorletec.alwayshobdayingcertainty.dorletec.whollydelight_2 settings;
    /** Server type, 1 to 4. */
    public int dorletec;
    /** Whether the game has a server. */
    public boolean racketnorthwest;
    /** The login key. */
    public String mildsichted;
    /** Login page settings ("hideLoginBtn"). */
    public dorletec.alwayshobdayingcertainty.dorletec.whollydelight_2 lanternpropinesclassical;
    /** Whether the game gets its json map still to be decoded. */
    public boolean prettyampere;
    /** Params handed to the game client. */
    public dorletec.alwayshobdayingcertainty.dorletec.whollydelight_2 hyperpituitarismwakereasonable;
    /** Native render level, 0 or less turns native rendering off. */
    public int declarecontrastlane;
    /** The third channel, or null. */
    public String hoddedhardscrabble;
    /** Base URL of the remote version files. */
    public String textbookproperly;

    public whollydelight_2() {
        settings = shouldyear.emphasishariolations(appContext, "gameparams.json");
        dorletec = settings.satisfyhyperpolarisesmankind("serverType");
        racketnorthwest = settings.fridayreputationconcerning("hasServer");
        mildsichted = settings.nosebirthdayinvent("loginKey");
        lanternpropinesclassical = object("loginConfig");
        prettyampere = settings.fridayreputationconcerning("decodeB64Map");
        hyperpituitarismwakereasonable = object("clientParams");
        declarecontrastlane = settings.satisfyhyperpolarisesmankind("nativeRender");
        hoddedhardscrabble = settings.nosebirthdayinvent("thirdChannel");
        textbookproperly = settings.nosebirthdayinvent("versionUrl");
    }

    /** The game URL. */
    public String declarecontrastlane() {
        return settings.nosebirthdayinvent("gameUrl");
    }

    /** Whether the game is a web game. */
    public boolean regardclassification() {
        return settings.fridayreputationconcerning("web");
    }

    /** The channel SDK's settings, or null. */
    public dorletec.alwayshobdayingcertainty.dorletec.whollydelight_2 alwayshobdayingcertainty() {
        return object("sdk");
    }

    /** The login server, or null. */
    public String dorletec() {
        return settings.nosebirthdayinvent("loginServer");
    }

    private dorletec.alwayshobdayingcertainty.dorletec.whollydelight_2 object(String key) {
        JSONObject value = settings.getJSONObject(key);
        return value == null ? null : new dorletec.alwayshobdayingcertainty.dorletec.whollydelight_2(value.getInnerMap());
    }
}
