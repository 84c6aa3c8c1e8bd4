/*
 * Receives the SDK's lifecycle callbacks and turns them into game actions, reading the activity,
 * app id and host from the SdkLauncher it was built with. A finished init starts login at once. A
 * normal login result is packed into a parameter map and checked on a new thread by LoginCheck. An
 * account-update login, or any logout result, restarts the game through MainActivity. Extension,
 * pay and exit results are ignored.
 */
package dorletec.dorletec.dorletec.giantsibshipsteenager.piednessparliament;

import android.app.Activity;
import android.util.Log;

import com.qualevel.game.AppUtils;

import com.xinxin.game.sdk.XxSDKCallBack;
import com.xinxin.game.sdk.verify.XxUser;
import com.xinxin.gamesdk.XxAPI;
import com.xinxin.gamesdk.net.model.ExtensionBean;
import com.qualevel.game.MainActivity;

import java.util.HashMap;

import dorletec.dorletec.dorletec.giantsibshipsteenager.LoginCheck;

public class SdkCallback implements XxSDKCallBack {
    public final SdkLauncher parent;
    public SdkCallback(SdkLauncher sdkLauncher) {parent = sdkLauncher;}
    //region XxSDKCallBack
    /*
     * 功能：处理初始化结果的回调，初始化后发起登录
     * 参数：
     *      resultCode：初始化结果code
     * 返回：无
     * */
    @Override
    public void onInitResult(int resultCode) {
        Log.i("SdkXx", "init onInitResult success,resultCode is " + resultCode);
        // Login starts for every init result, whatever resultCode holds, so nothing else has to
        // trigger it.
        XxAPI.getInstance().login(parent.activity);
    }
    @Override
    public void onExtension(ExtensionBean extensionBean) {
    }

    /*
     * 功能：处理登陆结果的回调
     *      非帐号更新时，组装登录参数并在新线程中提交；
     *      帐号更新时，通知MainActivity
     * 返回：无
     * */
    @Override
    public void onLoginResult(XxUser xxUser) {

        // A type of "update" restarts the game instead of checking the login. Because equals is
        // called on the literal, a null type takes the check branch.
        if (!"update".equals(xxUser.getType())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", String.valueOf(xxUser.getUserID()));
            params.put("uname", xxUser.getUsername());
            params.put("appid", parent.appId);
            params.put("token", XxAPI.getInstance().getSessionId(parent.activity));
            String subChannel = AppUtils.subChannel(parent.activity);
            if(subChannel!=null){
                params.put("subChannel",subChannel);
            }
            // This branch uses the host's activity, while the update branch uses parent.activity.
            // The cast assumes a MainActivity, with no instanceof test as below.
            Activity hostActivity = parent.host.activity;
            if (hostActivity != null) {
                ((MainActivity) hostActivity).setLoginButtonVisible(false);
            }
            // The check runs off the callback thread, so this method returns at once. LoginCheck
            // receives the host and the collected params.
            new Thread(new LoginCheck(parent.host, params)).start();
        } else {
            Activity activity = parent.activity;
            if(activity!=null && activity instanceof MainActivity) ((MainActivity) activity).restartGame();
        }
    }
    /*
     * 功能：处理注销的回调
     * 参数： resultCode 注销结果Code
     * 返回：无
     * */
    @Override
    public void onLogoutResult(int resultCode) {
        // Every logout result, success or not, restarts the game when the launcher's activity is a
        // MainActivity.
        Activity activity = parent.activity;
        if(activity!=null && activity instanceof MainActivity) ((MainActivity) activity).restartGame();
    }
    /*
     * 功能：处理支付结果的回调
     * 参数：resultCode 支付结果Code
     * 返回：无
     * */
    @Override
    public void onPayResult(int resultCode) {
    }
    @Override
    public void onExitResult(boolean result) {
    }
    //endregion
}
