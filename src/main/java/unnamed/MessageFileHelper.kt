package unnamed

import com.yandex.messaging.internal.entities.FileMessageData

/** What the file messages' views read of a file. */
object MessageFileHelper {
    /** The extension of the file's name ("report.pdf" gives "pdf"), empty when it has none. */
    @JvmStatic
    fun fileExtension(data: FileMessageData): String =
        data.fileName?.substringAfterLast('.', "").orEmpty()
}
