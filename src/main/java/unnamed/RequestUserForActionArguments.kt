/*
 * Carries the picker's chat id and behaviour through a Bundle: toBundle writes them beside the
 * base fields, and the Bundle constructor reads them back, so the two key sets must match.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredString
import com.yandex.messaging.ui.selectusers.RequestUserForActionBehaviour

/** Arguments of the user picker: the source, the chat the users are picked for, and what is done with them. */
data class RequestUserForActionArguments(
    override val source: ChatSource,
    val chatId: String,
    val behaviour: RequestUserForActionBehaviour,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.RequestUserForAction"

    /**
     * Behaviour is stored by its enum name; a name that RequestUserForActionBehaviour does not
     * have makes valueOf throw.
     */
    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        bundle.getRequiredString(KEY_CHAT_ID),
        RequestUserForActionBehaviour.valueOf(bundle.getRequiredString(KEY_BEHAVIOUR)),
    )

    override fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
        putString(KEY_BEHAVIOUR, behaviour.name)
    }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
        const val KEY_BEHAVIOUR = "Messaging.Arguments.Behaviour"
    }
}
