package unnamed

import android.widget.ImageView
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs

/** Opens the image viewer on a photo the media browser shows, from the photo's view. */
fun interface PhotosBrowserDelegate {
    fun openImageViewer(args: ImageViewerArgs, view: ImageView)
}
