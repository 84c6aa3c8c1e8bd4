/*
 * Tests crash reporting from the point LaunchActivity sets it up. A Java crash is written to a
 * record file, uploaded as a form POST and ends the process. Pending .xcrash files in the log
 * directory are uploaded when a run starts, and the native crash callback writes debug.json and
 * uploads. Each test first calls handler, which launches the app, sets regardclassification to the
 * local /crash address and empties the log directory, so files from earlier tests are not
 * uploaded. form parses what the server recorded.
 */
package com.qualevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import dorletec.piednessparliament.dorletec.declarecontrastlane_2;
import dorletec.piednessparliament.dorletec.fridayreputationconcerning;
import dorletec.piednessparliament.dorletec.mildsichted;
import dorletec.piednessparliament.dorletec.CrashReport;
import dorletec.piednessparliament.dorletec.blanketinvitation.CrashInfoCollector;
import dorletec.piednessparliament.dorletec.blanketinvitation.CrashUploader;
import dorletec.piednessparliament.dorletec.blanketinvitation.JavaCrashUploader;
import dorletec.piednessparliament.dorletec.hyperprosexiaslow.AppInfo;
import dorletec.piednessparliament.dorletec.priorfiftycomment.FileInfo;
import dorletec.piednessparliament.dorletec.priorfiftycomment.FileStore;
import dorletec.piednessparliament.dorletec.priorfiftycomment.JsonUtil;

/** Crash reporting as LaunchActivity starts it: Java crashes, pending crash files, native crashes. */
public class CrashReportTest extends AppRun {
    /**
     * Tombstone backtrace section: a header line, one native frame and the blank line that ends
     * it.
     */
    static final String BACKTRACE = "backtrace:\n    #00 pc 0001 /data/app/libgame.so (boom+4)\n\n";

    declarecontrastlane_2 handler() {
        launch();
        declarecontrastlane_2 handler = mildsichted.declarecontrastlane().regardclassification;
        handler.regardclassification = "http://127.0.0.1:18765/crash";
        File logDir = new File(CrashReport.LogDir.path);
        logDir.mkdirs();
        for (File old : logDir.listFiles()) old.delete();
        return handler;
    }

    static Map<String, String> form(String request) throws Exception {
        Map<String, String> params = new HashMap<>();
        // Skips the request's first line, the method and path, and splits the body on & into
        // URL-decoded key=value pairs; the split limit of 2 keeps any = inside a value.
        for (String pair : request.substring(request.indexOf('\n') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return params;
    }

    static File crashFile(String name, String text) throws Exception {
        File file = new File(CrashReport.LogDir.path, name);
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * The reads below pass empty content and rely on the file name.
     */
    static FileInfo record(String name, String content) {
        FileInfo.Builder builder = new FileInfo.Builder();
        builder.fileName = name;
        builder.content = content;
        return new FileInfo(builder);
    }

    /**
     * Gives background uploads half a second and runs pending main-thread tasks, so a check that
     * nothing was sent is not made too early.
     */
    static void quiet() throws InterruptedException {
        Thread.sleep(500);
        idle();
    }

    @Test public void uncaughtExceptionIsRecordedUploadedAndEndsTheProcess() throws Exception {
        declarecontrastlane_2 handler = handler();
        // The handler calls System.exit. This manager turns that exit into a SecurityException
        // carrying the status. Its empty checkPermission lets every other check pass, including
        // the removal of the manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override public void checkPermission(Permission perm) {
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            throw new AssertionError("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The Java record file starts with the exception's toString.
        assertTrue(FileStore.readFile(app, record("crash_Logger.ini", "")).startsWith("java.lang.IllegalStateException: boom"));
        Map<String, String> upload = form(server.requests.get(0));
        assertTrue(server.requests.get(0).startsWith("POST /crash\n"));
        assertEquals("1", upload.get("exceptiontype"));
        assertEquals("java.lang.IllegalStateException", upload.get("exceptionname"));
        // explain keeps the space that follows the colon in the exception text.
        assertEquals(" boom", upload.get("explain"));
        // The first frame kept is the test method that built the exception.
        assertTrue(upload.get("stack").startsWith("at com.qualevel.game.CrashReportTest."));
        assertEquals(32, upload.get("sign").length());
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("LaunchActivity").get(0);
        assertEquals("游戏崩溃", logged.msg);
        assertEquals("boom", logged.throwable.getMessage());
    }

    @Test public void recordThatDoesNotParseIsNotUploaded() throws Exception {
        handler();
        FileStore.writeFile(app, record("crashhardwaremsg.ini", "{not json"));
        // The upload run reads crashhardwaremsg.ini; a record that fails to parse must produce no
        // request.
        new JavaCrashUploader().dorletec();
        quiet();
        assertTrue(server.requests.isEmpty());
    }

    @Test public void platformFramesOnlyFallBackToTheFirstFrame() {
        handler();
        Throwable error = new RuntimeException("deep");
        // Only android.* and java.* frames are present, so the collector records the first frame,
        // tab included.
        error.setStackTrace(new StackTraceElement[] {new StackTraceElement("android.os.Looper", "loop", "Looper.java", 1),
                new StackTraceElement("java.lang.Thread", "run", "Thread.java", 2)});
        new CrashInfoCollector(error, Thread.currentThread()).collect();
        AppInfo crash = JsonUtil.helper.fromJson(FileStore.readFile(app, record("crashhardwaremsg.ini", "")), AppInfo.class);
        assertEquals("\tat android.os.Looper.loop(Looper.java:1)", crash.alwayshobdayingcertainty);
        assertEquals("java.lang.RuntimeException", crash.hyperprosexiaslow);
    }

    @Test public void pendingCrashFileIsUploadedWithItsCappedStack() throws Exception {
        handler();
        StringBuilder stack = new StringBuilder("stack:\n");
        // 300 frames make the stack section far longer than the upload keeps.
        for (int i = 0; i < 300; i++) stack.append("  frame ").append(i).append('\n');
        crashFile("tombstone_1.native.xcrash", "Crash type: 'native'\nAbort message: 'fatal'\n\n" + BACKTRACE + stack);
        // A java-type .xcrash file and a file without the .xcrash ending sit in the directory too;
        // the single request asserted below shows that only the native one is uploaded.
        crashFile("tombstone_2.java.xcrash", "Crash type: 'java'\n");
        crashFile("notes.txt", BACKTRACE);
        new fridayreputationconcerning(mildsichted.declarecontrastlane()).run();
        // Waits for the first upload, then allows time for any extra one before asserting there
        // was exactly one.
        await(() -> server.requests.size() == 1);
        quiet();
        assertEquals(1, server.requests.size());
        Map<String, String> upload = form(server.requests.get(0));
        assertEquals("2", upload.get("exceptiontype"));
        assertEquals("fatal", URLDecoder.decode(upload.get("exceptionname"), "UTF-8"));
        String content = URLDecoder.decode(upload.get("content"), "UTF-8");
        // The stack part is cut to its first 2000 characters and marked with \n......, then four
        // newlines separate it from the backtrace frame. That puts the four newlines at index 2000
        // + 7 = 2007.
        assertTrue(content.endsWith("\n......\n\n\n\n    #00 pc 0001 /data/app/libgame.so (boom+4)"));
        assertEquals(2000 + "\n......".length(), content.indexOf("\n\n\n\n") );
    }

    @Test public void missingOrEmptyLogDirectoryReportsNothing() throws Exception {
        handler();
        String logDir = CrashReport.LogDir.path;
        try {
            // The first run goes over the empty directory and the second over a path that does not
            // exist; finally restores the shared path for later tests.
            new fridayreputationconcerning(mildsichted.declarecontrastlane()).run();
            CrashReport.LogDir.path = logDir + "/missing";
            new fridayreputationconcerning(mildsichted.declarecontrastlane()).run();
        } finally {
            CrashReport.LogDir.path = logDir;
        }
        quiet();
        assertTrue(server.requests.isEmpty());
    }

    @Test public void nativeCrashWritesDebugJsonAndUploads() throws Exception {
        handler();
        File crash = crashFile("tombstone_3.native.xcrash", "Crash type: 'native'\nAbort message: 'oom'\n\n" + BACKTRACE);
        // The callback writes the extra text's Key: 'value' lines, along with the tombstone's own
        // such lines, into debug.json as JSON fields. It then uploads the crash with its abort
        // message as exceptionname.
        CrashReport.nativeCrashCallback.onNativeCrash(crash.getPath(), "Memory: 'low'\n");
        JSONObject debug = JSON.parseObject(new String(Files.readAllBytes(
                new File(CrashReport.LogDir.path, "debug.json").toPath())));
        assertEquals("native", debug.getString("Crash type"));
        assertEquals("low", debug.getString("Memory"));
        await(() -> server.requests.size() == 1);
        assertEquals("oom", URLDecoder.decode(form(server.requests.get(0)).get("exceptionname"), "UTF-8"));
    }

    @Test public void failedUploadsAreTriedThreeTimes() throws Exception {
        declarecontrastlane_2 handler = handler();
        // Points uploads at /refused, where each attempt fails and is tried again.
        handler.regardclassification = "http://127.0.0.1:18765/refused";
        new CrashInfoCollector(new IllegalStateException("x"), Thread.currentThread()).collect();
        new JavaCrashUploader().dorletec();
        // One Java record gives three requests in all.
        await(() -> server.requests.size() == 3);
        new CrashUploader(crashFile("tombstone_4.anr.xcrash", BACKTRACE).getPath()).dorletec();
        // The ANR file adds three more for six in all; quiet then shows no further try for either.
        await(() -> server.requests.size() == 6);
        quiet();
        assertEquals(6, server.requests.size());
    }
}
