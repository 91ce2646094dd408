package unnamed

import android.net.Uri

/** Downloaded voice message files: tells a listener each local uri the file [fileId] gets. */
interface MessageDraftsProvider {
    fun subscribe(fileId: String, listener: (Uri?) -> Unit): CancellableCall
}
