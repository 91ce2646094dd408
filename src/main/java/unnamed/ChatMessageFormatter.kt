/*
 * Turns technical chat events into the display strings shown in chat lists, as a string-returning
 * visitor over the message types. Every visit method except those for generic messages, chat info
 * changes that alter neither field, ended calls and personal meetings builds its text from string
 * resources. The acting user is always usersIds[0]. For member additions and removals, the
 * remaining ids plus guests, departments and groups are merged by formatUsersChange and
 * formatPart. The only state is the constructor values, so visits can run in any order.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.res.Resources

import com.yandex.messaging.internal.entities.TechBaseMessage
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
import com.yandex.messaging.ui.calls.CallDurationFormatter

/**
 * Every visit that names an actor reads usersIds[0], so usersIds must hold at least one id; isOwn,
 * isChannel and experimentConfig only switch between resource variants.
 */
internal abstract class ChatMessageFormatter(
    private val isOwn: Boolean,
    private val usersIds: Array<String>,
    private val resources: Resources,
    private val isChannel: Boolean,
    private val callDurationFormatter: CallDurationFormatter,
    private val experimentConfig: ExperimentConfig
) : TechBaseMessage.MessageHandler<String> {

    private fun formatUsersChange(
        startResId: Int,
        startResIdWithColon: Int,
        guestsGuids: Set<String>?,
        departmentNames: List<String>?,
        groupNames: List<String>?
    ): String {
        // Guids get an "@" prefix so they compare equal to guest entries in usersIds; the set
        // drops duplicate guids.
        val users = guestsGuids.orEmpty().map { "@$it" }.toSet()
        // The first id fills the template; the remaining ids, except guests, are listed by name
        val plainNames = usersIds.drop(1).filter { it !in users }
        val departments = departmentNames.orEmpty()
        val groups = groupNames.orEmpty()

        // formatPart returns null for an empty category, so listOfNotNull drops it. The order
        // stays names, guests, departments, groups, and the result is "" when all are empty.
        val namesContent = listOfNotNull(
            formatPart(plainNames),
            formatPart(users.toList(), PluralResIds.guests),
            formatPart(departments, PluralResIds.departments),
            formatPart(groups, PluralResIds.groups)
        ).joinToString(", ")

        // The variant with a colon is used when plain user names are listed
        return if (plainNames.isEmpty()) {
            resources.getString(startResId, usersIds[0], namesContent)
        } else {
            resources.getString(startResIdWithColon, usersIds[0], namesContent)
        }
    }

    /**
     * Returns null for an empty list so the caller can skip it. Plain names are just comma-joined,
     * while categorised names go through a plural resource whose form is chosen by list.size.
     */
    private fun formatPart(list: List<String>, pluralRes: Int? = null): String? {
        if (list.isEmpty()) return null
        return if (pluralRes == null) {
            list.joinToString(", ")
        } else {
            // The joined list is the single format argument, so the plural template sees the count
            // only through quantity selection.
            resources.getQuantityString(pluralRes, list.size, list.joinToString(", "))
        }
    }

    override fun visitUserJoinChatByLink(message: TechUserJoinChatByLinkMessage): String {
        // String.format with the default locale substitutes the actor into the template; the
        // message itself is not read.
        return String.format(resources.getString(R.string.chats_chatlist_messagelist_join_by_link), usersIds[0])
    }

    override fun visitUserLeaveChat(message: TechUserLeaveChatMessage): String {
        return String.format(resources.getString(R.string.chats_chatlist_messagelist_leave_chat), usersIds[0])
    }

    override fun visitUsersAddedToChat(message: TechUsersAddedToChatMessage): String {
        val startResId = R.string.chats_chatlist_messagelist_added_to_chat
        val startResIdWithColon = R.string.chats_chatlist_messagelist_added_to_chat_with_colon

        // A null guid, department or group list stays null here and is turned into an empty list
        // inside formatUsersChange.
        val guestsGuids = message.guestsGuids?.toSet()
        val departmentNames = message.departments?.map { it.name }
        val groupNames = message.groups?.map { it.name }

        return formatUsersChange(
            startResId = startResId,
            startResIdWithColon = startResIdWithColon,
            guestsGuids = guestsGuids,
            departmentNames = departmentNames,
            groupNames = groupNames
        )
    }

    override fun visitUsersRemovedFromChat(message: TechUsersRemovedFromChatMessage): String {
        val startResId = R.string.chats_chatlist_messagelist_deleted_from_chat
        val startResIdWithColon = R.string.chats_chatlist_messagelist_deleted_from_chat_with_colon

        val guestsGuids = message.guestsGuids?.toSet()
        val departmentNames = message.departments?.map { it.name }
        val groupNames = message.groups?.map { it.name }

        return formatUsersChange(
            startResId = startResId,
            startResIdWithColon = startResIdWithColon,
            guestsGuids = guestsGuids,
            departmentNames = departmentNames,
            groupNames = groupNames
        )
    }

    override fun visitChatAvatarChanged(message: TechChatAvatarChangedMessage): String {
        return String.format(resources.getString(R.string.chats_chatlist_messagelist_avatar_changed), usersIds[0])
    }

    override fun visitChatCreated(message: TechChatCreatedMessage): String {
        // Channels get a fixed text without the creator or the chat name.
        if (isChannel) {
            return resources.getString(R.string.chats_chatlist_channel_created)
        }
        return String.format(
            resources.getString(R.string.chats_chatlist_messagelist_chat_created),
            usersIds[0], message.name
        )
    }

    override fun visitChatInfoChanged(message: TechChatInfoChangedMessage): String {
        // With neither field set there is nothing to report, so an empty string is returned.
        // Otherwise the template is chosen by which of name and description are present.
        if (message.name == null && message.description == null) return ""
        return if (message.name != null && message.description != null) {
            String.format(
                resources.getString(R.string.chats_chatlist_messagelist_name_description_changed),
                usersIds[0], message.name, message.description
            )
        } else if (message.name != null) {
            String.format(
                resources.getString(R.string.chats_chatlist_messagelist_name_changed),
                usersIds[0], message.name
            )
        } else {
            String.format(
                resources.getString(R.string.chats_chatlist_messagelist_description_changed),
                usersIds[0], message.description
            )
        }
    }

    override fun visitGeneric(message: TechGenericMessage): String {
        // Generic messages already carry their final text and are passed through unformatted.
        return message.messageText
    }

    override fun visitMeetingEnded(message: TechMeetingEndedMessage): String? {
        return resources.getString(R.string.chats_chatlist_messagelist_call_ended)
    }

    override fun visitMeetingStarted(message: TechMeetingStartedMessage): String {
        return String.format(resources.getString(R.string.chats_chatlist_messagelist_call_started), usersIds[0])
    }

    override fun visitPersonalMeetingEnded(message: TechPersonalMeetingEndedMessage): String {
        // With the flag on, the resolution string also depends on the call type. With it off, only
        // Success gets a formatted duration and every other resolution falls back to the
        // isOwn-dependent string.
        return if (ExperimentFlags.isPersonalMeetingIconEnabled(experimentConfig)) {
            val res = PersonalMeetingMapper.toResolution(message).getResolutionStringRes(isOwn, message.callType)
            resources.getString(res)
        } else {
            val resolution = PersonalMeetingMapper.toResolution(message)
            when (resolution) {
                PersonalMeetingResolution.Success -> {
                    // durationSeconds is rendered by callDurationFormatter and inserted as the
                    // template's argument.
                    resources.getString(R.string.chats_chatlist_messagelist_call_success, callDurationFormatter.format(message.durationSeconds))
                }

                else -> {
                    resources.getString(resolution.getResolutionStringRes(isOwn))
                }
            }
        }
    }

    override fun visitUnknown(unknownMessage: TechUnknownMessage): String {
        // Unrecognised event types still show a generic line naming the actor.
        return String.format(resources.getString(R.string.chats_chatlist_messagelist_unknown), usersIds[0])
    }

    override fun visitUserJoinChat(message: TechUserJoinChatMessage): String {
        return String.format(resources.getString(R.string.chats_chatlist_messagelist_join_chat), usersIds[0])
    }
}
