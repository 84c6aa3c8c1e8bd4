package com.xinxin.game.sdk;

import com.xinxin.game.sdk.verify.XxUser;
import com.xinxin.gamesdk.net.model.ExtensionBean;

/** Stand-in for the channel SDK's callback (the SDK is not rebuilt here). */
public interface XxSDKCallBack {
    void onInitResult(int resultCode);

    void onExtension(ExtensionBean extensionBean);

    void onLoginResult(XxUser xxUser);

    void onLogoutResult(int resultCode);

    void onPayResult(int resultCode);

    void onExitResult(boolean result);
}
