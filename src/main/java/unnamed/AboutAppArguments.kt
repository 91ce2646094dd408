/*
 * Navigation arguments for the about-app screen: hold the chat source, rebuild it from a Bundle,
 * and serialize through createBundle.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

data class AboutAppArguments(override val source: ChatSource) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.AboutApp"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle))

    override fun toBundle(): Bundle {
        return createBundle()
    }
}
