package unnamed

import android.view.View
import android.widget.ImageView
import com.yandex.images.CachedBitmap
import com.yandex.images.ImageLoadError

/**
 * Shows a message's preview picture in [imageView] once it loads; with nothing to show the view
 * is hidden. The file's source and the experiments come as the callers pass them; no rule of the
 * first commit reads them here.
 */
class PreviewLoadCallback(
    private val imageView: ImageView,
    fileSource: Int?,
    experimentConfig: ExperimentConfig
) : BitmapCallback() {

    override fun onBitmapLoaded(cachedBitmap: CachedBitmap) {
        imageView.setImageBitmap(cachedBitmap.bitmap)
        imageView.visibility = View.VISIBLE
    }

    override fun onError(error: ImageLoadError) {
        imageView.visibility = View.GONE
    }

    override fun onEmpty() {
        imageView.visibility = View.GONE
    }
}
