/*
 * Maps content URIs of the form downloads/<name> to files directly inside DownloadDirectory and
 * serves them read-only. fileFor resolves and checks each URI, and openFile, getType and query all
 * build on it, so a URI that does not match throws FileNotFoundException in each of them. Insert,
 * delete and update always throw. getFileUri builds the matching URI from a file's name.
 */
package com.yandex.messaging

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException
import unnamed.DownloadDirectory

/**
 * Lends the files the messenger saved to the Downloads folder to the app that opens them:
 * content://AUTHORITY/downloads/<name> is the file <name> there. Files are read, not written.
 */
class MessagingFileProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    /**
     * Accepts exactly two path segments with the first equal to ROOT. Both paths are made
     * canonical, so a name containing ".." or resolving outside the folder fails the parent check.
     */
    private fun fileFor(uri: Uri): File {
        val segments = uri.pathSegments
        if (segments.size != 2 || segments[0] != ROOT) throw FileNotFoundException("$uri is not a saved file")
        val dir = DownloadDirectory.get().canonicalFile
        val file = File(dir, segments[1]).canonicalFile
        if (file.parentFile != dir) throw FileNotFoundException("$uri is outside $ROOT")
        return file
    }

    /**
     * The mode the caller asks for is ignored, and the descriptor is always read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    /**
     * The extension is lowercased before lookup, so "a.PDF" maps like "a.pdf"; an unknown
     * extension gives application/octet-stream.
     */
    override fun getType(uri: Uri): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileFor(uri).extension.lowercase()) ?: "application/octet-stream"

    /**
     * Without a projection it returns the name and size. A requested column other than those two
     * holds null in the single row.
     */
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

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("files are not added through $uri")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("files are not deleted through $uri")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("files are not changed through $uri")

    /**
     * getFileUri uses only the file's name, so the URI resolves only when the file lies directly
     * in the download folder.
     */
    companion object {
        const val AUTHORITY = "com.yango.driver.beta.messaging.fileprovider"
        private const val ROOT = "downloads"

        /** The content URI of a file saved to the Downloads folder. */
        fun getFileUri(context: Context, file: File): Uri = Uri.Builder()
            .scheme("content")
            .authority(AUTHORITY)
            .appendPath(ROOT)
            .appendPath(file.name)
            .build()
    }
}
