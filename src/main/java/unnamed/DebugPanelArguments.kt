/*
 * Navigation arguments for the debug panel that carry only a ChatSource; the secondary constructor
 * rebuilds them from a Bundle through MessengerArguments.parseSource, and bundle turns them back
 * through toBundle.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

class DebugPanelArguments(override val source: ChatSource) : MessengerArguments() {
    override val key = KEY

    val bundle: Bundle get() = toBundle()

    /**
     * Equality and hashCode depend only on source, so two instances with the same source compare
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebugPanelArguments) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "DebugPanelArguments(source=$source)"
    }

    constructor(bundle: Bundle): this(
        source = MessengerArguments.parseSource(bundle),
    )

    private companion object {
        private val KEY = "Messaging.Arguments.Key.DebugPanel"
    }
}
