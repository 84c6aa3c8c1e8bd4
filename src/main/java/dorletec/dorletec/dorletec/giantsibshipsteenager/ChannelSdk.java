/*
 * Pulls a named field from a player JSON object as a string or an int; SdkManager.report reads
 * every role and server field through it.
 */
package dorletec.dorletec.dorletec.giantsibshipsteenager;

import com.alibaba.fastjson.JSONObject;

/** A channel SDK: reads the game's data fields for its reports. */
public interface ChannelSdk {
    String callForString(JSONObject player, String method);

    int callForInt(JSONObject player, String method);
}
