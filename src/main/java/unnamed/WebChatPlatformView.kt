/*
 * Places a web chat view inside a Flutter platform view, handing Flutter a FrameLayout container.
 * On the first getView call, the controller is reused from FlutterQuark or newly made by the chat
 * feature and stored back there. Its view is then added to the container to fill it. dispose
 * empties the container and clears the cache, so a later getView attaches the controller's view
 * again.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.flutter.plugin.platform.PlatformView
import com.yandex.quark.webchat.WebChatFeature
import com.yandex.quark.webchat.WebChatViewController
import ru.yandex.flutter_quark.FlutterQuark

class WebChatPlatformView(
    private val context: Context,
    private val chat: WebChatFeature,
    private val flutterQuark: FlutterQuark,
) : PlatformView {

    private val container: FrameLayout = FrameLayout(context).apply {
        id = View.generateViewId()
    }

    private var cachedView: View? = null

    override fun dispose() {
        container.removeAllViews()
        cachedView = null
    }

    override fun getView(): View {
        // The cache ensures the view is added only once, because Android throws when adding a view
        // that already has a parent.
        if (cachedView == null) {
            val controller: WebChatViewController =
                flutterQuark.getWebChatController()
                    ?: chat.makeWebChat(context).also {
                        flutterQuark.setWebChatController(it)
                    }

            flutterQuark.setWebChatController(controller)
            cachedView =
                controller.view.apply {
                    // The chat view fills the container and can take focus in touch mode, so text
                    // input can reach it.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    isFocusable = true
                    isFocusableInTouchMode = true
                    container.addView(this)
                }
        }

        return container
    }
}
