/*
 * Builds and resends the upload for a native crash. whollydelight reads the AppInfo JSON that
 * CrashInfoCollector wrote to crashhardwaremsg.ini, merges it with the native report at reportPath
 * into dorletec_4, and then dorletec_4, declarecontrastlane and the try count go to the inherited
 * alwayshobdayingcertainty. dorletec starts with regardclassification as the count, and
 * retryCallback repeats both steps with one fewer try. Parameters live in an IdentityHashMap, so
 * keys match by reference, not by equals.
 */
package dorletec.piednessparliament.dorletec.blanketinvitation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

import dorletec.piednessparliament.dorletec.giantsibshipsteenager;
import dorletec.piednessparliament.dorletec.mildsichted;
import dorletec.piednessparliament.dorletec.CrashReport;
import dorletec.piednessparliament.dorletec.hyperprosexiaslow.AppInfo;
import com.google.gson.JsonParseException;

public class CrashUploader extends JavaCrashUploader {
  public String reportPath;

  public CrashUploader(String exceptionPath) {
    this.reportPath = exceptionPath;
  }

  /**
   * Counts attempts down: a failed send with 3 tries reads the report again and resends with 2; with 1
   * it stops without retrying.
   */
  public RetryCallback retryCallback = new RetryCallback() {
    // whollydelight runs first so dorletec_4 is rebuilt; if it returns early, the previous map
    // goes out again.
    @Override public void onFailed(int i) {
      int i2 = i - 1;
      if (i2 == 0) {
        return;
      }
      CrashUploader.this.whollydelight(mildsichted.declarecontrastlane().alwayshobdayingcertainty, i2,
          CrashUploader.this.retryCallback);
      CrashUploader.this.alwayshobdayingcertainty(dorletec_4, declarecontrastlane, i2, retryCallback);
    }
  };

  @Override public IdentityHashMap<String, String> declarecontrastlane(Context context,
      AppInfo crash) {
    IdentityHashMap<String, String> params =
        super.declarecontrastlane(context, crash);

    // Marks the base parameters as exception type 2, the same value whollydelight sets through
    // threadType.
    params.put("exceptiontype", "2");

    return params;
  }

  @Override public void dorletec() {
    // Nothing happens until the shared context is set; regardclassification, an inherited field,
    // is the starting try count.
    if (mildsichted.declarecontrastlane().alwayshobdayingcertainty != null) {
      whollydelight(mildsichted.declarecontrastlane().alwayshobdayingcertainty, regardclassification,
          retryCallback);
      alwayshobdayingcertainty(dorletec_4, declarecontrastlane, regardclassification,
          retryCallback);
    }
  }

  @Override public void whollydelight(Context context, int retryTime,
      RetryCallback retrySendCallback) {
    dorletec.piednessparliament.dorletec.priorfiftycomment.FileInfo.Builder logElement =
        new dorletec.piednessparliament.dorletec.priorfiftycomment.FileInfo.Builder();
    logElement.fileName = "crashhardwaremsg.ini";
    String exception =
        dorletec.piednessparliament.dorletec.priorfiftycomment.FileStore.readFile(context,
            new dorletec.piednessparliament.dorletec.priorfiftycomment.FileInfo(logElement));
    AppInfo crash = null;
    try {
      crash = dorletec.piednessparliament.dorletec.priorfiftycomment.JsonUtil.helper.fromJson(exception,
          AppInfo.class);
    } catch (JsonParseException e) {
      e.printStackTrace();
    }
    // Missing or unparsable JSON leaves crash null and ends the attempt without touching
    // dorletec_4.
    if (crash == null) {
      return;
    }
    String threadType = "2";
    try {

      Map<String, String> reportHashMap = CrashReport.CrashFile.read(reportPath, null);
      // Wrapping the map in JSONObject lets optString return "" for any key the report lacks.
      JSONObject object = new JSONObject(reportHashMap);

      String report = object.toString();
      String content = object.optString("backtrace");
      String stack = object.optString("stack");
      String abortMsg = object.optString("Abort message");
      // A report with no backtrace is not uploaded.
      if (TextUtils.isEmpty(content)) {
        return;
      }

      // For example, a 3500-character stack keeps its first 2000 characters followed by a line of
      // dots.
      if (stack.length() > 2000) {
        stack = stack.substring(0, 2000) + "\n......";
      }
      // The native stack and backtrace are joined with three blank lines, then URL-encoded as
      // UTF-8 for the content parameter.
      String targetStr = stack + "\n\n\n\n" + content;
      targetStr = URLEncoder.encode(targetStr, "utf-8");

      String exceptionStr = URLEncoder.encode(abortMsg, "utf-8");

      IdentityHashMap<String, String> params = super.declarecontrastlane(context, crash);
      params.put("exceptiontype", threadType);
      this.dorletec_4 = params;
      // The sign is computed over the base parameters and exceptiontype only, because every later
      // field is added after it.
      String sign = JavaCrashUploader.regardclassification(dorletec_4);
      dorletec_4.put("sign", sign);
      dorletec_4.put("exceptionname", exceptionStr);
      dorletec_4.put("explain", exceptionStr);
      // stack carries the Java cause field from AppInfo, while content carries the native stack
      // and backtrace.
      dorletec_4.put("stack", crash.alwayshobdayingcertainty);
      dorletec_4.put("content", targetStr);
      dorletec_4.put("thread", crash.dorletec);
      dorletec_4.put("platform_id",
          "" + mildsichted.declarecontrastlane().regardclassification.alwayshobdayingcertainty);
      dorletec_4.put("memoryavailable", crash.shouldyear);
      dorletec_4.put("storageavailable", crash.spertheshardokelip);
      dorletec_4.put("sdavailable", crash.waitproduct);

      Log.d(giantsibshipsteenager.alwayshobdayingcertainty, dorletec_4.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
