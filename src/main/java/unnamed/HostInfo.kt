package unnamed

import com.yandex.messaging.MessengerEnvironment
import java.io.Serializable

/** Where the messenger session points: the workspace (host name), the push app id, the backend, debug logging. */
data class HostInfo(
    val name: String,
    val hostId: String?,
    val environment: MessengerEnvironment,
    val isDebug: Boolean?,
) : Serializable
