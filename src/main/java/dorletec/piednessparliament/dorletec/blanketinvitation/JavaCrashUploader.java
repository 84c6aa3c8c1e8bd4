/*
 * Turns the Java crash stored on disk into a signed form post to the crash-report URL and retries
 * failed posts. In dorletec, whollydelight first reads the two stored files and builds the params
 * into dorletec_4, and alwayshobdayingcertainty then posts them asynchronously. The shared retry
 * callback re-posts the same params with one try fewer each time, so regardclassification bounds
 * the number of posts. When no crash record can be read, dorletec_4 stays null and nothing is
 * posted.
 */
package dorletec.piednessparliament.dorletec.blanketinvitation;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.TreeMap;

import dorletec.piednessparliament.dorletec.giantsibshipsteenager;
import dorletec.piednessparliament.dorletec.mildsichted;
import dorletec.piednessparliament.dorletec.hyperprosexiaslow.AppInfo;
import dorletec.piednessparliament.dorletec.nosebirthdayinvent.alwayshobdayingcertainty.ClientRegistry;
import dorletec.piednessparliament.dorletec.nosebirthdayinvent.alwayshobdayingcertainty.HttpConstants;
import dorletec.piednessparliament.dorletec.nosebirthdayinvent.declarecontrastlane.Md5Util;
import dorletec.piednessparliament.dorletec.priorfiftycomment.FileInfo;
import dorletec.piednessparliament.dorletec.priorfiftycomment.FileStore;
import dorletec.piednessparliament.dorletec.priorfiftycomment.JsonUtil;
import com.google.gson.JsonParseException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads a Java crash: the record and trace that CrashInfoCollector wrote, posted to the
 * crash-report URL of the installed handler, tried up to {@link #regardclassification} times.
 */
public class JavaCrashUploader {
    /** The params of the upload, null until built. */
    public IdentityHashMap<String, String> dorletec_4;
    /** The crash-report URL. */
    public String declarecontrastlane = mildsichted.declarecontrastlane().regardclassification.regardclassification;
    /** How many times an upload is tried. */
    public int regardclassification = 3;

    /**
     * One callback serves every attempt: with 3 tries the posts carry 3, 2 and 1, and a failure at
     * 1 stops, so at most three posts are made.
     */
    public RetryCallback retry = new RetryCallback() {
        @Override public void onFailed(int tries) {
            if (tries - 1 > 0) {
                // A retry posts whatever dorletec_4 and the URL field hold at that moment, not a
                // copy taken at the first attempt.
                alwayshobdayingcertainty(dorletec_4, declarecontrastlane, tries - 1, this);
            }
        }
    };

    public void dorletec() {
        // whollydelight fills dorletec_4 synchronously, using the application context
        // CrashReport.start stored on the reporter, before the post that reads it.
        whollydelight(mildsichted.declarecontrastlane().alwayshobdayingcertainty, regardclassification, retry);
        alwayshobdayingcertainty(dorletec_4, declarecontrastlane, regardclassification, retry);
    }

    /** The params every crash report carries, from the app and the record. */
    public IdentityHashMap<String, String> declarecontrastlane(Context context, AppInfo crash) {
        // IdentityHashMap compares keys by reference; the keys here are interned literals, so
        // putting the same literal twice replaces, but a key with equal text built at run time
        // would become a second entry.
        IdentityHashMap<String, String> params = new IdentityHashMap<>();
        params.put("packagename", context.getPackageName());
        try {
            // If the package can't be found the version is left out and the other params are still
            // added.
            params.put("appversion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Record fields are copied as they are; a null one is signed and sent as the text "null".
        params.put("sdkint", crash.mildsichted);
        params.put("osversion", crash.fridayreputationconcerning);
        params.put("abi", crash.emphasishariolations);
        params.put("model", crash.satisfyhyperpolarisesmankind);
        params.put("brand", crash.piednessparliament);
        params.put("background", crash.whollydelight);
        params.put("root", crash.giantsibshipsteenager);
        params.put("wifi", crash.textbookproperly);
        params.put("crashtime", crash.declarecontrastlane);
        params.put("runtime", crash.regardclassification);
        return params;
    }

    /** Builds the params of the Java crash in crashhardwaremsg.ini and crash_Logger.ini. */
    public void whollydelight(Context context, int retryTime, RetryCallback retrySendCallback) {
        AppInfo crash = null;
        try {
            // Gson gives null for null or empty input, and a syntax error is caught, so both end
            // at the return below with dorletec_4 unchanged.
            crash = JsonUtil.helper.fromJson(read(context, "crashhardwaremsg.ini"), AppInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (crash == null) {
            return;
        }
        try {
            IdentityHashMap<String, String> params = declarecontrastlane(context, crash);
            params.put("exceptiontype", "1");
            // Only what was put before this call is signed: the app and device fields and
            // exceptiontype "1"; sign itself and everything after it are sent unsigned.
            params.put("sign", regardclassification(params));
            params.put("exceptionname", crash.hyperprosexiaslow);
            params.put("explain", crash.blanketinvitation);
            params.put("stack", crash.alwayshobdayingcertainty);
            // The log text is URL-encoded as UTF-8 here and form-encoded again by FormBody; a
            // missing log is sent as the text "null".
            params.put("content", URLEncoder.encode("" + read(context, "crash_Logger.ini"), "utf-8"));
            params.put("thread", crash.dorletec);
            params.put("platform_id", "" + mildsichted.declarecontrastlane().regardclassification.alwayshobdayingcertainty);
            params.put("memoryavailable", crash.shouldyear);
            params.put("storageavailable", crash.spertheshardokelip);
            params.put("sdavailable", crash.waitproduct);
            dorletec_4 = params;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Posts params to url; a failed post tells retrySendCallback with the tries it had. */
    public void alwayshobdayingcertainty(Map<String, String> params, String url, final int retryTime,
            final RetryCallback retrySendCallback) {
        // A null map means nothing was built, so nothing is posted and the callback is never told.
        if (params == null) {
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The "" prefix turns a null value into the text "null" instead of passing null to
            // FormBody.
            body.add(e.getKey(), "" + e.getValue());
        }
        Request request = new Request.Builder().url(url).method(HttpConstants.method, body.build()).build();
        // enqueue returns at once and the callbacks run on OkHttp's dispatcher threads, so retries
        // start from there.
        ClientRegistry.get().clients.get("standardClient").newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                giantsibshipsteenager.dorletec("crash upload failed: " + e);
                retrySendCallback.onFailed(retryTime);
            }

            @Override public void onResponse(Call call, Response response) {
                response.close();
                // A non-2xx answer counts as a failure just like a network error; the response is
                // closed first in both cases.
                if (!response.isSuccessful()) {
                    retrySendCallback.onFailed(retryTime);
                }
            }
        });
    }

    /** The sign: md5 of "key=value&" in key order. */
    public static String regardclassification(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts keys, so {b=2, a=1} signs "a=1&b=2&" with no key appended; getBytes()
        // uses the platform charset, UTF-8 on Android.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return Md5Util.md5Hex(text.toString().getBytes());
    }

    private static String read(Context context, String fileName) {
        FileInfo.Builder builder = new FileInfo.Builder();
        builder.fileName = fileName;
        return FileStore.readFile(context, new FileInfo(builder));
    }
}
