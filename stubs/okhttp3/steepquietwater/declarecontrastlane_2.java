package okhttp3.steepquietwater;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.internal.Util;

/** The app's copy of okhttp's Util. */
public final class declarecontrastlane_2 {
    public static final Charset regardclassification = StandardCharsets.UTF_8;

    /** Throws when offset and count do not fit an array of arrayLength. */
    public static void dorletec(long arrayLength, long offset, long count) {
        Util.checkOffsetAndCount(arrayLength, offset, count);
    }
}
