/*
 * Fills a chat-info header from several independent flows, each started in onBrickAttach and
 * collected in brickScope, so all of them run while the brick is attached. The participant and
 * organization counts are combined into one subtitle. The description is written with URL spans,
 * and the name and avatar, the meeting marker and up to two badges are set from their own flows. A
 * persistent-chat flow switches between showing the participant subtitle and the online status,
 * and for system-namespace chats it also follows an online-status flow that writes last-seen text
 * and avatar status.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.chat.GetOnlineStatusByChatUseCase
import com.yandex.messaging.domain.GetChatBadgesUseCase
import com.yandex.messaging.domain.chat.GetParticipantsCountUseCase
import com.yandex.messaging.internal.GetChatDescriptionUseCase
import com.yandex.messaging.internal.authorized.chat.GetChatOrganizationsCountUseCase
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.suspend.attachToScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import unnamed.ChatInfoHeaderUi
import unnamed.Dimen
import unnamed.ExperimentalSpanCreatorFactory
import unnamed.GetPersistentChatUseCase
import unnamed.HasMeetingInChatUseCase
import unnamed.LastSeenFormatter
import unnamed.ParticipantsCountObservable
import unnamed.PersistentChat
import unnamed.PluralResIds
import unnamed.SpanCreator
import unnamed.SpanApplier
import unnamed.AvatarCacheProvider
import unnamed.UiBrick

class ChatInfoHeaderBrick(
    override val ui: ChatInfoHeaderUi,
    private val activity: Activity,
    private val chatRequest: ExistingChatRequest,
    private val chatViewDataProvider: ChatViewDataProvider,
    private val participantsCountObservable: ParticipantsCountObservable,
    private val getChatDescriptionUseCase: GetChatDescriptionUseCase,
    private val getParticipantsCountUseCase: GetParticipantsCountUseCase,
    private val getOnlineStatusUseCase: GetOnlineStatusByChatUseCase,
    private val getChatBadgesUseCase: GetChatBadgesUseCase,
    private val getPersistentChatUseCase: GetPersistentChatUseCase,
    private val lastSeenDateFormatter: LastSeenFormatter,
    private val spanFormatter: SpanApplier,
    private val spanCreator: SpanCreator,
    private val hasMeetingInChatUseCase: HasMeetingInChatUseCase,
    private val getChatOrganizationsCountUseCase: GetChatOrganizationsCountUseCase,
    textFormatterFactoryImpl: ExperimentalSpanCreatorFactory,
) : UiBrick<ChatInfoHeaderUi>() {

    /**
     * Created once, when the brick is constructed, from the injected factory; it is used only to
     * format the description text.
     */
    private val textFormatter: AvatarCacheProvider = textFormatterFactoryImpl.create()


    private fun setNameAndAvatar(name: String, avatar: Drawable) {
        ui.nameView.text = name
        ui.avatarView.setImageDrawable(avatar)
    }

    /**
     * Writes the text before applying spans, as an editable buffer, so that applyUrlSpans works on
     * the text already in the view.
     */
    private fun setDescription(description: String) {
        if (description.isNotEmpty()) {
            ui.descriptionView.visibility = View.VISIBLE
            ui.descriptionView
                .setText(textFormatter.format(description), TextView.BufferType.EDITABLE)
            spanFormatter.applyUrlSpans(ui.descriptionView, spanCreator)
        } else {
            // An empty description hides the view completely (GONE), so the header keeps no empty
            // gap for it.
            ui.descriptionView.visibility = View.GONE
        }
    }

    /**
     * Picks the channel-subscribers plural for channel chat ids and the chat-participants plural
     * otherwise.
     */
    private fun updateParticipantsText(participantsCount: Int, chatOrganizationsCount: Int) {
        val chatTypeId = if (ChatNamespaces.isChannel(chatRequest.chatId())) {
            PluralResIds.channelSubscribersCount
        } else {
            PluralResIds.chatParticipantsCount
        }
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        var subtitle = activity.resources.getQuantityString(
            chatTypeId,
            participantsCount,
            participantsCount
        )
        val organizationsText = activity.resources.getQuantityString(
            PluralResIds.chatOrganizationsCount,
            chatOrganizationsCount,
            chatOrganizationsCount
        )
        // The organizations text is appended only for two or more organizations. With 5
        // participants and 2 organizations the subtitle is "<participants text> · <organizations
        // text>"; with 1 organization it is just the participants text.
        if (chatOrganizationsCount > 1) {
            subtitle += " ${'\u00b7'} $organizationsText"
        }

        ui.participantsCountView.text = subtitle
    }

    /**
     * flatMapLatest cancels the previous online-status subscription whenever a new chat value
     * arrives. Non-system chats pass straight through, so no last-seen updates are written for
     * them.
     */
    private fun switchToOnlineStatus(source: Flow<PersistentChat>) = source.flatMapLatest { chat ->
        if (!chat.isSystemNamespace) {
            flowOf(chat)
        } else {
            // Each status emission updates the last-seen text and the avatar status, then maps
            // back to the chat so the flow keeps one element type in both branches.
            getOnlineStatusUseCase.execute(chat)
                .onEach { dateHolder ->
                    ui.onlineStatusView.text =
                        lastSeenDateFormatter.formatLastSeen(ui.context, dateHolder.lastSeenMs)
                    ui.avatarView.setStatus(dateHolder.createStatus())
                }
                .map { chat }
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // combine emits only after both count flows have produced a value, and then again on each
        // later change of either.
        combine(
            getParticipantsCountUseCase.execute(chatRequest),
            getChatOrganizationsCountUseCase.execute(chatRequest)
        ) { participantsCount, chatOrganizationsCount ->
            updateParticipantsText(participantsCount, chatOrganizationsCount)
        }.launchIn(brickScope)
        getChatDescriptionUseCase.execute(chatRequest)
            .onEach { setDescription(it) }
            .launchIn(brickScope)
        chatViewDataProvider.getChatUiData(chatRequest, Dimen.chatInfoAvatarSize)
            .onEach { setNameAndAvatar(it.name, it.avatar) }
            .launchIn(brickScope)
        // Ties this observation to brickScope, like the flows above.
        participantsCountObservable.observe().attachToScope(brickScope)
        // Visibility is switched in onEach, before switchToOnlineStatus, so every new chat value
        // first toggles between the subtitle and the status view and only then starts or replaces
        // status tracking.
        getPersistentChatUseCase.execute(chatRequest)
            .onEach { chat ->
                if (chat.isSystemNamespace) {
                    ui.participantsCountView.visibility = View.GONE
                    ui.onlineStatusView.visibility = View.VISIBLE
                } else {
                    ui.participantsCountView.visibility = View.VISIBLE
                    ui.onlineStatusView.visibility = View.GONE
                }
            }
            .let { switchToOnlineStatus(it) }
            .launchIn(brickScope)
        hasMeetingInChatUseCase.execute(chatRequest)
            .onEach { hasMeeting -> ui.avatarView.setHasMeeting(hasMeeting) }
            .launchIn(brickScope)
        // Only the first two badges are shown; a position with no badge passes null to setBadge.
        getChatBadgesUseCase.execute(chatRequest)
            .onEach { badges ->
                ui.firstBadgeView.setBadge(badges.firstOrNull())
                ui.secondBadgeView.setBadge(badges.getOrNull(1))
            }
            .launchIn(brickScope)
    }
}
