/*
 * First screen of the app. It prepares the shared settings object, starts crash reporting, asks
 * for the storage permissions and then hands over to MainActivity with the preload directory's
 * path. Every path ends in onComplete, whether the permissions were already held, granted or
 * refused. onComplete opens MainActivity and finishes this activity, so the launcher doesn't stay
 * on the back stack.
 */
package com.qualevel.game

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import java.io.File

import dorletec.dorletec.dorletec.giantsibshipsteenager.SdkParams
import dorletec.dorletec.dorletec.shouldyear.PermissionHelper
import dorletec.piednessparliament.dorletec.ExceptionHandler
import dorletec.piednessparliament.dorletec.Permissions
import dorletec.piednessparliament.dorletec.alwayshobdayingcertainty as CrashConfig
import dorletec.piednessparliament.dorletec.CrashReport

/**
 * 启动页:启动崩溃上报,申请存储权限,然后打开游戏(MainActivity)
 */
class LaunchActivity : AppCompatActivity(), PermissionHelper.PermissionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SdkParams' constructor reads its settings file through appContext, so the context has to
        // be set before an instance is made; an instance that already exists, such as one a test
        // created, is kept.
        SdkParams.appContext = applicationContext
        if (SdkParams.instance == null) {
            SdkParams.instance = SdkParams()
        }
        // The config is filled field by field and wrapped before CrashReport.start, which does its
        // work only on its first call, so a second launch of this activity doesn't reinstall the
        // crash handler.
        val config = CrashConfig.dorletec_2()
        config.dorletec = true
        config.alwayshobdayingcertainty = 1
        config.regardclassification = SdkParams.instance!!.settings.getString("crashUrl")
        config.whollydelight = ExceptionHandler { Log.e("LaunchActivity", "游戏崩溃", it) }
        CrashReport.start(this, CrashConfig(config))
        val helper = PermissionHelper()
        helper.listener = this
        PermissionHelper.instance = helper
        // A true answer opens the game at once; on false, opening waits for
        // onRequestPermissionsResult.
        if (helper.checkAndRequest(this, Permissions.PERMISSIONS, REQUEST_CODE)) {
            onComplete()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The answer is routed through the static PermissionHelper.instance set in onCreate; all()
        // is true for an empty grantResults array, and onResult opens the game regardless of the
        // flag.
        PermissionHelper.instance?.listener?.onResult(requestCode, grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    override fun onResult(requestCode: Int, granted: Boolean) {
        onComplete()
    }

    override fun onComplete() {
        val intent = Intent(this, MainActivity::class.java)
        // The path ends in a slash because GameFileUtil builds its per-URL directories by
        // appending straight onto a preload path.
        intent.putExtra("preloadPath", File(filesDir, "preload").path + "/")
        startActivity(intent)
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 1
    }
}
