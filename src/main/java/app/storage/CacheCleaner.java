/*
 * Finds files ending in .apk under two app-related directories, adds up their sizes in bytes and
 * deletes them along the way, so each size method here is also a deletion pass. getTotalSize runs
 * the external-storage pass first and the data-directory pass second. Both passes read the context
 * from AppContextHolder and return 0 when it is null. Both rely on deleteApkFiles for the
 * recursive walk, and getPackageInfo supplies the package name for the external path.
 */
package app.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

import core.AppContextHolder;
import logger.Logger;

public abstract class CacheCleaner {

    public static long getTotalSize() {
        long externalCacheSize = getExternalCacheSize();

        long dataDirSize = getDataDirSize();

        return externalCacheSize + dataDirSize;
    }

    public static long getDataDirSize() {
        Context context = AppContextHolder.getInstance().getContext();

        if (context == null) {
            return 0;
        }

        File filesDir = AppContextHolder.getInstance().getContext().getFilesDir();
        File dir = new File(filesDir.getParent());
        return deleteApkFiles(dir);
    }

    public static long getExternalCacheSize() {
        Context context = AppContextHolder.getInstance().getContext();

        if (context == null) {
            return 0;
        }

        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // The path is the external storage root plus the package name; if no directory exists
        // there, deleteApkFiles logs it and returns 0.
        String path = externalStorageDirectory.getPath() + "/" + getPackageInfo().packageName;
        File packageDir = new File(path);
        return deleteApkFiles(packageDir);
    }

    /**
     * A file's length is added before delete is tried, so a file that fails to delete still
     * counts, and a directory whose listing is null counts as 0. For example, a folder holding
     * a.apk (2 MB) and sub/b.apk (1 MB) returns 3 MB.
     */
    public static long deleteApkFiles(File dir) {
        if (dir.isDirectory()) {
            long totalSize = 0;
            File[] files = dir.listFiles();
            if (files == null) {
                return totalSize;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    totalSize += deleteApkFiles(file);
                } else if (file.getName().endsWith(".apk")) {
                    totalSize += file.length();
                    if (file.delete()) {
                        Logger.log("adSdk 文件清理 apk " + file.getAbsolutePath());
                    } else {
                        Logger.log("adSdk 文件清理 失败 " + file.getAbsolutePath());
                    }
                }
            }
            return totalSize;
        } else {
            Logger.log("adSdk 文件清理 apk " + dir.getAbsolutePath() + " is not a directory.");
            return 0;
        }
    }


    /***
     * 获取packageInfo
     * return PackageInfo
     */
    public static PackageInfo getPackageInfo() {
        PackageManager packageManager = AppContextHolder.getInstance().getContext().getPackageManager();
        // 获取包信息
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(AppContextHolder.getInstance().getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package manager cannot find this app's own package name.
        return packageInfo;
    }
}
