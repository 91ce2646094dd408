/*
 * Maps technical chat messages to strings by implementing TechBaseMessage.MessageHandler<String>.
 * Each visit method returns text for its message kind, or null when that kind gets none. Four
 * kinds produce text: generic messages return their own text, call info with status 2 or 5 returns
 * the call-ended string, a started meeting returns a prefixed "started by" string when an
 * experiment flag is on, and a personal meeting that ended as missed or canceled by the caller
 * returns its resolution string. The call-ended string is loaded once at construction, and the
 * other strings are read from resources on each call.
 */
package unnamed

import android.content.Context

import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechCallInfoMessage
import com.yandex.messaging.internal.entities.TechChatAvatarChangedMessage
import com.yandex.messaging.internal.entities.TechChatCreatedMessage
import com.yandex.messaging.internal.entities.TechChatInfoChangedMessage
import com.yandex.messaging.internal.entities.TechGenericMessage
import com.yandex.messaging.internal.entities.TechMeetingEndedMessage
import com.yandex.messaging.internal.entities.TechMeetingStartedMessage
import com.yandex.messaging.internal.entities.TechUnknownMessage
import com.yandex.messaging.internal.entities.TechUserJoinChatByLinkMessage
import com.yandex.messaging.internal.entities.TechUserJoinChatMessage
import com.yandex.messaging.internal.entities.TechUserLeaveChatMessage
import com.yandex.messaging.internal.entities.TechUsersAddedToChatMessage
import com.yandex.messaging.internal.entities.TechUsersRemovedFromChatMessage
import com.yandex.messaging.telemost.domain.entities.PersonalMeetingResolution
import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage

internal class TechMessageTextFormatter(
    context: Context,
    experimentConfig: ExperimentConfig,
    authorName: String
) : TechBaseMessage.MessageHandler<String> {
    private val experimentConfig: ExperimentConfig
    private val context: Context
    private val authorName: String
    private val callEndedText: String

    init {
        this.experimentConfig = experimentConfig
        this.context = context

        // Loaded eagerly, so visitCallInfo returns the same String on every call; the context's
        // resources must be usable at construction.
        this.callEndedText = context.getResources().getString(StringResources.callEnded)
        this.authorName = authorName
    }

    override fun visitGeneric(message: TechGenericMessage): String? {
        return message.messageText
    }

    override fun visitCallInfo(message: TechCallInfoMessage): String? {
        val status = message.callInfo.callStatus
        // Statuses 2 and 5 both map to the call-ended text, and every other status falls through
        // to null.
        when (status) {
            2, 5 -> return callEndedText
        }

        return null
    }

    override fun visitChatAvatarChanged(message: TechChatAvatarChangedMessage): String? {
        return null
    }

    override fun visitChatCreated(message: TechChatCreatedMessage): String? {
        return null
    }

    override fun visitChatInfoChanged(message: TechChatInfoChangedMessage): String? {
        return null
    }

    override fun visitMeetingEnded(message: TechMeetingEndedMessage): String? {
        return null
    }

    override fun visitMeetingStarted(message: TechMeetingStartedMessage): String? {
        // With the flag off, this message kind produces no text. With it on, the result is
        // TechMeetingStartedMessage.PREFIX, a space, and then the meetingStartedBy string
        // formatted with authorName, which comes from the constructor and not from the message.
        if (ExperimentFlags.isEnabled(experimentConfig)) {
            return TechMeetingStartedMessage.PREFIX + " " + this.context.getResources()
                .getString(StringResources.meetingStartedBy, authorName)
        }
        return null
    }

    override fun visitPersonalMeetingEnded(message: TechPersonalMeetingEndedMessage): String? {
        // Because this when is used as an expression it must be exhaustive, so a new
        // PersonalMeetingResolution value stops compilation until it is handled here.
        return when (PersonalMeetingMapper.toResolution(message)) {
            PersonalMeetingResolution.Success, PersonalMeetingResolution.Declined, PersonalMeetingResolution.Unknown -> null
            // Both text-producing cases pass false to getResolutionStringRes and look up the
            // returned id in the context's resources.
            PersonalMeetingResolution.Missed -> this.context.getResources().getString(
                PersonalMeetingResolution.Missed.getResolutionStringRes(false)
            )

            PersonalMeetingResolution.CanceledByCaller -> this.context.getResources()
                .getString(
                    PersonalMeetingResolution.CanceledByCaller.getResolutionStringRes(false)
                )
        }
    }

    override fun visitUnknown(unknownMessage: TechUnknownMessage): String? {
        return null
    }

    /**
     * Join, leave, add and remove events return null, like the other kinds without text.
     */
    override fun visitUserJoinChat(message: TechUserJoinChatMessage): String? {
        return null
    }

    override fun visitUserJoinChatByLink(message: TechUserJoinChatByLinkMessage): String? {
        return null
    }

    override fun visitUserLeaveChat(message: TechUserLeaveChatMessage): String? {
        return null
    }

    override fun visitUsersAddedToChat(message: TechUsersAddedToChatMessage): String? {
        return null
    }

    override fun visitUsersRemovedFromChat(message: TechUsersRemovedFromChatMessage): String? {
        return null
    }
}
