/*
 * Runnable that finds saved crash files in the log directory by their three suffixes, sorts them
 * with the OldestFirst comparator, and hands each absolute path to mildsichted's static report
 * method with the stored reporter.
 */
package dorletec.piednessparliament.dorletec;

import java.io.File;
import java.util.Arrays;

public class fridayreputationconcerning implements Runnable {

    public final mildsichted alwayshobdayingcertainty;

    public fridayreputationconcerning(mildsichted reporter) {
        this.alwayshobdayingcertainty = reporter;
    }

    @Override // java.lang.Runnable
    public void run() {
        String[] suffixes = {".java.xcrash", ".native.xcrash", ".anr.xcrash"};
        String logDir = CrashReport.LogDir.path;
        File[] crashFiles;
        // A null path, a missing or non-directory folder, or a failed listing each yield an empty
        // array, so run then reports nothing.
        if (logDir == null) {
            crashFiles = new File[0];
        } else {
            File dir = new File(logDir);
            if (dir.exists() && dir.isDirectory()) {
                crashFiles = dir.listFiles(new CrashReport.SuffixFilter(suffixes));
                if (crashFiles == null) {
                    crashFiles = new File[0];
                } else {
                    Arrays.sort(crashFiles, new CrashReport.OldestFirst());
                }
            } else {
                crashFiles = new File[0];
            }
        }
        mildsichted reporter = this.alwayshobdayingcertainty;
        for (File file : crashFiles) {
            mildsichted.alwayshobdayingcertainty(reporter, file.getAbsolutePath(), null);
        }
    }
}
