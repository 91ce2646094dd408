package unnamed

import android.net.Uri

/** A file a chat takes from the device, by its uri; its key names it while it is on the way. */
interface FileSource {
    val uri: Uri
    val key: String

    fun <T> accept(handler: Handler<T>): T

    interface Handler<T> {
        fun commonFile(file: ChatFile): T
    }
}
