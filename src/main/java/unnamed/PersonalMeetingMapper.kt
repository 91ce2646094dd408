package unnamed

import com.yandex.messaging.telemost.domain.entities.PersonalMeetingResolution
import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage

/**
 * How an ended personal meeting's message reads: its end reason as a resolution. The first commit
 * gives no reason codes; here they follow PersonalMeetingResolution's order (0 Success, 1 Declined,
 * 2 Missed, 3 CanceledByCaller), any other code is Unknown.
 */
object PersonalMeetingMapper {
    @JvmStatic
    fun toResolution(message: TechPersonalMeetingEndedMessage): PersonalMeetingResolution =
        PersonalMeetingResolution.entries.getOrNull(message.reason) ?: PersonalMeetingResolution.Unknown
}
