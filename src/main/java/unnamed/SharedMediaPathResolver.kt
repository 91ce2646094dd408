/*
 * Recognises local files with the "shared_media" extension, treating invalid paths as not shared,
 * and resolves them through a FileCacheHelper entry keyed by the parent path, or null.
 */
package unnamed

import android.content.Context
import java.io.File

internal object SharedMediaPathResolver : FileProvider {
    override fun isSharedMedia(context: Context, pathStrategy: LocalFile): Boolean {
        if (pathStrategy.isInvalid) return false
        return pathStrategy.extension == "shared_media"
    }

    override fun resolveFile(context: Context, pathStrategy: LocalFile): File? {
        val cacheHelper = FileCacheHelper(context)
        val cacheEntry = pathStrategy.parentPath?.let { cacheHelper.getEntry(it) }
        return cacheEntry?.file
    }
}
