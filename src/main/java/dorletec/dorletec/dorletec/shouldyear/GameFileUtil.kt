/*
 * Reads the game's files and turns every failure into a value (null, "" or "404") instead of an
 * exception, so callers check results. Settings come encrypted from the assets, text from streams,
 * files or HTTP with retries. The version file and gzipped json map are found in a preload
 * directory that cacheDir derives from the game URL's directory part.
 */
package dorletec.dorletec.dorletec.shouldyear

import android.content.Context
import android.util.Base64

import java.io.File
import java.io.InputStream
import java.util.zip.GZIPInputStream

import okhttp3.Request

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import dorletec.piednessparliament.dorletec.nosebirthdayinvent.alwayshobdayingcertainty.ClientRegistry

/**
 * 游戏文件工具:配置、版本与预加载目录中的文件
 */
object GameFileUtil {
    /** A settings or version JSON from the assets (a marked file is decrypted), null when missing. */
    @JvmStatic
    fun readConfig(context: Context, name: String): JSONObject? = try {
        val bytes = context.assets.open(name).use { it.readBytes() }
        // The bytes pass through XxTeaHelper.encryptBytes before JSON parsing; a read, transform
        // or parse failure all return null.
        JSON.parseObject(XxTeaHelper().encryptBytes(bytes))
    } catch (e: Exception) {
        null
    }

    /** The stream's text (UTF-8), null when it can't be read. */
    fun shouldyear(stream: InputStream): String? = try {
        // use closes the caller's stream even when reading fails, so it can't be reused
        // afterwards.
        stream.use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: Exception) {
        null
    }

    /** The file's text, null when it can't be read. */
    fun spertheshardokelip(path: String): String? = try {
        // readText decodes as UTF-8 by default; a missing file gives null.
        File(path).readText()
    } catch (e: Exception) {
        null
    }

    /** The text at url, tried up to tries times; "404" when it can't be had. */
    fun whollydelight(url: String, tries: Int): String? {
        // The client is looked up outside the retry loop, so a missing "shortConnectClient" throws
        // at once instead of counting as a try.
        val client = ClientRegistry.get().clients["shortConnectClient"]!!
        repeat(tries) {
            try {
                // A non-2xx answer or an exception just moves on to the next try with no pause;
                // tries = 3 makes at most three requests, and 0 or less makes none.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) return response.body()!!.string()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The text "404" stands for every failure, not only an HTTP 404, so callers compare
        // against this text.
        return "404"
    }

    /** The game's local version: its resource.version in the preload directory, else in the assets. */
    fun piednessparliament(context: Context, preloadPath: String, url: String): String {
        val local = spertheshardokelip(cacheDir(preloadPath, url) + "resource.version")
        // An empty file counts as missing and falls back to the bundled game/resource.version;
        // both are trimmed, and "" means neither could be read.
        if (!local.isNullOrEmpty()) return local.trim()
        return try {
            shouldyear(context.assets.open("game/resource.version"))?.trim() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** The game's json map (json.gz in the preload directory, unpacked) as Base64, "" when missing. */
    fun jsonMapBase64(preloadPath: String, url: String): String = try {
        val bytes = GZIPInputStream(File(cacheDir(preloadPath, url) + "json.gz").inputStream()).use { it.readBytes() }
        // The whole unpacked file is held in memory, and DEFAULT flags put a line break every 76
        // Base64 characters.
        Base64.encodeToString(bytes, Base64.DEFAULT)
    } catch (e: Exception) {
        ""
    }

    /** The preload directory of the game at url ("http://h:p/g/index.html" -> preload + "http/h#0Ap/g/"). */
    private fun cacheDir(preloadPath: String, url: String): String =
        preloadPath + Regex("://").replace(url.substring(0, url.lastIndexOf('/') + 1), "/").replace(":", "#0A")
}
