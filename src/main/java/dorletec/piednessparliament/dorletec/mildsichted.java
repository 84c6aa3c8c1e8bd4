/*
 * Holds the lazily created shared instance whose timer thread the crash handler shuts down, plus
 * two static tasks: reporting a stored crash file and writing debug data. Reporting collects
 * details for a fresh Throwable on the calling thread, then uploads the file at the given path,
 * printing any exception instead of throwing it.
 */
package dorletec.piednessparliament.dorletec;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.util.Objects;

import org.json.JSONObject;

public class mildsichted {
    public Context alwayshobdayingcertainty;
    public TimerThread dorletec_4;
    public declarecontrastlane_2 regardclassification;
    public static mildsichted whollydelight;
    public boolean declarecontrastlane;

    public static void alwayshobdayingcertainty(mildsichted reporter, String path, String extra) {
        // A null reporter throws NullPointerException before anything is collected.
        Objects.requireNonNull(reporter);
        try {
            new dorletec.piednessparliament.dorletec.blanketinvitation.CrashInfoCollector(new Throwable(), Thread.currentThread()).collect();
            new dorletec.piednessparliament.dorletec.blanketinvitation.CrashUploader(path).dorletec();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static mildsichted declarecontrastlane() {
        if (whollydelight == null) {
            whollydelight = new mildsichted();
        }
        return whollydelight;
    }

    public static void dorletec(mildsichted reporter, String key, String value) {
        FileWriter fileWriter = null;
        Objects.requireNonNull(reporter);
        try {
            try {
                // Writes into debug.json in the log directory, replacing earlier content since
                // append is false; failures are logged at debug level and the writer is closed in
                // finally either way.
                File file = new File(CrashReport.LogDir.path + "/debug.json");
                file.createNewFile();
                fileWriter = new FileWriter(file, false);
                fileWriter.write(new JSONObject(CrashReport.CrashFile.read(key, value)).toString());
            } catch (Exception e) {
                Log.d(giantsibshipsteenager.alwayshobdayingcertainty, "debug failed", e);
            }
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
