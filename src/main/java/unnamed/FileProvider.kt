package unnamed

import android.content.Context
import java.io.File

/** One kind of path the app's files are shared under: it tells its paths apart and resolves them to files. */
internal interface FileProvider {
    fun isSharedMedia(context: Context, pathStrategy: LocalFile): Boolean

    fun resolveFile(context: Context, pathStrategy: LocalFile): File?
}
