package unnamed

import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.ui.sharing.SharingData

/**
 * Where the media browser goes from a photo the image viewer showed: sharing it, or its message in the chat; a row's
 * menu deletes its message; a link row opens its link or forwards the links.
 */
interface MediaBrowserNavigator {
    fun share(data: SharingData.SharingImageData)

    fun showMessage(ref: LocalMessageRef)

    fun deleteMessage(ref: LocalMessageRef)

    fun forward(urls: List<String>)

    fun openUrl(url: String)
}
