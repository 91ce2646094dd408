package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

/** Arguments of the screen under the key "Messaging.Arguments.Key.Stars.List": only the source it was opened from. */
data class StarsListArguments(override val source: ChatSource) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.Stars.List"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle))
}
