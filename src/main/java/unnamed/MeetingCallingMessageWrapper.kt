/*
 * A data class that pairs a meeting calling message with its caller and optional push data.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.telemost.MeetingCallingMessage

data class MeetingCallingMessageWrapper(
    val caller: ReducedUserInfo,
    val callingMessage: MeetingCallingMessage,
    val pushXivaData: PushXivaData?
)
