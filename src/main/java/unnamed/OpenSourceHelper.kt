package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

/** The source an intent's extras carry, stored as screen arguments store it. */
object OpenSourceHelper {

    /** The source in [extras] (as MessengerArguments stores it), or [default] when they carry none. */
    @JvmStatic
    fun getOpenSource(extras: Bundle?, default: ChatSource): ChatSource {
        if (extras == null || extras.getString(KEY_SOURCE) == null) return default
        return MessengerArguments.parseSource(extras)
    }

    private const val KEY_SOURCE = "Messaging.Arguments.Source"
}
