package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

/** Arguments of the chat-creation chooser: the source and whether the toolbar shows its secondary action's text. */
data class ToolbarArguments(
    override val source: ChatSource,
    val showSecondaryActionText: Boolean = false,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.ChatCreateChooser"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle), bundle.getBoolean(KEY_SHOW_SECONDARY_ACTION_TEXT))

    override fun toBundle(): Bundle = createBundle().apply { putBoolean(KEY_SHOW_SECONDARY_ACTION_TEXT, showSecondaryActionText) }

    private companion object {
        const val KEY_SHOW_SECONDARY_ACTION_TEXT = "Messaging.Arguments.ShowSecondaryActionText"
    }
}
