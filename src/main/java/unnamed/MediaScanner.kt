package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/** Tells the media store about a new file (a capture), so galleries list it. */
object MediaScanner {
    @JvmStatic
    fun scanFile(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }
}
