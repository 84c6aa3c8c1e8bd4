/*
 * Reports a crash from an uncaught exception and then ends the process. For a non-null error it
 * logs the stack trace, collects details, starts an upload, sleeps three seconds, calls the
 * configured callback, waits the configured extra seconds and shuts down the timer thread held by
 * the mildsichted singleton. A null error skips all of that and goes to the previous default
 * handler, or kills the process if there was none.
 */
package dorletec.piednessparliament.dorletec;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class declarecontrastlane_2 implements Thread.UncaughtExceptionHandler {

    /**
     * Captured when this object is constructed, so installing it as the default afterwards still
     * leaves the previous handler reachable here.
     */
    public Thread.UncaughtExceptionHandler dorletec_4 = Thread.getDefaultUncaughtExceptionHandler();
    public String whollydelight;
    public int alwayshobdayingcertainty;
    public ExceptionHandler piednessparliament;
    public String regardclassification;
    public int declarecontrastlane;

    public declarecontrastlane_2(alwayshobdayingcertainty config) {
        this.regardclassification = config.regardclassification;
        this.alwayshobdayingcertainty = config.alwayshobdayingcertainty;
        this.declarecontrastlane = config.declarecontrastlane;
        this.piednessparliament = config.whollydelight;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable error) {
        boolean handled;
        giantsibshipsteenager.alwayshobdayingcertainty(dorletec.declarecontrastlane.dorletec.dorletec.dorletec_2.emphasishariolations("uncaughtException thread is ").append(Thread.currentThread().getName()).toString());
        if (error == null) {
            handled = false;
        } else {
            StringWriter stringWriter = new StringWriter();
            error.printStackTrace(new PrintWriter(stringWriter));
            giantsibshipsteenager.dorletec("uncaughtException errorReport=\n\t" + stringWriter.toString());
            new dorletec.piednessparliament.dorletec.blanketinvitation.CrashInfoCollector(error, thread).collect();
            new dorletec.piednessparliament.dorletec.blanketinvitation.JavaCrashUploader().dorletec();
            // Give the crash reports time to be written.
            try {
                Thread.sleep(TimeUnit.SECONDS.toMillis(3L));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.piednessparliament != null) {
                this.piednessparliament.onHandleException(error);
            }
            // Zero or negative means no extra wait; an interrupt during either sleep is printed
            // and the handler carries on.
            int delaySeconds = this.declarecontrastlane;
            if (delaySeconds > 0) {
                try {
                    Thread.sleep(TimeUnit.SECONDS.toMillis(delaySeconds));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Removing pending callbacks and nulling the handler stops queued work, and the null
            // check keeps a second crash from quitting it again.
            TimerThread handlerThread = mildsichted.declarecontrastlane().dorletec_4;
            if (handlerThread.handler != null) {
                handlerThread.handler.removeCallbacksAndMessages(null);
                handlerThread.handler = null;
                handlerThread.quit();
            }
            handled = true;
        }
        // killProcess normally ends the process at once; System.exit(1) follows in case it
        // returns.
        if (handled || this.dorletec_4 == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            this.dorletec_4.uncaughtException(thread, error);
        }
    }
}
