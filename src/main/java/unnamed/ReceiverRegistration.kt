package unnamed

import android.content.Context
import android.os.Build

/** Flags of the messenger's runtime receivers: not exported where the platform asks for a choice. */
object ReceiverRegistration {
    fun flags(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_NOT_EXPORTED else 0
}
