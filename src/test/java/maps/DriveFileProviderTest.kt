/*
 * Checks, through the app's ContentResolver under Robolectric, that the declared file provider
 * serves files under the drive folder of the cache directory and reports their display name and
 * size. A path that climbs out of that folder fails to open.
 */
package maps

import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** D5: the Drive file provider the manifest declares shares files under its root, and nothing outside. */
@RunWith(RobolectricTestRunner::class)
class DriveFileProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Provider authority followed by the drive root; everything after it is a path relative to
     * that root.
     */
    private val base = "content://com.yango.driver.beta.drive.fileprovider/drive/"

    @Test
    fun d5_sharedFileIsReadAndDescribed() {
        File(app.cacheDir, "drive/scans").mkdirs()
        File(app.cacheDir, "drive/scans/license.jpg").writeText("scan")
        val uri = Uri.parse(base + "scans/license.jpg")
        assertEquals("scan", app.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("license.jpg", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            // 4 is the byte length of "scan".
            assertEquals(4L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    @Test(expected = FileNotFoundException::class)
    fun d5_pathLeavingTheRootIsNotFound() {
        File(app.cacheDir, "secret.txt").writeText("no")
        // %2F is an encoded slash, so the path decodes to ../secret.txt, the file one level above
        // the root written just before. Opening it must throw FileNotFoundException.
        app.contentResolver.openInputStream(Uri.parse(base + "..%2Fsecret.txt"))
    }
}
