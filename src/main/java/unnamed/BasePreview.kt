package unnamed

import android.graphics.Canvas
import android.view.View
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle

/**
 * A link's preview inside a message bubble, for its [data]: shown with the message, hidden when
 * the row is unbound or recycled, its background drawn inside the bubble in [backgroundStyle].
 */
abstract class BasePreview<T : UrlPreview>(val data: T) {

    abstract var backgroundStyle: UrlPreviewBackgroundStyle

    abstract fun show()

    abstract fun unbind()

    abstract fun recycle()

    abstract fun getAnchorView(): View

    abstract fun getRootView(): View

    abstract fun draw(
        bubbleAnchor: ViewSizeProvider,
        bubbles: TimelineBubbleDrawables,
        canvas: Canvas,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean,
        isOwnMessage: Boolean
    )
}
