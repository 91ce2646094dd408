package unnamed

import android.os.Environment
import java.io.File

/** Where the messenger saves files for the user: the shared Downloads folder. */
object DownloadDirectory {
    fun get(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
}
