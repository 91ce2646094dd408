package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

/**
 * Shares app files with other apps by content URI: content://<authority>/<root name>/<path> is the
 * file at <path> inside that root's directory (under the app's cache). A path that leaves its
 * root, or an unknown root, is not found. Files can be read, described and deleted, not added.
 */
open class BaseFileProvider(private val roots: Map<String, String>) : ContentProvider() {
    override fun onCreate(): Boolean = true

    /** The file a URI stands for; throws FileNotFoundException outside the shared roots. */
    fun fileFor(uri: Uri): File {
        val segments = uri.pathSegments
        val rootName = segments.firstOrNull() ?: throw FileNotFoundException("no root in $uri")
        val rootDir = roots[rootName] ?: throw FileNotFoundException("unknown root $rootName")
        val root = File(requireNotNull(context).cacheDir, rootDir).canonicalFile
        val file = File(root, segments.drop(1).joinToString(File.separator)).canonicalFile
        if (!file.path.startsWith(root.path + File.separator)) throw FileNotFoundException("$uri is outside $rootName")
        return file
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String {
        val extension = fileFor(uri).extension.lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val file = fileFor(uri)
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        val row = columns.map {
            when (it) {
                OpenableColumns.DISPLAY_NAME -> file.name
                OpenableColumns.SIZE -> file.length()
                else -> null
            }
        }
        return MatrixCursor(columns, 1).apply { addRow(row) }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (fileFor(uri).delete()) 1 else 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("files are not added through $uri")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("files are not changed through $uri")
}
