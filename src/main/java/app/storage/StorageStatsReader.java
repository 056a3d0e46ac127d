/*
 * Asks the system storage-stats service for this app's usage on the first volume StorageManager
 * lists, and returns the StorageStats or null. The app's uid, read from PackageManager, gives the
 * UserHandle that the query needs.
 */
package app.storage;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * 获取缓存信息
 */
public abstract class StorageStatsReader {
    public static StorageStats queryStorageStats(Context context) {
        String pkgName = context.getPackageName();
        StorageStatsManager storageStatsManager
                = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        final PackageManager pm = context.getPackageManager();
        try {
            int uid = pm.getApplicationInfo(pkgName, 0).uid;
            UserHandle userHandle = UserHandle.getUserHandleForUid(uid);
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            // A volume whose UUID string is null is queried as StorageManager.UUID_DEFAULT; any
            // other string is parsed with UUID.fromString.
            return storageStatsManager.queryStatsForPackage(
                    storageVolumes.get(0).getUuid() == null ? StorageManager.UUID_DEFAULT :
                            UUID.fromString(storageVolumes.get(0).getUuid()),
                    pkgName, userHandle);
        } catch (PackageManager.NameNotFoundException | IOException e) {
            e.printStackTrace();
        }
        // Reached only after a NameNotFoundException or IOException, which is printed and not
        // rethrown.
        return null;
    }
}
