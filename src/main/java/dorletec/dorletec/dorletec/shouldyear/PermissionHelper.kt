/*
 * Checks runtime permissions and, on API 23 or later, asks the activity to request them when any
 * is missing; a listener interface and a shared instance slot are declared alongside.
 */
package dorletec.dorletec.dorletec.shouldyear

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import java.util.ArrayList

import androidx.core.content.ContextCompat

class PermissionHelper {
    var listener: PermissionListener? = null
    fun checkAndRequest(
        activity: Activity,
        permissions: Array<String?>,
        requestCode: Int
    ): Boolean {
        // An empty array needs nothing, so it counts as granted.
        if (permissions.size < 1) {
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val needRequestPermissions: MutableList<String> = ArrayList()
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission!!
                    ) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    needRequestPermissions.add(permission)
                }
            }
            if (needRequestPermissions.size > 0) {
                // Requests the whole array, not only the missing entries; false means the answer
                // arrives later through the activity's permission result for requestCode.
                activity.requestPermissions(permissions, requestCode)
                return false
            }
        }
        return true
    }

    interface PermissionListener {
        fun onComplete()
        fun onResult(requestCode: Int, granted: Boolean)
    }

    companion object {
        var instance: PermissionHelper? = null
    }
}
