/*
 * Reads and writes whole text files in a directory chosen by getDirectory. That directory is
 * fileInfo.directory when it is set; otherwise getDirectory picks public external storage,
 * app-specific external storage or internal storage from the mount state, SDK level, target SDK
 * and granted permissions. readFile and writeFile both create a missing directory and catch
 * exceptions instead of throwing. readFile returns an empty string when the path is empty, null
 * when the directory or file is missing or reading fails, and otherwise the file's lines joined
 * with no separators.
 */
package dorletec.piednessparliament.dorletec.priorfiftycomment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

import androidx.core.content.ContextCompat;

import dorletec.piednessparliament.dorletec.Permissions;

/**
 * 文件操作(外部空间)
 */
public class FileStore {
    public static String readFile(Context context, FileInfo fileInfo) {
        // An empty path ends the read with "" rather than null, so callers get two different
        // failure values.
        String path = getDirectory(context, fileInfo);
        if (TextUtils.isEmpty(path))
            return "";

        File pFile = new File(path);
        File file = new File(dorletec.declarecontrastlane.dorletec.dorletec.dorletec_2.emphasishariolations(path)
                .append(fileInfo.fileName).toString());
        // A missing directory is created for later writes, but the read still returns null because
        // no file can be in it yet.
        if (!pFile.exists()) {
            pFile.mkdirs();
            return null;
        }
        if (!file.exists()) {
            return null;
        }
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            StringBuffer content = new StringBuffer();
            String line = "";
            // readLine drops line breaks, so "a\nb" is read back as "ab" and multi-line content
            // does not round-trip.
            while ((line = br.readLine()) != null) {
                content = content.append(line);
            }
            String cnt = content.toString();
            return cnt;
        } catch (Exception e) {
            // Any read error returns null, the same value as a missing file.
            return null;
        }
    }

    public static boolean writeFile(Context context, FileInfo fileInfo) {
        boolean ret = false;
        try {
            String fileName = fileInfo.fileName;
            String path = getDirectory(context, fileInfo);
            if (TextUtils.isEmpty(path))
                return false;
            File pFile = new File(path);
            // Plain concatenation works because getDirectory ends each platform-derived path with
            // "/".
            File file = new File(path + fileName);
            if (!pFile.exists()) {
                pFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fous = new FileOutputStream(file)) {
                // getBytes uses the platform default charset, and FileOutputStream truncates any
                // old content, so the file holds only this text.
                fous.write(fileInfo.content.getBytes());
            }
            // Reached only if every step succeeded; any exception prints its trace and leaves ret
            // false.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static final String getDirectory(Context context, FileInfo fileInfo) {
        String directory = "";
        // An explicit directory takes priority over every storage rule below.
        if (!TextUtils.isEmpty(fileInfo.directory))
            directory = dorletec.declarecontrastlane.dorletec.dorletec.dorletec_2.whollydelight(new StringBuilder(),
                    fileInfo.directory, "/");
        else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable()) {
            // Public external storage is considered only when the device runs Android 10 (SDK 29)
            // or lower and the app targets below 29. For example, SDK 29 with target 28 checks
            // permissions, while target 29 goes straight to app-specific storage.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q) {
                //Android 10及以下，所需权限全部授予时才放在sdcard
                boolean granded = true;
                // Stops at the first permission that is not granted; one missing permission sends
                // files to app-specific external storage.
                for (int i = 0; i < Permissions.PERMISSIONS.length; i++) {
                    if (ContextCompat.checkSelfPermission(context,
                            Permissions.PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                        granded = false;
                        break;
                    }
                }
                if (granded)
                    directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName() + "/";
                else
                    directory = context.getExternalFilesDir(null).getPath() + "/";
            } else
                directory = context.getExternalFilesDir(null).getPath() + "/";
        } else
            directory = context.getFilesDir().getPath() + "/";
        return directory;
    }


}
