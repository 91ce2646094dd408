/*
 * Navigation arguments for the media browser: a chat request, a source and a starting tab. They
 * are written to a Bundle and read back from it under shared keys.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab

class MediaBrowserScreen : MessengerArguments {
    val chatRequest: ExistingChatRequest
    override val source: ChatSource
    val sourceTab: MediaBrowserTab

    constructor(
        source: ChatSource,
        chatRequest: ExistingChatRequest,
        sourceTab: MediaBrowserTab = MediaBrowserTab.Photos
    ) : super() {
        this.chatRequest = chatRequest
        this.source = source
        this.sourceTab = sourceTab
    }

    /**
     * The source comes from MessengerArguments.parseSource. A missing chat request throws
     * IllegalStateException, and a missing tab throws IllegalArgumentException. A stored tab name
     * that matches no MediaBrowserTab also makes valueOf throw IllegalArgumentException.
     */
    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        ParcelableBundles.getParcelable(bundle, "Messaging.Arguments.ChatRequest", ExistingChatRequest::class.java)
            ?: throw IllegalStateException("missing required key Messaging.Arguments.ChatRequest"),
        MediaBrowserTab.valueOf(
            bundle.getString("Messaging.Arguments.SourceTab")
                ?: throw IllegalArgumentException("Required value was null.")
        )
    )

    override val key: String get() = "Messaging.Arguments.Key.MediaBrowser"


    override fun toBundle(): Bundle {
        val bundle = createBundle()
        bundle.putParcelable("Messaging.Arguments.ChatRequest", chatRequest)
        // The tab is stored by enum name so the Bundle constructor can restore it with valueOf.
        // The source is not put here, only what createBundle adds.
        bundle.putString("Messaging.Arguments.SourceTab", sourceTab.name)
        return bundle
    }

    companion object
}
