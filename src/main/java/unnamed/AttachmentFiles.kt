package unnamed

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import com.yandex.attachments.base.FileInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The attachments chooser's file helpers: what a picker's result holds and what a picked file is. */
object AttachmentFiles {

    /** Whether the result carries its files as clip data (a multiple pick). */
    @JvmStatic
    fun hasClipData(data: Intent): Boolean = (data.clipData?.itemCount ?: 0) > 0

    /** The picked file: its name and size from the provider, its type, an image's width and height. */
    @JvmStatic
    fun toFileInfo(context: Context, uri: Uri): FileInfo {
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri)
        var name: String? = uri.lastPathSegment
        var size = -1L
        resolver.query(uri, ContentProjections.fileInfo(), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                name = CursorUtils.getString(cursor, DocumentsContract.Document.COLUMN_DISPLAY_NAME, name ?: "")
                size = CursorUtils.getLong(cursor, OpenableColumns.SIZE, -1L)
            }
        }
        if (size < 0) size = MediaFileUtils.getFileSize(context, uri)
        val bounds = if (mimeType?.startsWith("image/") == true) MediaFileUtils.getImageSize(context, uri) else null
        return FileInfo(uri, name, size, mimeType, bounds?.x ?: -1, bounds?.y ?: -1, 0L)
    }

    /** A new capture's name start: the mode's prefix and the time, e.g. IMG_20260101_120000_. */
    @JvmStatic
    fun tempFilePrefix(prefix: String): String =
        prefix + "_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + "_"

    /** The content uri under which [authority]'s provider lends the file at [path] (a path under the cache). */
    @JvmStatic
    fun getFileUri(context: Context, authority: String, path: String): Uri {
        val relative = File(path).canonicalFile.relativeTo(context.cacheDir.canonicalFile).invariantSeparatorsPath
        return Uri.Builder().scheme("content").authority(authority).encodedPath("/" + Uri.encode(relative, "/")).build()
    }

    /** A file the chooser made itself (a capture): its name, size and the given type; an image's bounds, a video's duration. */
    @JvmStatic
    fun createFileInfo(context: Context, file: File, mimeType: String): FileInfo {
        val uri = Uri.fromFile(file)
        val bounds = if (mimeType.startsWith("image/")) MediaFileUtils.getImageSize(context, uri) else null
        val duration = if (mimeType.startsWith("video/")) videoDuration(file) else 0L
        return FileInfo(uri, file.name, file.length(), mimeType, bounds?.x ?: -1, bounds?.y ?: -1, duration)
    }

    private fun videoDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
    }
}
