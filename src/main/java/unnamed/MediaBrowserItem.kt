package unnamed

import com.yandex.messaging.internal.LocalMessageRef

/** A media browser row made from a message (a photo, a file, a link): its message and its time in milliseconds. */
interface MediaBrowserItem : BrowserItem {
    val messageRef: LocalMessageRef
    val timestamp: Long
}
