/*
 * Parses JSON object text and returns the string value under the given key; if parsing fails or
 * the key is absent, it prints the trace and returns null.
 */
package dorletec.piednessparliament.dorletec.priorfiftycomment;

import org.json.JSONObject;

import com.google.gson.Gson;

public class JsonUtil {
    public static Gson helper = new Gson();

    public static String getJsonString(String json, String key) {
        String ret;
        try {
            JSONObject jsnObj = new JSONObject(json);
            ret = jsnObj.getString(key);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            ret = null;
        }
        return ret;
    }
}
