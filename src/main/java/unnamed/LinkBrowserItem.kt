/*
 * Describes a message carrying links as an entry in a media browser list, together with preview
 * data for its main link.
 */
package unnamed

import com.yandex.messaging.internal.LocalMessageRef

data class LinkBrowserItem(
    override val messageRef: LocalMessageRef,
    val urls: List<String>,
    val isIncoming: Boolean,
    val authorName: String,
    val hostMessageRef: LocalMessageRef?,
    val mainLinkData: BrowserLinkData,
) : MediaBrowserItem {
    /**
     * The key and the timestamp both come from messageRef, from its timestamp and timestampMillis
     * fields respectively.
     */
    override val key = messageRef.timestamp
    override val timestamp = messageRef.timestampMillis

    /**
     * Every preview field except url may be null.
     */
    data class BrowserLinkData(
        val url: String,
        val favIcon: String?,
        val image: String?,
        val title: String?,
        val description: String?,
        val width: Int?,
        val height: Int?,
    )
}
