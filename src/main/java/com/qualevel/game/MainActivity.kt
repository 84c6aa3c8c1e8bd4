/*
 * Hosts a game inside one activity, either as an Egret native view or as a WebView page, chosen by
 * SdkParams.isWebGame. onCreate reads launch data and bundled config files. It then either shows a
 * login screen and initialises the channel SDK through XxAPI, or goes straight to startGameView.
 * startGameView builds the game view with createGameView and lays a loading overlay over it with
 * showScreen(true). Every message from the game, whether it comes through Egret external
 * interfaces or the JsBridge object, arrives at strainboldsend, which switches on a GameEvent to
 * pay, report, relaunch, open links or pass start-up data back.
 */
package com.qualevel.game

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject as JsonObject

import com.xinxin.game.sdk.XXPayParams
import com.xinxin.gamesdk.XxAPI
import com.xinxin.hhxsjhffb.R

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlin.system.exitProcess

import okhttp3.blanketinvitation as HttpUrl
import okhttp3.fountaintransparent as RealCall
import okhttp3.hoddedhardscrabble as MediaType
import okhttp3.hyperpituitarismwakereasonable as OkHttpClient
import okhttp3.puritypanerange as ByteRequestBody
import okhttp3.rewearseldom as Request
import okhttp3.internal.Util
import okhttp3.internal.platform.Platform

import org.egret.egretnativeandroid.EgretNativeAndroid

import dorletec.dorletec.dorletec.WebStartGameRunnable
import dorletec.dorletec.dorletec.ChangeViewRunnable
import dorletec.dorletec.dorletec.UpgradeNoticeRunnable
import dorletec.dorletec.dorletec.GameWebViewClient
import dorletec.dorletec.dorletec.giantsibshipsteenager.SdkManager
import dorletec.dorletec.dorletec.giantsibshipsteenager.SdkParams
import dorletec.dorletec.dorletec.giantsibshipsteenager.piednessparliament.SdkLauncher as XxSdk
import dorletec.dorletec.dorletec.giantsibshipsteenager.piednessparliament.SdkCallback as XxInitCallback
import dorletec.dorletec.dorletec.shouldyear.ActionType as GameEvent
import dorletec.dorletec.dorletec.shouldyear.IpUtilCallback as VisitCallback
import dorletec.dorletec.dorletec.shouldyear.GameFileUtil
import dorletec.dorletec.dorletec.shouldyear.ServerMode
import dorletec.dorletec.dorletec.shouldyear.VersionChecker
import dorletec.dorletec.dorletec.shouldyear.VersionUtil

/**
 * sdkManager, sdkParams, gameUrl and preloadPath are all set at the start of onCreate. Every other
 * method assumes that has already happened, and the lateinit ones throw if they are read earlier.
 */
class MainActivity: AppCompatActivity() {

    /**
     * Points at this same instance. It is set first in onCreate so the lambdas and the companion
     * helpers can reach it through getActivity.
     */
    private lateinit var activity: MainActivity
    /**
     * Non-null only in native mode after createGameView. screenSize, START_GAME and START_TS_GAME
     * assert it with !!, so those paths throw in web mode.
     */
    private var egretView: EgretNativeAndroid? = null

    //游戏界面
    private var webView: WebView? = null

    /**
     * Overlay image and spinner that showScreen(true) stacks over the game view, in the order
     * background, mask, spinner.
     */
    private var maskView: ImageView? = null
    private var loadingBar: ProgressBar? = null
    /**
     * Created only by showScreen(false). setLoginButtonVisible ignores calls while it is still
     * null.
     */
    private var loginButton: Button? = null
    private var gameView: ImageView? = null

    /**
     * Root of the login screen. It is assigned only in showScreen(false), so reading it before
     * that throws.
     */
    private lateinit var baseFrameLayout: FrameLayout

    /**
     * Both are filled in onCreate: gameUrl from SdkParams, and preloadPath from the launching
     * intent's "preloadPath" extra.
     */
    private lateinit var gameUrl: String
    private lateinit var preloadPath: String
    private var logTag: String = "MainActivity"
    /**
     * The same singleton instance that obtainSdkParams returns and that SdkManager receives in
     * onCreate.
     */
    private lateinit var sdkParams: SdkParams
    private var sdkManager: SdkManager? = null


    /**
     * Loaded only when game/infoinfo.bin contains a "|". Otherwise it stays null, and
     * START_TS_GAME then sends a null versionConfig.
     */
    private var tsVersionConfig: JsonObject? = null
    /**
     * Read from vvcc.bin. START_GAME merges the versionConfigObb entries into it before the
     * payload is sent.
     */
    private var versionConfig: JsonObject? = null
    /**
     * Loaded from vc_obb only when the VersionChecker singleton reports usesObb.
     */
    private var versionConfigObb: JsonObject? = null
    /**
     * True when SdkParams says the game is not a web game. It selects the Egret path over the
     * WebView path in createGameView and START_GAME.
     */
    private var isNativeVersion: Boolean = false
    private var base64Preload: String = "aHR0cDovL3Rvb2wuZWdyZXQtbGFicy5vcmcvV2VpZHVhbi9nYW1lL2luZGV4Lmh0bWw="

    /**
     * Android calls this before onCreate, while sdkManager is still null, so the first attach
     * takes the else branch and calls super.
     */
    override fun attachBaseContext(base: Context?) {
        val manager = sdkManager
        if (manager != null) {
            if (manager.piednessparliament != null) {
                base!!
            }
        } else {
            super.attachBaseContext(base)
        }
    }

    /**
     * Result callbacks go to XxAPI only while sdkManager.piednessparliament is set. super is
     * called afterwards in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(logTag, "onActivityResult")
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Replaces the default back behaviour with a dialog that cannot be cancelled. OK ends the
     * whole process with exitProcess(0) rather than finishing the activity; Cancel only dismisses
     * the dialog.
     */
    override fun onBackPressed() {
        activity.runOnUiThread {
            val mAlert = AlertDialog.Builder(activity)
            mAlert.setTitle(R.string.alert)
            mAlert.setMessage(resources.getString(R.string.confirm_quit_game))
            mAlert.setIcon(android.R.drawable.ic_dialog_info)
            mAlert.setCancelable(false)
            mAlert.setPositiveButton(R.string.ok) { _, _ -> exitProcess(0) }
            mAlert.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            mAlert.show()
        }
    }

    /**
     * The lifecycle overrides below follow the same pattern: super first, then XxAPI only when
     * sdkManager.piednessparliament is non-null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onConfigurationChanged(newConfig)
        }
    }

    /**
     * The order matters here. sdkManager is built before the channel check reads
     * SdkManager.sdkName and emphasishariolations, and the config files are loaded before any game
     * view can ask for them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity = this
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // obtainSdkParams returns one shared instance, so the object passed here is the same one
        // stored in sdkParams two lines down.
        sdkManager = SdkManager(activity, savedInstanceState, obtainSdkParams())
        // A missing extra gives null, and calling toString on it yields the literal text "null"
        // rather than throwing.
        preloadPath = this.activity.intent.getStringExtra("preloadPath").toString()
        sdkParams = obtainSdkParams()
        gameUrl = sdkParams.gameUrl()
        isNativeVersion = !sdkParams.isWebGame()
        versionConfig = GameFileUtil.readConfig(this.activity, "vvcc.bin")
        // game/infoinfo.bin has to be among the assets. assets.open throws otherwise, and onCreate
        // stops there.
        val stream = activity.assets.open("game/infoinfo.bin")
        val pkgStr = GameFileUtil.shouldyear(stream)
        // Only a "|" in its text decides whether the extra vvcc_tc.bin config is read. A null
        // result skips it.
        if (pkgStr != null && pkgStr.contains("|")) {
            tsVersionConfig = GameFileUtil.readConfig(this.activity, "vvcc_tc.bin")
        }
        if (obtainVersionChecker().usesObb()) {
            versionConfigObb = GameFileUtil.readConfig(this.activity, "vc_obb")
        }

        // The login route is used only when a channel SDK name is set and sdkSettings exist.
        // Otherwise the game view starts directly.
        if (SdkManager.sdkName.isNotEmpty() && sdkParams.sdkSettings() != null) {
            val serverType = sdkParams.serverType
            val hasServer = sdkParams.hasServer
            // True when serverType is 3 or 4 and hasServer is false. Such builds skip SDK login
            // and go to startGameView.
            if ((serverType == 3 && !hasServer) || (serverType == 4 && !hasServer)) {
                startGameView()
                return
            }
            //先显示登录页,再初始化渠道SDK
            showScreen(false)
            // Reports step 102 after the login screen is shown and before XxAPI.initSDK is called.
            reportStep(102)
            // The channel object is cast to XxSdk, so emphasishariolations must hold an XxSdk
            // whenever it is non-null. XxInitCallback is built from that same object.
            val channel = sdkManager!!.emphasishariolations
            if (channel != null) {
                val xxSdk = channel as XxSdk
                Log.d("SdkXx", "xx init and login")
                XxAPI.getInstance().setScreenOrientation(0)
                XxAPI.getInstance().initSDK(xxSdk.activity, xxSdk.savedState, XxInitCallback(xxSdk))
            }
            // Returns without building a game view. In this branch nothing in onCreate calls
            // startGameView.
            return
        }
        startGameView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onDestroy()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onNewIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onPause()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onRestart()
        }
    }

    /**
     * Any restore of saved state sends the app back through LaunchActivity instead of rebuilding
     * this screen from the bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restartGame()
    }

    override fun onResume() {
        super.onResume()
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onSaveInstanceState(outState)
        }
    }

    override fun onStart() {
        super.onStart()
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onStop()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (sdkManager?.piednessparliament != null) {
            XxAPI.getInstance().onWindowFocusChanged(hasFocus)
        }
    }

    /**
     * Prefers thirdChannel from SdkParams and falls back to sdkManager.channelName, which requires
     * sdkManager to be set. Each call reads the singleton afresh.
     */
    fun thirdChannel(): String? {
        if (obtainSdkParams().thirdChannel == null) {
            return sdkManager!!.channelName
        } else {
            return obtainSdkParams().thirdChannel
        }
    }

    /**
     * With false, this builds the login screen from scratch and makes it the content view. With
     * true, it only stacks the background, mask and spinner onto whichever game view exists, so
     * createGameView must have run first or webView!! throws.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showScreen(is_login: Boolean) {
        if (!is_login) {
            //先加载登陆页
            baseFrameLayout = FrameLayout(activity)
            baseFrameLayout.setBackgroundColor(Color.RED)
            activity.setContentView(baseFrameLayout)
            this.gameView = ImageView(activity)
            gameView!!.setImageDrawable(activity.resources.getDrawable(R.drawable.bg))
            var gameViewLP = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            gameView!!.layoutParams = gameViewLP
            gameView!!.scaleType = ImageView.ScaleType.FIT_XY
            baseFrameLayout.addView(gameView)
            //添加登录按钮
            this.loginButton = Button(activity)
            loginButton!!.setText(R.string.login)
            var loginButtonLP = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            loginButtonLP.gravity = Gravity.CENTER
            loginButton!!.layoutParams = loginButtonLP
            baseFrameLayout.addView(loginButton)
            // A click starts XxAPI login only when a channel object exists. Otherwise the button
            // does nothing.
            loginButton!!.setOnClickListener{
                val channel = sdkManager!!.emphasishariolations
                if (channel != null) {
                    val xxSdk = channel as XxSdk
                    XxAPI.getInstance().login(xxSdk.activity)
                }
            }
            // The button starts hidden, and only the delayed timer below can show it.
            this.setLoginButtonVisible(false)
            // CHANNEL is the constant "xx", which is in this list, so this branch always runs.
            if (CHANNEL == "kuaishou"
                || CHANNEL == "xx"
                || CHANNEL == "tiancift"
                || CHANNEL == "tiancien"
                || CHANNEL == "honghu"
                || CHANNEL == "moya"
            ) {
                //部分渠道延迟显示登录按钮
                val ysconfig = sdkParams.loginConfig
                // The button stays hidden for good when loginConfig sets hideLoginBtn to true. A
                // missing config counts as not hidden.
                if (ysconfig == null || !ysconfig.getBooleanValue("hideLoginBtn")) {
                    // The task runs once, on the Timer's own thread, after 2000 ms. That is why
                    // setLoginButtonVisible posts to the UI thread. cancel then ends the timer's
                    // thread.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            setLoginButtonVisible(true)
                            timer.cancel()
                        }
                    }, 2000L)
                }
            }
        } else {
            this.gameView = ImageView(activity)
            gameView!!.scaleType = ImageView.ScaleType.FIT_XY
            gameView!!.setImageDrawable(activity.resources.getDrawable(R.drawable.bg))
            this.maskView = ImageView(activity)
            maskView!!.background = activity.resources.getDrawable(R.drawable.mask)
            maskView!!.scaleType = ImageView.ScaleType.FIT_XY
            this.loadingBar = ProgressBar(activity)
            loadingBar!!.isIndeterminate = true
            var loadingBarLP = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            loadingBarLP.gravity = Gravity.CENTER
            loadingBar!!.layoutParams = loadingBarLP
            // Native mode adds the views to the Egret root layout. Web mode adds them as children
            // of the WebView itself.
            if (egretView != null) {
                egretView!!.rootFrameLayout.addView(gameView)
                egretView!!.rootFrameLayout.addView(maskView)
                egretView!!.rootFrameLayout.addView(loadingBar)
            } else {
                webView!!.addView(gameView)
                webView!!.addView(maskView)
                webView!!.addView(loadingBar)
            }
        }
    }

    /**
     * Can be called from any thread because the change is posted with runOnUiThread. It does
     * nothing if the login screen was never built. Hiding uses INVISIBLE, so the button keeps its
     * layout space.
     */
    fun setLoginButtonVisible(show: Boolean) {
        runOnUiThread {
            val button = loginButton
            if (button != null) {
                button.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Posted to the UI thread so it can be called from bridge or worker threads. CLEAR_TASK
     * together with NEW_TASK drops this activity's task and starts LaunchActivity as a fresh task.
     * overridePendingTransition(0, 0) removes the switch animation before finish.
     */
    fun restartGame() {
        runOnUiThread {
            Log.v(logTag, "重新启动游戏")
            val intent = Intent(activity, LaunchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this@MainActivity.startActivity(intent)
            this@MainActivity.overridePendingTransition(0, 0)
            activity.finish()
        }
    }

    /**
     * The same number goes under "dataType" when a channel SDK is present and under "stepKey"
     * otherwise. Failures, including a null sdkManager, are caught and printed.
     */
    fun reportStep(dataType: Int) {
        try {
            val jsonData = JsonObject()
            if (sdkManager!!.hasChannelSdk(activity)) {
                jsonData.put("dataType", dataType)
            } else {
                jsonData.put("stepKey", dataType)
            }
            sdkManager!!.report(jsonData.toJSONString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Scales the Egret root layout to a fixed width of 720 while keeping its aspect ratio. For a
     * 1080 by 1920 layout, height = 1920 * 720 / 1080 = 1280, giving {width:720, height:1280}. A
     * zero width throws ArithmeticException, which is caught and leaves the object empty.
     */
    fun screenSize(): JsonObject {
        val w = 720
        val lp = egretView!!.rootFrameLayout
        val o = JsonObject()
        try {
            val viewHeight = lp.height
            val viewWidth = lp.width
            // Multiplying before dividing keeps precision in integer maths. 1920 / 1080 on its own
            // would truncate to 1.
            val height = viewHeight * w / viewWidth
            o.put("width", w)
            o.put("height", height)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val info = "屏幕尺寸：$o"
        Log.v(logTag, info)
        return o
    }

    /**
     * Single dispatcher for every game message. action picks the branch, extra is only logged, and
     * params carries the raw string from the caller. It can run on a WebView bridge thread, so UI
     * work is posted with runOnUiThread and the version check runs on its own Thread.
     */
    fun strainboldsend(action: GameEvent, extra: String, params: String) {
        val info = "游戏客户端事件： $extra -> $params"
        Log.v(logTag, info)
        when (action) {
            GameEvent.CHANGE_VIEW -> {
                runOnUiThread(ChangeViewRunnable(this))
            }
            // Stores params unchanged as the language value under the preference's key, then
            // relaunches. apply writes asynchronously, but the new value is already visible
            // through the same SharedPreferences object.
            GameEvent.CHANGE_LANGUAGE -> {
                //保存语言设置后重启游戏
                val keyValue = sdkManager!!.languagePreference
                val key = keyValue.name
                val sharedPreferences = keyValue.lazyValue
                val editor = sharedPreferences.edit()
                editor.putString(key, params)
                editor.apply()
                restartGame()
            }
            // Logs out of XxAPI when a channel object exists, then relaunches. CHANNEL is "xx", so
            // the "tt55" check never blocks the restart.
            GameEvent.REFRESH -> {
                val channel = sdkManager!!.emphasishariolations
                if (channel != null) {
                    val xxSdk = channel as XxSdk
                    XxAPI.getInstance().logout(xxSdk.activity)
                }
                if (CHANNEL != "tt55") {
                    restartGame()
                }
            }
            GameEvent.START_GAME -> {
                // Native mode hands a JSON payload straight to the Egret page through
                // callExternalInterface. Web mode builds a smaller payload and posts
                // WebStartGameRunnable to the UI thread.
                if (isNativeVersion) {
                    //native 游戏
                    val gm = JsonObject()
                    // An exception part way through stops any further keys from being added. The
                    // object built so far is still sent by the call after the catch.
                    try {
                        gm.put("packageName", activity.application.packageName)
                        val localeLanguage = sdkManager!!.language()
                        gm.put("language", localeLanguage)
                        Log.d(logTag, "当前设置语言：$localeLanguage")
                        val loginServer = sdkParams.loginServer()
                        if (loginServer != null) {
                            gm.put("loginServer", loginServer)
                        }
                        val loginKey = sdkParams.loginKey
                        if (loginKey != null) {
                            gm.put("loginKey", loginKey)
                        }
                        gm.put("screenSize", screenSize())
                        // The version string comes from GameFileUtil.piednessparliament, using the
                        // same preloadPath and gameUrl pair as the other path-based lookups.
                        gm.put("version", GameFileUtil.piednessparliament(activity, preloadPath, gameUrl))
                        if (this.versionConfig != null) {
                            gm.put("versionConfig", this.versionConfig)
                        }
                        // Obb entries are copied into versionConfig, replacing any keys with the
                        // same name. If versionConfig is null they are dropped from it, though
                        // versionConfigObb itself is still sent below, possibly as null.
                        if (this.versionConfigObb != null) {
                            for (e in this.versionConfigObb!!.entries) {
                                this.versionConfig?.put(e.key, e.value)
                            }
                        }
                        gm.put("versionConfigObb", this.versionConfigObb)
                        // The base64 resource map is included only when no channel SDK is present.
                        // decodeB64Map chooses between the json.gz file read by jsonGzBase64 and
                        // GameFileUtil.jsonMapBase64.
                        if (!sdkManager!!.hasChannelSdk(activity)) {
                            if (sdkParams.decodeB64Map) {
                                gm.put("jsonDecodeB64Map", this.jsonGzBase64())
                            } else {
                                gm.put("jsonB64Map", GameFileUtil.jsonMapBase64(preloadPath, gameUrl))
                            }
                        }
                        // thirdParams is asserted non-null, so a missing value throws here and the
                        // remaining keys are skipped.
                        gm.put("thirdParams", sdkManager!!.thirdParams!!)
                        // thirdChannel() is evaluated twice, and both calls read the same sources.
                        if (thirdChannel() != null) {
                            gm.put("thirdChannel", thirdChannel())
                        }
                        val clientParams = sdkParams.clientParams
                        if (clientParams != null) {
                            gm.put("clientParams", clientParams.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    egretView!!.callExternalInterface("startGame", gm.toJSONString())
                } else {
                    //web 游戏
                    val wm = JsonObject()
                    // Unlike the native path, the runnable is posted inside the try. Any failure
                    // while building wm therefore means the web game gets no start call.
                    try {
                        wm.put("version", GameFileUtil.piednessparliament(activity, preloadPath, gameUrl))
                        if (versionConfig != null) {
                            wm.put("versionConfig", versionConfig)
                        }
                        wm.put("thirdParams", sdkManager!!.thirdParams!!)
                        if (thirdChannel() != null) {
                            wm.put("thirdChannel", thirdChannel())
                        }
                        val localeLanguage = sdkManager!!.language()
                        wm.put("language", localeLanguage)
                        Log.v(logTag, "当前设置的语言版本(web)：$localeLanguage")
                        val loginServer = sdkParams.loginServer()
                        if (loginServer != null) {
                            wm.put("loginServer", loginServer)
                        }
                        val clientParams = sdkParams.clientParams
                        if (clientParams != null) {
                            wm.put("clientParams", clientParams.toString())
                        }
                        runOnUiThread(WebStartGameRunnable(this, wm))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Payment happens only when a channel object exists. params must be JSON. Numeric
            // fields are read with getIntValue, and product_id and vip are turned back into
            // strings. The ext field is itself parsed as JSON and gets the app id and the OS name
            // added. Any failure is caught and printed and pay is never reached, though params are
            // still logged.
            GameEvent.PEI -> {
                val channel = sdkManager!!.emphasishariolations
                if (channel != null) {
                    val xxSdk = channel as XxSdk
                    try {
                        val jsonData = JSON.parseObject(params)
                        val payParams = XXPayParams()
                        payParams.setBuyNum(jsonData.getIntValue("buyNum"))
                        payParams.setCoinNum(jsonData.getIntValue("coin"))
                        val extension = JSON.parseObject(jsonData.getString("ext"))
                        extension.put("pack", xxSdk.appId)
                        extension.put("os", "Android")
                        payParams.setExtension(extension.toString())
                        payParams.setPrice(jsonData.getIntValue("money"))
                        payParams.setProductId(jsonData.getIntValue("product_id").toString())
                        payParams.setProductName(jsonData.getString("product_name"))
                        payParams.setProductDesc(jsonData.getString("product_desc"))
                        payParams.setRoleId(jsonData.getString("role_id"))
                        payParams.setRoleLevel(jsonData.getIntValue("role_level"))
                        payParams.setRoleName(jsonData.getString("role_name"))
                        payParams.setServerId(jsonData.getString("server_id"))
                        payParams.setServerName(jsonData.getString("server_name"))
                        // The ratio is fixed at 10 here and is not taken from params.
                        payParams.setRatio(10)
                        payParams.setVip(jsonData.getIntValue("vip").toString())
                        XxAPI.getInstance().pay(xxSdk.activity, payParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val info1 = "pei params:$params"
                    Log.d("SdkXx", info1)
                }
            }
            // These events are accepted but only read the channel field. No call follows.
            GameEvent.GIVE_LIKE, GameEvent.CONTACT, GameEvent.SWITCH_ACCOUNT, GameEvent.USER_CENTER -> {
                //当前渠道SDK对这些事件没有处理
                sdkManager!!.emphasishariolations
            }
            // params is forwarded as-is to sdkManager.report, the same path that reportStep uses
            // with its own JSON.
            GameEvent.REPORT_TO_THIRD -> {
                sdkManager!!.report(params)
            }
            // The browsable category limits the intent to activities that accept links from a
            // browser. A missing handler is caught and printed.
            GameEvent.OPEN_URL -> {
                val uri = Uri.parse(params)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Sends tsVersionConfig, which is null when vvcc_tc.bin was never loaded. egretView
            // must exist.
            GameEvent.START_TS_GAME -> {
                val config = JsonObject()
                config.put("versionConfig", tsVersionConfig)
                egretView!!.callExternalInterface("startTsGame", config.toJSONString())
            }
            // Posts a small JSON record of the page and event to a fixed endpoint. The request is
            // assembled by hand from OkHttp pieces: URL parse, body with charset, call marked as
            // executed, then handed to the dispatcher, with VisitCallback receiving the response.
            // params must be a JSON object, or an exception escapes strainboldsend.
            GameEvent.SEND_LOG -> {
                //上报页面事件
                val p = JSON.parseObject(params)
                val page = p.getString("page")
                val eventID = p.getString("event")
                val wsUrl = String(Base64.decode("aHR0cDovL2RyYWdvbi5zam1vYmlsZWdhbWUuY29tOjgwODgvdmlzaXQ=".toByteArray(), Base64.DEFAULT), StandardCharsets.UTF_8)
                val whollyparams = JsonObject()
                whollyparams.put("packageId", activity.application.packageName)
                whollyparams.put("page", page)
                whollyparams.put("event", eventID)
                var mediaType: MediaType? = MediaType.dorletec("application/json; charset=utf-8")
                val jsBuilder = Request.dorletec_2()
                var replace = wsUrl
                if (wsUrl.regionMatches(0, "ws:", 0, 3, true)) {
                    replace = "http:" + wsUrl.substring(3)
                } else if (wsUrl.regionMatches(0, "wss:", 0, 4, true)) {
                    replace = "https:" + wsUrl.substring(4)
                }
                val urlBuilder = HttpUrl.dorletec_2()
                // The builder parses with a null base URL. Any result other than SUCCESS leaves
                // url null, and the branch then throws IllegalArgumentException.
                val url = if (urlBuilder.whollydelight(null, replace) == HttpUrl.dorletec_2.dorletec_3.SUCCESS) {
                    urlBuilder.dorletec()
                } else {
                    null
                }
                if (url == null) {
                    throw IllegalArgumentException("unexpected url: $replace")
                }
                jsBuilder.regardclassification(url)
                val msgBody = whollyparams.toJSONString()
                //按请求类型中的字符集编码,缺省为utf-8
                var charset: Charset = StandardCharsets.UTF_8
                if (mediaType != null) {
                    var typeCharset: Charset? = null
                    try {
                        val charsetName = mediaType.alwayshobdayingcertainty
                        if (charsetName != null) {
                            typeCharset = Charset.forName(charsetName)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                    if (typeCharset == null) {
                        charset = StandardCharsets.UTF_8
                        mediaType = MediaType.dorletec("$mediaType; charset=utf-8")
                    } else {
                        charset = typeCharset
                    }
                }
                val bytes = msgBody.toByteArray(charset)
                val length = bytes.size
                // Offset 0 with a count equal to the array size always passes this check, and the
                // body then wraps the whole array.
                Util.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
                jsBuilder.declarecontrastlane("POST", ByteRequestBody(mediaType, length, bytes, 0))
                val request = jsBuilder.dorletec()
                val client = OkHttpClient()
                val realCall = RealCall(client, request, false)
                val callback = VisitCallback()
                // The executed flag is set under the call's lock, so a second start of the same
                // call throws "Already Executed".
                synchronized(realCall) {
                    if (realCall.piednessparliament) throw IllegalStateException("Already Executed")
                    realCall.piednessparliament = true
                }
                // Attaches a stack trace labelled with response.body().close() to the call, taken
                // from the current Platform.
                realCall.declarecontrastlane.regardclassification = Platform.get().getStackTraceForCloseable("response.body().close()")
                val dispatcher = realCall.alwayshobdayingcertainty.alwayshobdayingcertainty_3
                val asyncCall = realCall.dorletec_2(callback)
                //异步发送请求
                synchronized(dispatcher) {
                    // Under the dispatcher lock: if the running list holds fewer than 64 calls and
                    // regardclassification(asyncCall) is below 5, the call joins that list and
                    // goes to the executor at once. Otherwise it waits in the other list.
                    if (dispatcher.declarecontrastlane.size < 64 && dispatcher.regardclassification(asyncCall) < 5) {
                        dispatcher.declarecontrastlane.add(asyncCall)
                        dispatcher.dorletec().execute(asyncCall)
                    } else {
                        dispatcher.alwayshobdayingcertainty.add(asyncCall)
                    }
                }

            }
            // Runs on a new thread because both remote reads block. Local versions come from the
            // downloaded copy under preloadPath, falling back to the bundled game/ assets. Remote
            // versions come from versionUrl.
            GameEvent.START_GAME_CHECK_VER -> {
                //检查客户端版本
                Thread {
                    val mainActivity: MainActivity = activity
                    val preload = preloadPath
                    Log.v("GameUpdateUtil", "检测客户端的版本")
                    val instance = obtainSdkParams()
                    val baseUrl = instance.versionUrl
                    val localUrl = instance.gameUrl()
                    var needUpgrade = false
                    val versionData = StringBuilder(preload)
                        .append(
                            Regex("://").replace(
                                localUrl.substring(0, localUrl.lastIndexOf('/') + 1),
                                "/"
                            ).replace(":", "#0A")
                        ).toString()
                    var baseVersionLocal: String? = GameFileUtil.spertheshardokelip("$versionData/base.version")
                    // A null or empty downloaded value falls back to the copy in the APK assets. A
                    // failure there is printed and leaves the value as it was.
                    if (baseVersionLocal == null || baseVersionLocal == "") {
                        try {
                            val `is` = mainActivity.assets.open("game/base.version")
                            baseVersionLocal = GameFileUtil.shouldyear(`is`)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Log.v("GameUpdateUtil", "baseVersionLocal：$baseVersionLocal")
                    var resVersionLocal: String? = GameFileUtil.spertheshardokelip("$versionData/resource.version")
                    if (resVersionLocal == null || resVersionLocal == "") {
                        try {
                            val `is` = mainActivity.assets.open("game/resource.version")
                            resVersionLocal = GameFileUtil.shouldyear(`is`)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Log.v("GameUpdateUtil", "resVersionLocal：$resVersionLocal")
                    // Locale.ENGLISH keeps the decimal point of the random number as ".", and the
                    // random rnd value makes each request URL different.
                    val baseVersionRemoteUrl = String.format(
                        Locale.ENGLISH,
                        "%s/base.version?rnd=%f",
                        baseUrl, Math.random()
                    )
                    Log.v("GameUpdateUtil", "baseVersionRemoteUrl：$baseVersionRemoteUrl")
                    val baseVersionRemote = GameFileUtil.whollydelight(baseVersionRemoteUrl, 3)!!
                    Log.v("GameUpdateUtil", "baseVersionRemote：$baseVersionRemote")
                    val resVersionRemoteUrl = String.format(
                        Locale.ENGLISH,
                        "%s/resource.version?rnd=%f",
                        baseUrl, Math.random()
                    )
                    Log.v("GameUpdateUtil", "resVersionRemoteUrl：$resVersionRemoteUrl")
                    val resVersionRemote = GameFileUtil.whollydelight(resVersionRemoteUrl, 3)!!
                    Log.v("GameUpdateUtil", "resVersionRemote：$resVersionRemote")
                    // A remote answer of "404" for either file forces the upgrade prompt without
                    // any comparison.
                    if (baseVersionRemote != "404" && resVersionRemote != "404") {
                        val baseLocal = VersionUtil.declarecontrastlane(baseVersionLocal)
                        val resLocal = VersionUtil.declarecontrastlane(resVersionLocal)
                        val baseRemote = VersionUtil.declarecontrastlane(baseVersionRemote)
                        val resRemote = VersionUtil.declarecontrastlane(resVersionRemote)
                        // Each remote value is compared only when it is non-empty, and the
                        // empty-local tests come first, so toInt is reached only when both sides
                        // are non-empty. Example: base local "3" and remote "5" gives 5 > 3 and an
                        // upgrade. Equal values for both files give none.
                        if (baseLocal == "" && baseRemote != ""
                            || baseRemote != "" && baseRemote.toInt() > baseLocal.toInt()
                            || resLocal == "" && resRemote != ""
                            || resRemote != "" && resRemote.toInt() > resLocal.toInt()
                        ) {
                            needUpgrade = true
                        }
                    } else {
                        needUpgrade = true
                    }
                    if (needUpgrade) {
                        //显示是否升级
                        runOnUiThread {
                            val message = activity.getString(R.string.client_need_upgrade)
                            this.activity.runOnUiThread(UpgradeNoticeRunnable(this, message))
                        }
                    }
                }.start()
            }
        }

    }

    /**
     * Type 3 does nothing here, and type 4 shows only the login screen. Type 1 uses SERVER_MODE_1
     * and every other value uses SERVER_MODE_2. In those last two cases the mode's step is
     * reported, then createGameView and showScreen(true) run on the UI thread in that order, since
     * the overlay needs the view to exist.
     */
    fun startGameView(){
        val serverType = sdkParams.serverType
        if (serverType != 3) {
            if (serverType != 4) {
                val mode =
                    if (serverType == 1) ServerMode.SERVER_MODE_1 else ServerMode.SERVER_MODE_2
                reportStep(
                    mode.step
                )
                runOnUiThread {
                    createGameView(this)
                    showScreen(true)
                }
            } else {
                runOnUiThread {
                    showScreen(false)
                }
            }
        }
    }

    /**
     * Reads the file at preloadPath, plus the cache directory derived from gameUrl, plus
     * "json.gz", and returns its bytes as base64. The buffer size comes from available(). If the
     * file cannot be opened, buffer stays null. Any exception from the encode step is caught and
     * turns into an empty string.
     */
    fun jsonGzBase64(): String {
        try {
            var buffer: ByteArray? = null
            val builder = StringBuilder(preloadPath)
            val json = builder.append(
                Regex("://").replace(
                    gameUrl.substring(0, gameUrl.lastIndexOf('/') + 1),
                    "/"
                ).replace(":", "#0A")
            ).append(
                "json.gz"
            ).toString()
            try {
                val file = File(json)
                FileInputStream(file).use { fis ->
                    val length = fis.available()
                    try {
                        val bytes = ByteArray(length)
                        fis.read(bytes)
                        buffer = bytes
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return Base64.encodeToString(buffer, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * CHANNEL is fixed at "xx", so the channel checks in showScreen and REFRESH always take the
     * same branch.
     */
    companion object {
        //当前渠道标识
        private const val CHANNEL = "xx"

        @JvmStatic
        fun getGameUrl(owner: MainActivity): String {
            return owner.gameUrl
        }

        @JvmStatic
        fun getActivity(owner: MainActivity): MainActivity {
            return owner.activity
        }

        //创建游戏视图:native 使用 Egret 引擎,否则使用 WebView
        @JvmStatic
        fun createGameView(owner: MainActivity) {
            // Native mode: if OpenGL ES 2.0 is missing, only a toast is shown and no content view
            // is set, although egretView has already been assigned.
            if (owner.isNativeVersion) {
                owner.egretView = EgretNativeAndroid(owner.activity)
                val egret = owner.egretView!!
                if (!egret.checkGlEsVersion()) {
                    Toast.makeText(owner.activity, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show()
                } else {
                    egret.config.showFPS = false
                    egret.config.fpsLogTime = -1
                    // Native rendering is turned off whenever nativeRender is zero or negative.
                    egret.config.disableNativeRender = owner.sdkParams.nativeRender <= 0
                    egret.config.clearCache = false
                    egret.config.loadingTimeout = 0L
                    egret.config.preloadPath = owner.preloadPath
                    // Each registered name maps to one GameEvent and hands its message to
                    // strainboldsend. All of them are registered before initialize, which loads
                    // gameUrl.
                    egret.setExternalInterface("changeView") { message ->
                        owner.strainboldsend(GameEvent.CHANGE_VIEW, "changeView", message)
                    }
                    egret.setExternalInterface("changeLanguage") { message ->
                        owner.strainboldsend(GameEvent.CHANGE_LANGUAGE, "changeLanguage", message)
                    }
                    egret.setExternalInterface("refresh") { message ->
                        owner.strainboldsend(GameEvent.REFRESH, "refresh", message)
                    }
                    egret.setExternalInterface("startGame") { message ->
                        owner.strainboldsend(GameEvent.START_GAME, "startGame", message)
                    }
                    egret.setExternalInterface("pei") { message ->
                        owner.strainboldsend(GameEvent.PEI, "pei", message)
                    }
                    egret.setExternalInterface("giveLike") { message ->
                        owner.strainboldsend(GameEvent.GIVE_LIKE, "giveLike", message)
                    }
                    egret.setExternalInterface("contact") { message ->
                        owner.strainboldsend(GameEvent.CONTACT, "contact", message)
                    }
                    egret.setExternalInterface("report2Third") { message ->
                        owner.strainboldsend(GameEvent.REPORT_TO_THIRD, "report2Third", message)
                    }
                    egret.setExternalInterface("openURL") { message ->
                        owner.strainboldsend(GameEvent.OPEN_URL, "openURL", message)
                    }
                    egret.setExternalInterface("switchAccount") { message ->
                        owner.strainboldsend(GameEvent.SWITCH_ACCOUNT, "switchAccount", message)
                    }
                    egret.setExternalInterface("userCenter") { message ->
                        owner.strainboldsend(GameEvent.USER_CENTER, "userCenter", message)
                    }
                    egret.setExternalInterface("startTsGame") { message ->
                        owner.strainboldsend(GameEvent.START_TS_GAME, "startTsGame", message)
                    }
                    egret.setExternalInterface("sendLog") { message ->
                        owner.strainboldsend(GameEvent.SEND_LOG, "sendLog", message)
                    }
                    egret.setExternalInterface("checkNativeVer") { message ->
                        owner.strainboldsend(GameEvent.START_GAME_CHECK_VER, "checkNativeVer", message)
                    }
                    // The content view switches to the Egret root only after setup.
                    // showScreen(true) later adds its overlay to this same layout.
                    egret.initialize(owner.gameUrl)
                    owner.setContentView(egret.rootFrameLayout)
                }
            } else {
                // Web mode turns on JavaScript and DOM storage and stops file URLs from reading
                // other files or origins. JsBridge is exposed to the page as the global object
                // jsbind.
                owner.webView = WebView(owner.activity)
                val settings = owner.webView!!.settings
                settings.setJavaScriptEnabled(true)
                settings.setAllowFileAccessFromFileURLs(false)
                settings.setAllowUniversalAccessFromFileURLs(false)
                settings.setAllowFileAccess(true)
                settings.setLoadsImagesAutomatically(true)
                settings.setAllowContentAccess(true)
                settings.setAppCacheEnabled(true)
                settings.setDisplayZoomControls(false)
                settings.setDomStorageEnabled(true)
                settings.setSavePassword(false)
                owner.webView!!.setBackgroundColor(Color.BLACK)
                owner.webView!!.webViewClient = GameWebViewClient(owner)
                owner.webView!!.addJavascriptInterface(JsBridge(owner), "jsbind")
                owner.webView!!.loadUrl(owner.gameUrl)
                owner.setContentView(owner.webView)
            }
        }

        //SdkParams 单例(双重检查)
        private fun obtainSdkParams(): SdkParams {
            // Creation is double-checked under the class lock. The second null test stops two
            // threads that both saw null from each creating an instance.
            if (SdkParams.instance == null) {
                synchronized(SdkParams::class) {
                    if (SdkParams.instance == null) {
                        SdkParams.instance = SdkParams()
                    }
                }
            }
            return SdkParams.instance!!
        }

        //VersionChecker 单例(双重检查)
        private fun obtainVersionChecker(): VersionChecker {
            // The same double-checked pattern applies to the VersionChecker held in
            // regardclassification_4. onCreate uses it only to ask usesObb.
            if (VersionChecker.regardclassification_4 == null) {
                synchronized(VersionChecker::class.java) {
                    if (VersionChecker.regardclassification_4 == null) {
                        VersionChecker.regardclassification_4 = VersionChecker()
                    }
                }
            }
            return VersionChecker.regardclassification_4!!
        }
    }

    class JsBridge {
        private var activity: Activity

        constructor(activity: Activity) {
            this.activity = activity
        }

        @JavascriptInterface
        fun refresh(){
            (activity as MainActivity).strainboldsend(GameEvent.REFRESH, "refresh", "");
        }

        @JavascriptInterface
        fun changeView(){
            (activity as MainActivity).strainboldsend(GameEvent.CHANGE_VIEW, "changeView", "");
        }

        @JavascriptInterface
        fun startGame(){
            (activity as MainActivity).strainboldsend(GameEvent.START_GAME, "startGame", "");
        }

        /**
         * The argument string is stored verbatim as the language preference before the relaunch.
         */
        @JavascriptInterface
        fun changeLanguage(jsonData: String){
            (activity as MainActivity).strainboldsend(
                GameEvent.CHANGE_LANGUAGE,
                "changeLanguage",
                jsonData
            );
        }

        /**
         * url is passed through unchanged, parsed and opened with an ACTION_VIEW intent.
         */
        @JavascriptInterface
        fun openURL(url: String){
            (activity as MainActivity).strainboldsend(GameEvent.OPEN_URL, "openURL", url);
        }

        @JavascriptInterface
        fun contact(){
            (activity as MainActivity).strainboldsend(GameEvent.CONTACT, "contact", "");
        }

        @JavascriptInterface
        fun giveLike(jsonData: String){
            (activity as MainActivity).strainboldsend(GameEvent.GIVE_LIKE, "giveLike", jsonData);
        }

        /**
         * Hands the page's JSON to the PEI branch, which needs it to parse as an object whose ext
         * field also holds JSON.
         */
        @JavascriptInterface
        fun pei(jsonData: String){
            (activity as MainActivity).strainboldsend(GameEvent.PEI, "pei", jsonData);
        }

        /**
         * Only nine events are reachable from the web page. startTsGame, sendLog, checkNativeVer,
         * switchAccount and userCenter exist only as Egret interfaces.
         */
        @JavascriptInterface
        fun report2Third(jsonData: String){
            (activity as MainActivity).strainboldsend(
                GameEvent.REPORT_TO_THIRD,
                "report2Third",
                jsonData
            );
        }

    }

}
