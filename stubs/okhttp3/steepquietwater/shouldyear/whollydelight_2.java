package okhttp3.steepquietwater.shouldyear;

import okhttp3.internal.platform.Platform;

/** The app's copy of okhttp's Platform. */
public class whollydelight_2 {
    public static final whollydelight_2 dorletec_4 = new whollydelight_2();

    /** Where a resource was acquired, for a leak report: names the call that must close it. */
    public Object emphasishariolations(String closer) {
        return Platform.get().getStackTraceForCloseable(closer);
    }
}
