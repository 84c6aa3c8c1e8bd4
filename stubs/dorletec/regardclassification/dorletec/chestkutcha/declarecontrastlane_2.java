package dorletec.regardclassification.dorletec.chestkutcha;

import java.util.concurrent.TimeUnit;

/** ClientRegistry's copy of okhttp's Util. */
public class declarecontrastlane_2 {
    /** The duration in ms; throws when it is negative, too large or rounds to zero. */
    public static int regardclassification(String name, long duration, TimeUnit unit) {
        if (duration < 0) throw new IllegalArgumentException(name + " < 0");
        if (unit == null) throw new NullPointerException("unit == null");
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) throw new IllegalArgumentException(name + " too large.");
        if (millis == 0 && duration > 0) throw new IllegalArgumentException(name + " too small.");
        return (int) millis;
    }
}
