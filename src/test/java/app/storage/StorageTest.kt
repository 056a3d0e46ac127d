/*
 * Checks under Robolectric that CacheCleaner deletes .apk files and sums their sizes, and that
 * StorageStatsReader asks StorageStatsManager for this app's stats. Each test writes real
 * zero-filled files with file() and compares the returned byte counts with the sizes written. The
 * stats test registers a volume and a stats object with the shadows first, then expects that very
 * object back.
 */
package app.storage

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.os.Environment
import android.os.UserHandle
import android.os.storage.StorageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Creates missing parent folders so that names such as "sub/b.apk" work. It writes size zero
     * bytes, so each file's length equals size.
     */
    private fun file(dir: File, name: String, size: Int) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    @Test
    fun deleteApkFilesSumsAndDeletesOnlyApks() {
        val dir = File(app.cacheDir, "clean")
        val apks = listOf(file(dir, "a.apk", 2), file(dir, "sub/b.apk", 1))
        val other = file(dir, "c.txt", 5)

        // The two .apk files, one of them in a subfolder, hold 2 + 1 bytes, so the result is 3;
        // the 5-byte .txt is neither counted nor deleted.
        assertEquals(3L, CacheCleaner.deleteApkFiles(dir))
        assertTrue(apks.none { it.exists() })
        assertTrue(other.exists())
        // A plain non-.apk file given as the root yields 0.
        assertEquals(0L, CacheCleaner.deleteApkFiles(other))
    }

    @Test
    fun totalSizeAddsTheExternalAndDataDirectoryPasses() {
        file(File(Environment.getExternalStorageDirectory(), app.packageName), "x.apk", 4)
        val data = file(File(app.filesDir.parent!!), "y.apk", 5)
        // 4 bytes in the external folder named after the package plus 5 bytes in the data
        // directory (the parent of filesDir) give 9.
        assertEquals(9L, CacheCleaner.getTotalSize())
        // Counting the data directory also deletes the .apk found there.
        assertFalse(data.exists())
    }

    @Test
    fun storageStatsAreQueriedForThisAppOnTheFirstVolume() {
        val user = UserHandle.getUserHandleForUid(app.applicationInfo.uid)
        val storage = app.getSystemService(StorageManager::class.java)
        val volume = StorageVolumeBuilder("v", app.filesDir, "v", user, "mounted").build()
        shadowOf(storage).addStorageVolume(volume)
        val stats = StorageStats()
        // Stats are registered under the volume's UUID, the package name and the user, so the
        // reader must query with all three to get this object.
        shadowOf(app.getSystemService(StorageStatsManager::class.java))
            .addStorageStats(UUID.fromString(volume.uuid), app.packageName, user, stats)
        assertSame(stats, StorageStatsReader.queryStorageStats(app))
    }
}
