/*
 * Carries a chat source under a fixed arguments key; the Bundle constructor rebuilds it with
 * MessengerArguments.parseSource, and asBundle returns toBundle().
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

class BlockedUsersNavArgs(source: ChatSource) : MessengerArguments() {

    override val key: String = "Messaging.Arguments.Key.BlockedUsers"

    override val source: ChatSource = source


    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle))

    fun asBundle(): Bundle {
        return toBundle()
    }
}
