/*
 * An image-viewer entry whose equality and hash depend only on the image url. Its key is the local
 * message timestamp, or 0 when there is no local message ref.
 */
package unnamed

import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.imageviewer.ImageViewerMessageActions

class ImageViewerItem(
    val imageInfo: ImageViewerInfo,
    val actions: ImageViewerMessageActions?,
    val title: String?,
    val subtitle: String?
) : Keyed {
    override val key: Long
        get() = this.imageInfo.localMessageRef?.timestamp ?: 0L

    /**
     * Two items with the same url but different actions, title or subtitle compare equal.
     */
    override fun equals(other: Any?): Boolean = if (other is ImageViewerItem) {
        this.imageInfo.url == other.imageInfo.url
    } else {
        false
    }

    override fun hashCode(): Int = this.imageInfo.url.hashCode()
}
