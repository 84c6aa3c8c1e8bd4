/*
 * OkHttp callback that only writes a verbose log line tagged IPUtil, on failure and on response,
 * and ignores the response itself.
 */
package dorletec.dorletec.dorletec.shouldyear

import android.util.Log

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class IpUtilCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.v("IPUtil", "日志记录失败")
    }

    override fun onResponse(call: Call, response: Response) {
        Log.v("IPUtil", "日志记录成功")
    }

}
