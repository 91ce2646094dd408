package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import com.yandex.attachments.base.FileInfo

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
}
