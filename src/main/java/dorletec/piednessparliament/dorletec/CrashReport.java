/*
 * Starts crash reporting and holds what its pieces share. start does its work only on the first
 * call, setting a flag on the shared reporter. It then wires up the timer thread, the default
 * uncaught exception handler, the native-crash callback and the pool, and finally queues a scan of
 * pending files. CrashFile.read merges a crash file's fields with an in-memory text's into one
 * ordered map.
 */
package dorletec.piednessparliament.dorletec;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StringReader;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/** The start of crash reporting, and what its parts share. */
public class CrashReport {
    /** Told of a native crash: the crash file's path and what could only be kept in memory. */
    public static NativeCrashCallback nativeCrashCallback;

    /**
     * Starts crash reporting once: keeps the context, starts the timer, installs the uncaught
     * exception handler made from config, registers the native-crash callback and scans the log
     * directory's pending crash files on the pool.
     */
    public static synchronized void start(Context context, alwayshobdayingcertainty config) {
        mildsichted reporter = mildsichted.declarecontrastlane();
        // The flag is checked and set inside this synchronized method, so two racing calls can't
        // both start; a second call keeps the first config.
        if (reporter.declarecontrastlane) {
            return;
        }
        reporter.declarecontrastlane = true;
        // Only the application context is kept, so the activity that called start isn't held on
        // to.
        reporter.alwayshobdayingcertainty = context.getApplicationContext();
        dorletec.piednessparliament.dorletec.giantsibshipsteenager.dorletec = config.dorletec;
        File logDir = new File(context.getFilesDir(), "tombstones");
        logDir.mkdirs();
        // LogDir.path stays null until start has run; crash files live in files/tombstones.
        LogDir.path = logDir.getAbsolutePath();
        reporter.dorletec_4 = new TimerThread("crash-timer");
        reporter.dorletec_4.start();
        reporter.regardclassification = new declarecontrastlane_2(config);
        // This replaces any earlier default handler; JavaCrashUploader later reads the crash URL
        // and platform id from this installed handler.
        Thread.setDefaultUncaughtExceptionHandler(reporter.regardclassification);
        nativeCrashCallback = new EmergencyLogger(reporter);
        piednessparliament_2.alwayshobdayingcertainty = new piednessparliament_2(1, 1, 10, piednessparliament_2.dorletec,
                new LinkedBlockingQueue<Runnable>(), new regardclassification_2(), new LoggingRejectPolicy());
        // Queued last, after the handler and callback are in place, so pending files are scanned
        // on the pool rather than on the caller's thread.
        piednessparliament_2.alwayshobdayingcertainty.execute(new fridayreputationconcerning(reporter));
    }

    public static class LogDir {
        /** The log directory, where crash files wait to be reported. */
        public static String path;
    }

    /** Accepts the files whose names end with one of the suffixes. */
    public static class SuffixFilter implements FilenameFilter {
        private final String[] suffixes;

        public SuffixFilter(String[] suffixes) {
            this.suffixes = suffixes;
        }

        /**
         * Plain, case-sensitive suffix match: with {".log"} "a.log" passes and "a.LOG" doesn't; an
         * empty array rejects every name.
         */
        @Override public boolean accept(File dir, String name) {
            for (String suffix : suffixes) {
                if (name.endsWith(suffix)) return true;
            }
            return false;
        }
    }

    /** Oldest file first. */
    public static class OldestFirst implements Comparator<File> {
        @Override public int compare(File a, File b) {
            // lastModified is 0 for a missing file, so such a file sorts first.
            return Long.compare(a.lastModified(), b.lastModified());
        }
    }

    public interface NativeCrashCallback {
        void onNativeCrash(String path, String emergency);
    }

    public static class CrashFile {
        /**
         * The fields of a crash file and of the emergency text: a "key: value" line gives key and
         * value (without quotes); a "key:" line opens a section whose lines, up to a blank line,
         * are its value ("backtrace", "stack", ...).
         */
        public static Map<String, String> read(String path, String emergency) {
            // A LinkedHashMap keeps fields in first-seen order; a key seen again, as in the
            // emergency text after the file, replaces the value but keeps its place.
            Map<String, String> fields = new LinkedHashMap<>();
            // Both sources are optional: a null or missing path plus a null text give an empty
            // map, and a read error keeps what was parsed so far.
            if (path != null && new File(path).isFile()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                    parse(reader, fields);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (emergency != null) {
                try {
                    parse(new BufferedReader(new StringReader(emergency)), fields);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return fields;
        }

        private static void parse(BufferedReader reader, Map<String, String> fields) throws IOException {
            String section = null;
            StringBuilder value = new StringBuilder();
            // The loop also runs once with line == null, so a section still open at the end is
            // stored before returning.
            for (String line = reader.readLine(); ; line = reader.readLine()) {
                // A blank line or the end closes the open section: "backtrace:", "#00 pc", "#01
                // pc", "" stores backtrace = "#00 pc\n#01 pc".
                if (section != null && (line == null || line.trim().isEmpty())) {
                    fields.put(section, value.toString());
                    section = null;
                } else if (section != null) {
                    // Inside a section every line, even one shaped like "key: value", joins the
                    // value, separated by \n with none at the start.
                    value.append(value.length() == 0 ? "" : "\n").append(line);
                } else if (line != null && line.trim().endsWith(":")) {
                    // The section test comes first, so "a: b:" opens a section named "a: b"
                    // instead of storing a field; opening one clears the earlier section's text.
                    section = line.trim().substring(0, line.trim().length() - 1);
                    value.setLength(0);
                } else if (line != null && line.indexOf(": ") > 0) {
                    int colon = line.indexOf(": ");
                    fields.put(line.substring(0, colon).trim(), line.substring(colon + 2).trim().replaceAll("^'|'$", ""));
                }
                if (line == null) {
                    return;
                }
            }
        }
    }
}
