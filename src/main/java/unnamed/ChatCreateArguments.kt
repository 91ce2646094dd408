/*
 * Navigation arguments for chat creation that carry only a ChatSource. They are written to a
 * Bundle through the inherited toBundle and read back through the Bundle constructor. Equality and
 * the hash code depend on source alone.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

class ChatCreateArguments(
        override val source: ChatSource
) : MessengerArguments() {
    /**
     * Rebuilds the arguments from a Bundle by parsing its source through
     * MessengerArguments.
     */
    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle))

    override val key: String get() = "Messaging.Arguments.Key.ChatCreate"

    fun asBundle(): Bundle = toBundle()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatCreateArguments) return false
        return source == other.source
    }

    override fun hashCode(): Int = source.hashCode()

    override fun toString(): String = "ChatCreateArguments(source=$source)"
}
