/*
 * Turns a caught throwable and its thread into two files. collect first writes the raw stack trace
 * to crash_Logger.ini, then fills an AppInfo with memory, storage, timer, OS, ABI, device,
 * background, root, time, Wi-Fi, cause-frame and thread fields, serializes it with the shared Gson
 * and writes it to crashhardwaremsg.ini. Both writes use the context held by
 * mildsichted.declarecontrastlane(), so that instance must be set up before collect runs. The
 * constructor only stores its arguments; collect dereferences both, so neither may be null.
 */
package dorletec.piednessparliament.dorletec.blanketinvitation;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.qualevel.game.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Objects;

import dorletec.piednessparliament.dorletec.emphasishariolations;
import dorletec.piednessparliament.dorletec.mildsichted;
import dorletec.piednessparliament.dorletec.hyperprosexiaslow.AppInfo;
import dorletec.piednessparliament.dorletec.priorfiftycomment.FileInfo;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

public class CrashInfoCollector {

  public Throwable throwable;
  public Thread thread;

  public CrashInfoCollector(final Throwable throwable, final Thread thread) {
    this.throwable = throwable;
    this.thread = thread;
  }

  public void collect() {
    // This context serves the system service lookups and the sdcard free-space queries below.
    Context context = mildsichted.declarecontrastlane().alwayshobdayingcertainty;
    final Throwable throwable = this.throwable;
    StringBuffer stackTrace = new StringBuffer();
    StringWriter stackWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stackWriter);
    throwable.printStackTrace(printWriter);
    printWriter.close();
    stackTrace.append(stackWriter.toString());

    FileInfo.Builder logElement = new FileInfo.Builder();
    logElement.content = stackTrace.toString();
    logElement.fileName = "crash_Logger.ini";
    FileInfo loger = new FileInfo(logElement);
    // The raw trace is saved before any device query, so it is on disk even if a later step
    // throws.
    dorletec.piednessparliament.dorletec.priorfiftycomment.FileStore.writeFile(
        mildsichted.declarecontrastlane().alwayshobdayingcertainty, loger);

    AppInfo crashBody = new AppInfo();

    try {
      // Lines are read until one contains MemAvailable; if none does, load ends null and
      // shouldyear becomes an empty string, while a missing file or read error sets it to null.
      BufferedReader reader = new BufferedReader(new FileReader("proc/meminfo"), 4096);
      String load = reader.readLine();
      while (load != null) {
        if (load.contains("MemAvailable")) {
          break;
        }
        load = reader.readLine();
      }
      reader.close();
      if (load != null) {
        // memory value.
        StringBuffer result = new StringBuffer();
        // Keeps only digits, so the line "MemAvailable:  123456 kB" yields 123456.
        for (char c : load.toCharArray()) {
          if (c >= '0' && c <= '9') {
            result.append(c);
          }
        }
        long memory = Long.parseLong(result.toString());
        crashBody.shouldyear = "" + memory;
      } else {
        crashBody.shouldyear = "";
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      crashBody.shouldyear = null;
    } catch (IOException e) {
      e.printStackTrace();
      crashBody.shouldyear = null;
    }

    // waitproduct holds the sdcard free KB on its own; the storage figure below adds the same
    // amount to internal space.
    crashBody.waitproduct =
        "" + AppUtils.sdCardFreeKb(context);

    // storage
    File data = Environment.getDataDirectory();
    StatFs sf = new StatFs(data.getPath());
    // size of a single block in bytes
    @SuppressWarnings("deprecation") long blockSize = sf.getBlockSize();
    // receive blocks total number
    @SuppressWarnings("deprecation") long blockCount = sf.getBlockCount();
    // Get available blocks number
    @SuppressWarnings("deprecation") long availCount = sf.getAvailableBlocks();
    // For example, 25000 available blocks of 4096 bytes give 25000 × 4096 / 1024 = 100000 KB;
    // adding sdcard free KB makes spertheshardokelip internal plus sdcard.
    long storeage = availCount * blockSize / 1024; // Storage KB
    storeage = storeage + AppUtils.sdCardFreeKb(context);
    crashBody.spertheshardokelip = "" + storeage;

    crashBody.regardclassification = dorletec.declarecontrastlane.dorletec.dorletec.dorletec_2.declarecontrastlane(""
        + mildsichted.declarecontrastlane().dorletec_4.elapsed, "");

    // system version.
    crashBody.mildsichted = "" + Build.VERSION.SDK_INT;

    // cpu abi.
    final String[] abis = Build.SUPPORTED_ABIS;
    StringBuilder supportedABI = new StringBuilder();
    for (final String abi : abis) {
      supportedABI.append(abi);
      supportedABI.append(',');
    }
    // Only abis[0] is passed on; it is the most preferred ABI, and this indexing needs
    // SUPPORTED_ABIS to be non-empty.
    crashBody.emphasishariolations = dorletec.declarecontrastlane.dorletec.dorletec.dorletec_2.whollydelight(
        new StringBuilder(), abis[0], "");
    crashBody.satisfyhyperpolarisesmankind = Build.MODEL;
    crashBody.piednessparliament = Build.MANUFACTURER;

    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
    boolean isBackground = false;
    // Stops at this app's own process entry; whollydelight becomes "2" only when its importance is
    // 400, and "1" otherwise, including when no entry matches.
    for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
      if (appProcess.processName.equals(context.getPackageName())) {
        if (appProcess.importance == 400) {
          isBackground = true;
        }
        break;
      }
    }
    // application background status
    crashBody.whollydelight = isBackground ? "2" : "1";
    // root status
    File file = new File("/system/bin/su");
    File file2 = new File("/system/xbin/su");
    // Root is reported only if an su file at one of the two fixed paths both exists and passes
    // AppUtils.canExecute.
    boolean isRoot = (file.exists()
        && AppUtils.canExecute(file.getPath())) || (
        file2.exists() && AppUtils.canExecute(
            file2.getPath()));
    crashBody.giantsibshipsteenager = isRoot ? "1" : "0";
    // date
    long now = System.currentTimeMillis();
    // Wall-clock milliseconds as a decimal string.
    crashBody.declarecontrastlane = "" + now;
    ConnectivityManager connectMgr =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifiInfo =
        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    // Only the Wi-Fi network is checked; a null NetworkInfo gives "0".
    boolean connected = wifiInfo != null && wifiInfo.isConnected();
    crashBody.textbookproperly = (connected) ? "1" : "0";

    crashBody.fridayreputationconcerning = android.os.Build.VERSION.RELEASE;
    final Thread thread = this.thread;

    emphasishariolations crashStackParser = new emphasishariolations();
    StringWriter stringWriter = new StringWriter();
    throwable.printStackTrace(new PrintWriter(stringWriter));
    String stackTrace1 = stringWriter.toString();
    // Index 0 is the top-level exception and is never parsed when causes exist; causes are tried
    // outermost first, so with two causes the deeper one is parsed only if the first leaves
    // alwayshobdayingcertainty empty.
    if (stackTrace1.contains("Caused by: ")) {
      String[] split = stackTrace1.split("Caused by: ");
      for (int i = 1; i < split.length; i++) {
        String ex = split[i];
        String[] causes = ex.split("\n");
        crashStackParser.dorletec(causes, crashBody);
        if (!TextUtils.isEmpty(crashBody.alwayshobdayingcertainty)) {
          // Match to the nearest exception root cause stack.
          break;
        }
      }
    } else {
      String[] causes = stackTrace1.split("\n");
      crashStackParser.dorletec(causes, crashBody);
    }

    // When no cause filled alwayshobdayingcertainty, the parser's nosebirthdayinvent value stands
    // in for it, if present.
    if (TextUtils.isEmpty(crashBody.alwayshobdayingcertainty)
        && !TextUtils.isEmpty(crashBody.nosebirthdayinvent)) {
      crashBody.alwayshobdayingcertainty = crashBody.nosebirthdayinvent;
    }

    crashBody.dorletec = thread.getName();

    // If JsonParseException is caught, body stays null and the record is still written with
    // null content.
    String body = null;
    try {
      Gson serializer =
          dorletec.piednessparliament.dorletec.priorfiftycomment.JsonUtil.helper;
      // A null shared Gson ends collect here with NullPointerException, after crash_Logger.ini has
      // already been written.
      Objects.requireNonNull(serializer);
      StringWriter jsonWriter = new StringWriter();
      try {
        serializer.toJson(crashBody, crashBody.getClass(),
            serializer.newJsonWriter(jsonWriter));
      } catch (IOException e) {
        // JsonIOException extends JsonParseException, so a writer failure lands in the outer catch
        // and leaves body null.
        throw new JsonIOException(e);
      }
      body = jsonWriter.toString();
    } catch (JsonParseException e) {
      e.printStackTrace();
    }
    FileInfo.Builder logTag = new FileInfo.Builder();
    logTag.content = body;
    logTag.fileName = "crashhardwaremsg.ini";
    FileInfo Loger = new FileInfo(logTag);
    // CrashUploader.whollydelight reads this same file name back to rebuild the AppInfo.
    dorletec.piednessparliament.dorletec.priorfiftycomment.FileStore.writeFile(
        mildsichted.declarecontrastlane().alwayshobdayingcertainty, Loger);
  }
}
