/*
 * Reads bytes from a file or takes them directly, passes them through the shared cipher's
 * decryptIfMarked, and returns the result as Base64 text or as a UTF-8 string. The cipher lives in
 * the companion and is set by the constructor, so an instance must be created before either method
 * runs.
 */
package dorletec.dorletec.dorletec.shouldyear

import android.util.Base64

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * XXTea加密传输
 */
class XxTeaHelper  {
    companion object{
      lateinit var xxTea: XxteaCipher

      var instance: XxTeaHelper? = null
    }

    constructor() {
        // Each new instance replaces the cipher shared by all instances.
        xxTea = XxteaCipher()
    }

    fun encryptFile(file: File): String? {
        var data: ByteArray?
        try {
            try {
                FileInputStream(file).use { fs ->
                    val size = fs.available()
                    data = ByteArray(size)
                    fs.read(data)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                data = null
            }
            // If reading failed, data is null and the !! throws, which the outer catch turns into
            // a null return.
            val bytes: ByteArray = xxTea.decryptIfMarked(data!!)
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // Decrypts marked bytes (others pass as they are) and returns the result decoded as a UTF-8 string
    fun encryptBytes(byteArray: ByteArray): String? {
        try {
            val bytes: ByteArray
            bytes = xxTea.decryptIfMarked(byteArray)
            var result = Base64.encodeToString(bytes, Base64.DEFAULT)
            result = String(
                Base64.decode(
                    result.toByteArray(Charsets.UTF_8),
                    Base64.DEFAULT
                ), StandardCharsets.UTF_8
            )
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
