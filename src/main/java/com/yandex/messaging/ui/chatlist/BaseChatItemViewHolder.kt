/*
 * Ties a chat list row to one chat at a time. bind first calls unbind, then sets the row's tap
 * handlers and starts three flows in a new coroutine scope. Each flow writes into the chat's entry
 * in ChatListElementStore, and two of them also write the row's title and subtitle. unbind cancels
 * that scope, so a recycled row stops taking updates for its previous chat before it shows another
 * one.
 */
package com.yandex.messaging.ui.chatlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.chat.GetOnlineStatusByChatRequestUseCase
import com.yandex.messaging.domain.GetChatBadgesUseCase
import com.yandex.messaging.domain.personal.mentions.GetPersonalMentionsUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.internal.GetLastMessagePreviewUseCase
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.menu.ChatHolderDialogMenuViewController
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.sync.ProfileChatUnreadCountUseCase
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AvatarCacheProvider
import unnamed.ChatCapabilities
import unnamed.ChatListFragmentArgs
import unnamed.ChatListItem
import unnamed.ChatRequests
import unnamed.CoroutineScopeFactory
import unnamed.Dimen
import unnamed.ExperimentConfig
import unnamed.HasMeetingInChatUseCase
import unnamed.LazyProvider
import unnamed.MessengerNavigator
import unnamed.ResourceIds
import unnamed.StatusesToggle

/**
 * A chat list row (ChatListAdapter's holders): while bound to a chat it opens the chat on a tap,
 * shows the chat's menu on a long tap when the list's arguments enable it, and keeps the chat's
 * name, avatar, last message and meeting mark in the list's element store; the name and the last
 * message's preview show in the row's title and subtitle where its layout has them.
 */
open class BaseChatItemViewHolder(
    view: View,
    private val router: MessengerNavigator,
    private val menuPresenterLazy: LazyProvider<ChatHolderDialogMenuViewController>,
    itemViewHelperFactory: ItemViewHelper.Factory,
    private val cache: ChatListElementStore,
    private val scopes: CoroutineScopeFactory,
    calcCurrentUserWorkflowUseCase: CalcCurrentUserWorkflowUseCase,
    experimentConfig: ExperimentConfig,
    private val chatViewDataProvider: ChatViewDataProvider,
    getOnlineStatusUseCase: GetOnlineStatusByChatRequestUseCase,
    private val hasMeetingInChatUseCase: HasMeetingInChatUseCase,
    getPersonalMentionsUseCase: GetPersonalMentionsUseCase,
    features: ChatCapabilities,
    registrationController: RegistrationController,
    private val getLastMessagePreviewUseCase: GetLastMessagePreviewUseCase,
    messageFormatter: AvatarCacheProvider,
    getFullUserStatusByGuidUseCase: GetDisplayUserStatusUseCase,
    statusesFeatureToggle: LazyProvider<StatusesToggle>,
    private val chatListArguments: ChatListFragmentArgs,
    getUnreadCountUseCase: ProfileChatUnreadCountUseCase,
    getChatBadgesUseCase: GetChatBadgesUseCase
) : RecyclerView.ViewHolder(view) {

    /**
     * Scope of the current binding's flows, null while unbound. It is replaced on each bind so
     * that only one binding's collectors are ever alive per row.
     */
    private var bindScope: CoroutineScope? = null

    /** Whether the row takes the compact form: as the chat list's arguments ask. */
    open val isCompactLayout: Boolean
        get() = chatListArguments.enableCompactMode == true

    fun containerView(): View = itemView

    fun bind(item: ChatListItem) {
        // Because bind starts with unbind, a row can be rebound without an explicit unbind; the
        // old scope and listeners are cleared first.
        unbind()
        val chatId = item.chatId()
        // The tap, the menu and all three flows use this one request for an existing chat, built
        // from the item's chat id.
        val chatRequest: ChatRequest = ChatRequests.createExistingChat(chatId)
        val source = chatListArguments.source
        itemView.setOnClickListener { router.openTimeline(ChatTimelineParams(source, chatRequest)) }
        // When the menu is off no long-tap listener is set; unbind has already removed the
        // previous one and made the row non-long-clickable.
        if (chatListArguments.enableChatItemMenu) {
            itemView.setOnLongClickListener {
                menuPresenterLazy.get().showChatMenu(chatRequest, source.value)
                // Returning true consumes the long tap, so releasing it does not also fire the
                // click that opens the chat.
                true
            }
        }
        // The store returns the entry already kept for this chat id or creates one, so every
        // rebind of that chat updates the same entry.
        val element = cache.getOrCreateElement(chatId)
        val scope = scopes.createScope(true)
        // The scope is stored before any flow starts, so unbind can cancel every collector
        // launched below.
        bindScope = scope
        // Either lookup may be null for a layout without that view; the safe calls below then
        // update only the element.
        val title = itemView.findViewById<TextView?>(ResourceIds.chat_item_title)
        val subtitle = itemView.findViewById<TextView?>(ResourceIds.chat_item_subtitle)
        chatViewDataProvider.getChatUiData(chatRequest, Dimen.avatar_size).onEach { data ->
            element.name = data.name
            element.avatar = data.avatar
            title?.text = data.name
        }.launchIn(scope)
        getLastMessagePreviewUseCase.execute(GetLastMessagePreviewUseCase.PreviewParams(chatRequest, false)).onEach { preview ->
            element.lastMessage = preview.lastMessage
            subtitle?.text = preview.lastMessage
        }.launchIn(scope)
        // The meeting flag goes only to the element; no view of the row changes here.
        hasMeetingInChatUseCase.execute(chatRequest).onEach { element.hasMeeting = it }.launchIn(scope)
    }

    /** Stops following the bound chat and drops the row's taps. */
    fun unbind() {
        // Cancelling stops all three collections, so a late emission cannot overwrite a row that
        // now shows another chat.
        bindScope?.cancel()
        bindScope = null
        itemView.setOnClickListener(null)
        itemView.setOnLongClickListener(null)
        // Passing a null long-tap listener does not clear long-clickability, so it is reset here
        // explicitly.
        itemView.isLongClickable = false
    }
}
