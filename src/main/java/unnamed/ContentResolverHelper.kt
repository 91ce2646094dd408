package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

/** What the system says of a picked file: whether it is there, its display name, size and type. */
object ContentResolverHelper {

    fun exists(context: Context, uri: Uri): Boolean = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it).exists() } ?: false
        else -> runCatching { context.contentResolver.openFileDescriptor(uri, "r")?.use { true } ?: false }.getOrDefault(false)
    }

    /** The file's display name; for a plain file or a provider that tells none, the uri's last segment. */
    fun getFileName(context: Context, uri: Uri): String =
        queryColumn(context, uri, OpenableColumns.DISPLAY_NAME)?.takeIf { it.isNotEmpty() } ?: uri.lastPathSegment.orEmpty()

    /** The file's size in bytes (0 when unknown). */
    fun getFileSize(context: Context, uri: Uri): Long {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it).length() } ?: 0L
        return queryColumn(context, uri, OpenableColumns.SIZE)?.toLongOrNull() ?: 0L
    }

    /** The file's MIME type: the provider's, else the one its extension names; null when neither is known. */
    fun getMimeType(context: Context, uri: Uri): String? =
        (if (uri.scheme == ContentResolver.SCHEME_CONTENT) context.contentResolver.getType(uri) else null)
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }

    private fun queryColumn(context: Context, uri: Uri, column: String): String? {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        return context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        }
    }
}
