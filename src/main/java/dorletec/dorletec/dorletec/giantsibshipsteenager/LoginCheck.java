/*
 * A Runnable that makes the blocking login request. It stamps the params with the current time,
 * signs them and posts them as a form. It then calls MainActivity to either start the game view or
 * show the login button again. Because execute() blocks on the network, run has to be called off
 * the Android main thread.
 */
package dorletec.dorletec.dorletec.giantsibshipsteenager;

import com.alibaba.fastjson.JSON;
import com.qualevel.game.MainActivity;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import dorletec.piednessparliament.dorletec.nosebirthdayinvent.alwayshobdayingcertainty.ClientRegistry;
import dorletec.piednessparliament.dorletec.nosebirthdayinvent.alwayshobdayingcertainty.HttpConstants;
import dorletec.piednessparliament.dorletec.nosebirthdayinvent.declarecontrastlane.Md5Util;
import dorletec.piednessparliament.dorletec.priorfiftycomment.JsonUtil;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The login check: posts the channel user's params, signed with the login key, to the login
 * server; a passed check keeps the server's data for the game and starts the game screen, any
 * other answer shows the login button again.
 */
public class LoginCheck implements Runnable {
    public final SdkManager host;
    public final Map<String, String> params;

    public LoginCheck(SdkManager host, Map<String, String> params) {
        this.host = host;
        this.params = params;
    }

    @Override public void run() {
        MainActivity activity = (MainActivity) host.activity;
        SdkParams settings = SdkParams.instance;
        // Seconds since the epoch, put into the caller's own map, so that map changes and a later
        // run overwrites the earlier time.
        params.put("time", "" + System.currentTimeMillis() / 1000);
        StringBuilder text = new StringBuilder();
        FormBody.Builder body = new FormBody.Builder();
        // The TreeMap copy sorts the keys so the signed text has a fixed order: {uid=7, time=100}
        // becomes "time=100&uid=7&".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            body.add(e.getKey(), e.getValue());
        }
        // The sign is the MD5 hex of that sorted text with the login key appended right after the
        // last '&', encoded as UTF-8; the form carries the same fields in the same order, with
        // sign last.
        body.add("sign", Md5Util.md5Hex(text.append(settings.loginKey).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        Request request = new Request.Builder().url(settings.loginServer()).method(HttpConstants.method, body.build()).build();
        try (Response response = ClientRegistry.get().clients.get("standardClient").newCall(request).execute()) {
            String answer = response.body().string();
            // Only an HTTP success whose JSON code is the text "0" counts as passed, and its data
            // is stored in thirdParams before startGameView is called.
            if (response.isSuccessful() && "0".equals(JsonUtil.getJsonString(answer, "code"))) {
                host.thirdParams = JSON.parseObject(
                        JsonUtil.getJsonString(answer, "data"));
                activity.startGameView();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a failed HTTP status, a code other than "0" or an IOException.
        activity.setLoginButtonVisible(true);
    }
}
