package unnamed

import android.content.Context

/**
 * Accepts a local file for photo sharing only when it passes every check. The file must be valid,
 * carry the "share_photo" tag and have a mimeType string that resolves to an "image/" type. Its
 * displayName must also equal the absolute path of one of three share directories.
 */
object SharePhotoFileFilter : FilePathFilter {
    override fun isPathAllowed(
        context: Context,
        pathStrategy: LocalFile
    ): Boolean {
        if (pathStrategy.isInvalid()) return false
        if (pathStrategy.tag != EXTENSION) return false
        return if (pathStrategy.mimeType.isImageFile()) {
            context.isInSharePhotoDir(pathStrategy.displayName)
        } else false
    }

    private fun String.isImageFile(): Boolean {
        // An unresolved type is null, and null == true is false, so unknown types are rejected.
        return MimeTypeResolver.getMimeType(this)?.startsWith("image/") == true
    }

    private fun Context.isInSharePhotoDir(sharePhotoDirPath: String): Boolean {
        // Plain string equality with no path normalization, so a path with a trailing slash does
        // not match.
        return ShareDirectories.appShareDir(this).absolutePath == sharePhotoDirPath ||
                ExternalDirs.shareDir().absolutePath == sharePhotoDirPath ||
                ShareDirectories.commonShareDir().absolutePath == sharePhotoDirPath
    }

    private const val EXTENSION = "share_photo"
}
