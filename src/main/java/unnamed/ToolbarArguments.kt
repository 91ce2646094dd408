package unnamed

import android.os.Bundle
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.navigation.MessengerArguments

/**
 * Arguments of the chat-creation chooser: the source, whether the toolbar shows its secondary action's text, and
 * the create request whose members the chooser picks (ChatCreateChooserFragment).
 */
data class ToolbarArguments(
    override val source: ChatSource,
    val showSecondaryActionText: Boolean = false,
    val chatRequest: ChatRequest? = null,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.ChatCreateChooser"

    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        bundle.getBoolean(KEY_SHOW_SECONDARY_ACTION_TEXT),
        ParcelableBundles.getParcelable(bundle, KEY_CHAT_REQUEST, ChatRequest::class.java)
    )

    override fun toBundle(): Bundle = createBundle().apply {
        putBoolean(KEY_SHOW_SECONDARY_ACTION_TEXT, showSecondaryActionText)
        putParcelable(KEY_CHAT_REQUEST, chatRequest)
    }

    private companion object {
        const val KEY_SHOW_SECONDARY_ACTION_TEXT = "Messaging.Arguments.ShowSecondaryActionText"
        const val KEY_CHAT_REQUEST = "Messaging.Arguments.ChatRequest"
    }
}
