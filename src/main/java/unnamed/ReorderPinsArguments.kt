/*
 * Navigation arguments for the pin reordering screen; the only state they carry is the chat
 * source.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

class ReorderPinsArguments(
    override val source: ChatSource
) : MessengerArguments() {

    /**
     * Rebuilds the arguments from a bundle by reading the source back with the parent's parser.
     */
    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle))

    /**
     * A fixed key identifies this screen's arguments.
     */
    override val key: String get() {
        return KEY
    }

    override fun toBundle(): Bundle = createBundle()

    companion object {
        private const val KEY = "Messaging.Arguments.Key.ReorderPins"
    }
}
