package unnamed

import android.os.Bundle
import com.yandex.bricks.Brick

/**
 * The image viewer's screen as ImageViewerActivity shows it: a brick in the activity's content slot
 * that saves its state (the image shown, the gallery) with the activity's.
 */
abstract class ImageViewerComponent : Brick() {
    abstract fun saveState(outState: Bundle)
}
