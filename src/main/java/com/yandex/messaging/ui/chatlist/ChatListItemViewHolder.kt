/*
 * Provides the compact variant of a chat list row. The constructor inflates the chatListItem
 * layout against the given container and hands that view, with every collaborator it receives, to
 * BaseChatItemViewHolder. The base class does all of the row's binding, and the only behaviour
 * added here is turning the compact layout flag on.
 */
package com.yandex.messaging.ui.chatlist

import android.view.ViewGroup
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
import unnamed.AvatarCacheProvider
import unnamed.ChatCapabilities
import unnamed.ChatCreateLayout
import unnamed.ChatListFragmentArgs
import unnamed.CoroutineScopeFactory
import unnamed.ExperimentConfig
import unnamed.HasMeetingInChatUseCase
import unnamed.LazyProvider
import unnamed.MessengerNavigator
import unnamed.StatusesToggle
import unnamed.ViewInflater

/**
 * The parameters arrive in one order and go to the base constructor in another, because the base
 * call is positional. When a dependency is added, removed or reordered, the argument list passed
 * to BaseChatItemViewHolder must be matched against that constructor's own order rather than
 * against this parameter list. The container is only used to inflate the row view and is not kept
 * here.
 */
class ChatListItemViewHolder(
    containerView: ViewGroup,
    registrationController: RegistrationController,
    router: MessengerNavigator,
    messageFormatter: AvatarCacheProvider,
    chatViewDataProvider: ChatViewDataProvider,
    getPersonalMentionsUseCase: GetPersonalMentionsUseCase,
    getLastMessagePreviewUseCase: GetLastMessagePreviewUseCase,
    getOnlineStatusUseCase: GetOnlineStatusByChatRequestUseCase,
    features: ChatCapabilities,
    cache: ChatListElementStore,
    menuPresenterLazy: LazyProvider<ChatHolderDialogMenuViewController>,
    calcCurrentUserWorkflowUseCase: CalcCurrentUserWorkflowUseCase,
    itemViewHelperFactory: ItemViewHelper.Factory,
    experimentConfig: ExperimentConfig,
    hasMeetingInChatUseCase: HasMeetingInChatUseCase,
    scopes: CoroutineScopeFactory,
    getFullUserStatusByGuidUseCase: GetDisplayUserStatusUseCase,
    statusesFeatureToggle: LazyProvider<StatusesToggle>,
    chatListArguments: ChatListFragmentArgs,
    getUnreadCountUseCase: ProfileChatUnreadCountUseCase,
    getChatBadgesUseCase: GetChatBadgesUseCase
) : BaseChatItemViewHolder(
    ViewInflater.inflate(containerView, ChatCreateLayout.chatListItem),
    router,
    menuPresenterLazy,
    itemViewHelperFactory,
    cache,
    scopes,
    calcCurrentUserWorkflowUseCase,
    experimentConfig,
    chatViewDataProvider,
    getOnlineStatusUseCase,
    hasMeetingInChatUseCase,
    getPersonalMentionsUseCase,
    features,
    registrationController,
    getLastMessagePreviewUseCase,
    messageFormatter,
    getFullUserStatusByGuidUseCase,
    statusesFeatureToggle,
    chatListArguments,
    getUnreadCountUseCase,
    getChatBadgesUseCase
) {

    // This is a getter, so every instance reports true. Whatever changes for compact rows is
    // decided in the base class, not here.
    override val isCompactLayout: Boolean
        get() = true

}
