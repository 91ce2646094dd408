package unnamed

import android.content.ContentResolver
import android.net.Uri
import java.io.File

/**
 * Maps a Uri without a scheme or with the "file" scheme that points to a file on disk
 * to a [File].
 */
class UriToFileFetcher : DataMapper<Uri, File?> {

    override fun map(data: Uri, options: RequestOptions): File? {
        return if (!isValidFileUri(data)) {
            null
        } else {
            File(data.path!!)
        }
    }

    /**
     * Requires a '/' in the path, which also guarantees the path is non-null for the !! in map. A
     * bare name like "a.txt" is rejected.
     */
    private fun isValidFileUri(data: Uri): Boolean {
        return !data.isAssetUri() &&
                (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
                data.path.orEmpty().contains('/') &&
                data.firstPathSegment != null
    }
}
