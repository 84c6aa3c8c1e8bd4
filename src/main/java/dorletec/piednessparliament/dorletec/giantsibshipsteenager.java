/*
 * Error and info logging under a shared, changeable tag, switched off for all callers by clearing
 * the static flag; prefixing "" turns a null message into "null".
 */
package dorletec.piednessparliament.dorletec;

import android.util.Log;

public final class giantsibshipsteenager {

    public static boolean dorletec = true;

    public static String alwayshobdayingcertainty = "CrashReport";

    public static void dorletec(String message) {
        if (dorletec) {
            Log.e(alwayshobdayingcertainty, "" + message);
        }
    }

    public static void alwayshobdayingcertainty(String message) {
        if (dorletec) {
            Log.i(alwayshobdayingcertainty, "" + message);
        }
    }
}
