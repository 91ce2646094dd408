package unnamed

import android.content.Context
import java.io.File

/** Where a profile keeps its saved images. */
object ImageStorage {
    @JvmStatic
    fun getImagesDir(context: Context, profileId: String): File = File(File(context.filesDir, "images"), profileId)
}
