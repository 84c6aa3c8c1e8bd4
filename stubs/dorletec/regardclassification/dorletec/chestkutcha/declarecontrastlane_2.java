package dorletec.regardclassification.dorletec.chestkutcha;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/** ClientRegistry's copy of okhttp's Util. */
public class declarecontrastlane_2 {
    /** The duration in ms; throws when it is negative, too large or rounds to zero. */
    public static int regardclassification(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
