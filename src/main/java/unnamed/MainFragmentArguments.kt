package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

/**
 * Arguments of the screen under the key "Messaging.Arguments.Key.MainFragment": the source it was
 * opened from and the tab to show (none: the screen's first).
 */
data class MainFragmentArguments(
    override val source: ChatSource,
    val tab: String? = null,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.MainFragment"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle), bundle.getString(KEY_TAB))

    override fun toBundle(): Bundle = createBundle().apply { putString(KEY_TAB, tab) }

    private companion object {
        const val KEY_TAB = "Messaging.Arguments.Tab"
    }
}
