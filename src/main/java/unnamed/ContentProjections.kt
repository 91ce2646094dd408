package unnamed

import android.provider.DocumentsContract
import android.provider.OpenableColumns

/** The columns the messenger reads of a picked file. */
object ContentProjections {
    /** The file's display name and size. */
    fun fileInfo(): Array<String> = arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME, OpenableColumns.SIZE)
}
