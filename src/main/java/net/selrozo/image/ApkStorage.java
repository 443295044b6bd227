/*
 * Prepares a file named after a package, with an .apk suffix, in an ExampleStore folder on
 * external storage, and records in sdCardReady whether it is usable. cacheDir and apkFile are set
 * only while storage is mounted. sdCardReady is false when storage is not mounted or the file
 * cannot be created.
 */
package net.selrozo.image;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ApkStorage {

    public static File cacheDir = null;

    public static File apkFile = null;

    public static boolean sdCardReady = false;

    public static void prepareApkFile(String packageName) {

        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());

        if (sdCardExist) {
            sdCardReady = true;
         // 创建目录
            cacheDir = new File(Environment.getExternalStorageDirectory()
                    + "/ExampleStore/");
            // For package "com.a.b" the path ends in /ExampleStore/com.a.b.apk.
            apkFile = new File(cacheDir + "/" + packageName + ".apk");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // An existing file is kept as it is and is not emptied.
            if (!apkFile.exists()) {
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    sdCardReady = false;
                    e.printStackTrace();
                }
            }
        } else
            sdCardReady = false;
    }
}
