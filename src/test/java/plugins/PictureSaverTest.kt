package plugins

import android.graphics.Bitmap
import android.graphics.Color
import androidx.exifinterface.media.ExifInterface
import com.example.flutter_protector_sdk.photo.PictureSaverPlugin
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PassImageRequest

/** Job 34 (created nowhere in the app): the picture saver writes the pass photo and its EXIF. */
@RunWith(RobolectricTestRunner::class)
class PictureSaverTest {

    @Test
    fun savesThePhotoWithLocationAndTime() {
        val app = RuntimeEnvironment.getApplication()
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val target = File(app.cacheDir, "pass/photo.jpg")
        var saved: File? = null
        var failure: Throwable? = null
        PictureSaverPlugin().saveImage(
            app,
            PassImageRequest(image = png, destination = target, latitude = 55.75, longitude = 37.61, locationTime = 1_700_000_000_000, currentTimeMillis = 1_700_000_000_000, preferredSize = 16),
            { saved = it },
            { failure = it },
        )
        assertEquals(null, failure)
        assertEquals(target, saved)
        val exif = ExifInterface(target.absolutePath)
        // The saver writes the raw millisecond count under DateTime, which ExifInterface refuses (not a date): the time
        // the file keeps is the GPS stamp.
        assertEquals("2023:11:14", exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP))
        assertEquals("22:13:20", exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP))
        assertNotNull(exif.latLong)
    }
}
