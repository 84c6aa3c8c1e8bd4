/*
 * Static helpers that read the app's own manifest meta-data, measure free external storage and
 * test a file's execute permission; none of them keeps state.
 */
package com.qualevel.game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/** The app's own helpers (the channel SDK's login and the crash records use them). */
public class AppUtils {
    /** The sub channel from the app's "subChannel" meta-data, or null. */
    public static String subChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getApplicationInfo with GET_META_DATA leaves metaData null when the manifest
            // declares none, so that case gives null here rather than an exception.
            return metaData == null ? null : metaData.getString("subChannel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Free space of the mounted SD card in KB, 0 without one. */
    public static long sdCardFreeKb(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks times block size gives bytes, and the division truncates: 10 blocks of
        // 4096 bytes give 40960 / 1024 = 40 KB, while 1000 free bytes give 0.
        return sf.getAvailableBlocksLong() * sf.getBlockSizeLong() / 1024;
    }

    /** Whether the file at path can be executed. */
    public static boolean canExecute(String path) {
        return new File(path).canExecute();
    }
}
