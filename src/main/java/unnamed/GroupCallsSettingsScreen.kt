/*
 * Navigation arguments for the group calls settings screen; they hold only the chat source, which
 * is written to and restored from a Bundle under a fixed key.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

class GroupCallsSettingsScreen(override val source: ChatSource) : MessengerArguments() {
    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle))

    override val key: String
        get() = "Messaging.Arguments.Key.GroupCallsSettings"

    fun asBundle(): Bundle {
        return toBundle()
    }
}
