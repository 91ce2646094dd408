package unnamed

import android.content.Context
import com.yandex.quark.webchat.WebChatFeature
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import ru.yandex.flutter_quark.FlutterQuark

/** Makes the platform views that show one Quark instance's web chat inside Flutter. */
class WebChatViewFactory(
    private val chat: WebChatFeature,
    private val flutterQuark: FlutterQuark,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        WebChatPlatformView(context, chat, flutterQuark)
}
