/*
 * Holds the state a channel SDK integration needs per launch: the activity, the saved bundle, the
 * owning SdkManager, and the app id and key. It also holds a channel name shared across the
 * process, which the constructor defaults and copies into the host. Two helpers read fields from a
 * fastjson player object and turn any failure into null or 0.
 */
package dorletec.dorletec.dorletec.giantsibshipsteenager.piednessparliament;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import dorletec.dorletec.dorletec.giantsibshipsteenager.SdkManager;
import dorletec.dorletec.dorletec.giantsibshipsteenager.ChannelSdk;

public class SdkLauncher implements ChannelSdk {
    //region field & constructor
    public final Activity activity;
    public final Bundle savedState;
    public final SdkManager host;
    public String appId;
    public String appKey;
    /**
     * Static, so a value set before construction is kept; only null or empty is replaced by the
     * default.
     */
    public static String channelName;
    public SdkLauncher(SdkManager host, Activity activity, Bundle savedInstanceState) {
        this.host = host;
        this.activity = activity;
        this.savedState = savedInstanceState;
        // 未设置渠道时使用默认渠道，并写入host
        if (channelName==null || channelName.equals("")){
            channelName = "sylz";
        }
        host.channelName = channelName;
        //设置产品ID
        appId = "YOUR_APP_ID";
        //设置产品Key
        appKey = "YOUR_APP_KEY";
    }
    //endregion
    //region functions
    public final String callForString(JSONObject player, String method) {
        try {
            return player.getString(method);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A failed read yields 0, which callers cannot tell apart from a real 0.
     */
    public final int callForInt(JSONObject player, String method) {
        try {
            return player.getIntValue(method);
        } catch (Exception e) {
        }
        return 0;
    }
    //endregion
}
