/*
 * Wires the chat list's row holders by hand. A Factory, one per list, builds the shared use cases,
 * formatter and store once from the profile's graph and the activity. Each build() call pairs that
 * Factory with the row's parent in a new ChatItemGraph, and both holder methods feed the same
 * Factory fields to the full or the compact holder, so the rows of one list share one element
 * store, one scope factory and one set of use cases. withParent must come before build().
 * TechnicalTexts formats a technical message once its author's display user arrives.
 */
package com.yandex.messaging.isolated

import android.app.Activity
import android.view.ViewGroup
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.chat.GetOnlineStatusByChatRequestUseCase
import com.yandex.messaging.chat.GetOnlineStatusByChatUseCase
import com.yandex.messaging.domain.GetChatBadgesUseCase
import com.yandex.messaging.domain.chat.GetChatDisplayDataUseCase
import com.yandex.messaging.domain.chat.IsOrganizationUpdateAvailableUseCase
import com.yandex.messaging.domain.chat.IsSavedMessagesUseCase
import com.yandex.messaging.domain.chat.UpdateOrganizationUseCase
import com.yandex.messaging.domain.folders.GetCurrentFolderUseCase
import com.yandex.messaging.domain.personal.GetPersonalOrganizationsUseCase
import com.yandex.messaging.domain.personal.mentions.GetPersonalMentionsUseCase
import com.yandex.messaging.domain.personal.organization.employee.GetPersonalEmployeeInfoUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.domain.statuses.GetStatusByGuidUseCase
import com.yandex.messaging.internal.GetChatNameUseCase
import com.yandex.messaging.internal.GetLastMessagePreviewUseCase
import com.yandex.messaging.internal.GetLastMessageUseCase
import com.yandex.messaging.internal.GetMessageInfoFlowUseCase
import com.yandex.messaging.internal.TechnicalMessageObservable
import com.yandex.messaging.internal.UnsupportedMessageObservable
import com.yandex.messaging.internal.avatar.AvatarPlaceholderDrawable
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.menu.ChatMenuTracker
import com.yandex.messaging.internal.net.AuthorizedApiCallsImpl
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.internal.team.gaps.GetUserGapsUseCase
import com.yandex.messaging.internal.view.chat.GetPinnedChatsUseCase
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.ui.chatlist.BaseChatItemViewHolder
import com.yandex.messaging.ui.chatlist.ChatListElementStore
import com.yandex.messaging.ui.chatlist.ChatListItemViewHolder
import com.yandex.messaging.ui.chatlist.ItemViewHelper
import com.yandex.messaging.ui.settings.PersonalOrganizationsAdapter
import com.yandex.messaging.user.GetUserOnlineStatusUseCase
import dagger.internal.DoubleCheck
import unnamed.CallHelper
import unnamed.CallStarter
import unnamed.ChatCapabilities
import unnamed.ChatActions2Impl
import unnamed.ChatActionsImpl
import unnamed.ChatItemComponent
import unnamed.ChatListFragmentArgs
import unnamed.ChatMenuFactory
import unnamed.ChatRepository
import unnamed.ContextTypefaceProvider
import unnamed.CoroutineScopeFactory
import unnamed.ExperimentalSpanCreatorFactory
import unnamed.GetPersistentChatUseCase
import unnamed.HasMeetingInChatUseCase
import unnamed.LayoutIds
import unnamed.MakeCallDelegate
import unnamed.MessageModerationHelper
import unnamed.ViewInflater
import com.yandex.messaging.internal.SpannableMessageObservable
import android.content.Context
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechCallInfoMessage
import com.yandex.messaging.internal.entities.TechUnknownMessage
import com.yandex.messaging.ui.calls.CallDurationFormatter
import unnamed.ChatMessageFormatter
import unnamed.DisplayUserObservable
import unnamed.DisplayUserObservableImpl
import unnamed.ExperimentConfig
import unnamed.MessengerNavigator
import unnamed.TechMessageTextFormatter
import unnamed.Dimen

/**
 * The isolated chat list's row graph (ChatItemComponent's members), by hand: one per row, built
 * from the list's parts ([Factory]: the profile's graph, the activity, the list's router and
 * arguments, one element store for the list).
 */
class ChatItemGraph private constructor(
    private val parts: Factory,
    private val parent: ViewGroup
) : ChatItemComponent {

    /** The full row: the base holder over the chat item layout. */
    override fun defaultViewHolder(): BaseChatItemViewHolder = with(parts) {
        // Arguments go by position in this holder's order; the compact holder below takes the same
        // values in another order, so a change to either constructor has to be matched argument by
        // argument. The statuses toggle is read from the profile only when the holder first gets
        // it through the DoubleCheck lazy wrapper.
        BaseChatItemViewHolder(
            ViewInflater.inflate(parent, LayoutIds.chatItem),
            router,
            menuPresenter(parent),
            itemViewHelperFactory,
            elementStore,
            scopes,
            calcCurrentUserWorkflowUseCase,
            experimentConfig,
            chatViewDataProvider,
            onlineStatusUseCase,
            hasMeetingInChatUseCase,
            personalMentionsUseCase,
            RowCapabilities,
            profile.registration,
            lastMessagePreviewUseCase,
            messageFormatter,
            displayUserStatusUseCase,
            DoubleCheck.lazy { profile.getStatusesToggle() },
            arguments,
            profile.getProfileChatUnreadCountUseCase(),
            chatBadgesUseCase
        )
    }

    /**
     * The compact row is ChatListItemViewHolder, returned as the base holder type; it is handed
     * the parent itself rather than a view inflated here.
     */
    override fun compactViewHolder(): BaseChatItemViewHolder = with(parts) {
        ChatListItemViewHolder(
            parent,
            profile.registration,
            router,
            messageFormatter,
            chatViewDataProvider,
            personalMentionsUseCase,
            lastMessagePreviewUseCase,
            onlineStatusUseCase,
            RowCapabilities,
            elementStore,
            menuPresenter(parent),
            calcCurrentUserWorkflowUseCase,
            itemViewHelperFactory,
            experimentConfig,
            hasMeetingInChatUseCase,
            scopes,
            displayUserStatusUseCase,
            DoubleCheck.lazy { profile.getStatusesToggle() },
            arguments,
            profile.getProfileChatUnreadCountUseCase(),
            chatBadgesUseCase
        )
    }

    /**
     * Holds what every row of one list shares: each internal val is built once, when the Factory
     * is constructed, and every ChatItemGraph it builds reads the same instances through
     * with(parts).
     */
    class Factory(
        internal val profile: MessengerProfileComponent,
        private val activity: Activity,
        internal val router: MessengerNavigator,
        internal val arguments: ChatListFragmentArgs
    ) : ChatItemComponent.Factory {
        /**
         * Set by withParent and read by build; while it is still null, build throws
         * IllegalStateException with the message given there.
         */
        private var parent: ViewGroup? = null

        /**
         * One dispatcher set from the profile, passed to every use case below and to the coroutine
         * scope factory.
         */
        private val dispatchers = profile.dispatchers
        internal val experimentConfig = profile.sdk.configuration.experimentConfig
        /**
         * One store for the whole list: both row forms of every graph this Factory builds receive
         * this same instance.
         */
        internal val elementStore = ChatListElementStore()
        internal val scopes = CoroutineScopeFactory(dispatchers)
        /**
         * The object overrides nothing, which Kotlin allows only when every member of
         * ItemViewHelper.Factory has a default, so rows get those defaults.
         */
        internal val itemViewHelperFactory = object : ItemViewHelper.Factory {}
        /**
         * The current user's workflow is calculated from gap data fetched through a new
         * AuthorizedApiCallsImpl made here.
         */
        internal val calcCurrentUserWorkflowUseCase =
            CalcCurrentUserWorkflowUseCase(GetUserGapsUseCase(AuthorizedApiCallsImpl()), dispatchers)
        /**
         * Display data for a row's chat comes from the profile's display chat observable; whether
         * the chat is the saved-messages one is judged against the personal guid.
         */
        internal val chatViewDataProvider = ChatViewDataProvider(
            activity,
            GetChatDisplayDataUseCase(dispatchers, profile.displayChatObservable),
            IsSavedMessagesUseCase(dispatchers, profile.getPersonalGuidUseCase())
        )
        /**
         * Built once and kept private because two use cases take this same instance: the online
         * status by chat request below and displayUserStatusUseCase.
         */
        private val userOnlineStatusUseCase = GetUserOnlineStatusUseCase(profile.userScopeBridge, dispatchers)
        /**
         * Resolves a chat request to its persistent chat, then finds the chat's online status
         * through a ChatRepository over the profile database and the shared user online status.
         */
        internal val onlineStatusUseCase = GetOnlineStatusByChatRequestUseCase(
            GetPersistentChatUseCase(profile.chatScopeBridge, dispatchers),
            GetOnlineStatusByChatUseCase(ChatRepository(profile.database), userOnlineStatusUseCase, dispatchers),
            dispatchers
        )
        internal val hasMeetingInChatUseCase = HasMeetingInChatUseCase(profile.ongoingMeetings, dispatchers)
        internal val personalMentionsUseCase = GetPersonalMentionsUseCase(dispatchers, profile.chatScopeBridge)
        /**
         * One formatter, created here from the default span creator, the profile's markdown
         * formatting and the experiment config, serves both the rows and the last-message preview
         * below.
         */
        internal val messageFormatter = ExperimentalSpanCreatorFactory(
            SpannableMessageObservable.defaultSpanCreator, profile.markdownFormatting, experimentConfig
        ).create()
        /**
         * Author names for technical texts come from a DisplayUserObservableImpl made here; the
         * same TechnicalTexts instance also backs the UnsupportedTexts passed to the message info
         * flow below.
         */
        internal val technicalTexts = TechnicalTexts(
            activity, experimentConfig, DisplayUserObservableImpl(activity, profile.getUserInfoUseCase, profile.avatarLoader, dispatchers)
        )
        /**
         * A row's last-message preview: the last message is read from the cache storage, its info
         * flow carries the technical, unsupported and moderation texts, and the shared formatter
         * renders it.
         */
        internal val lastMessagePreviewUseCase = GetLastMessagePreviewUseCase(
            activity,
            profile.getUserInfoUseCase,
            GetLastMessageUseCase(profile.cacheStorage, profile.chatScopeBridge, dispatchers),
            GetMessageInfoFlowUseCase(
                activity, MessageModerationHelper(), technicalTexts, UnsupportedTexts(technicalTexts), experimentConfig, dispatchers
            ),
            profile.spannableMessageObservable,
            dispatchers,
            messageFormatter
        )
        /**
         * A user's displayed status combines the status by guid, the current personal status, the
         * personal guid, the shared online status and the SDK clock.
         */
        internal val displayUserStatusUseCase = GetDisplayUserStatusUseCase(
            GetStatusByGuidUseCase(dispatchers, profile.userScopeBridge),
            profile.currentPersonalStatusUseCase,
            profile.getPersonalGuidUseCase(),
            userOnlineStatusUseCase,
            dispatchers,
            profile.sdk.clock
        )
        /**
         * Chat badges use the chat info and the personal employee info for the current personal
         * guid, under the experiment config.
         */
        internal val chatBadgesUseCase = GetChatBadgesUseCase(
            dispatchers,
            profile.getChatInfoUseCase,
            GetPersonalEmployeeInfoUseCase(dispatchers, profile.userScopeBridge, profile.getPersonalGuidUseCase()),
            experimentConfig
        )

        /** The rows' chat menu (ChatMenuFactory's), drawn over the row's parent. */
        private val menuFactory by lazy {
            // Made once and passed twice: to the organization-update check and as the menu's own
            // personal organizations argument.
            val personalOrganizations = GetPersonalOrganizationsUseCase(profile.personalInfoUseCase, experimentConfig)
            // ChatActionsServer is constructed twice, once for the chat actions and once inside
            // the call helper, so those two do not share an instance.
            ChatMenuFactory.createMenuFactory(
                activity,
                ChatActionsImpl(router, ChatActionsServer()),
                ContextTypefaceProvider(activity),
                router,
                dispatchers,
                CallHelper(ChatActions2Impl(ChatActionsServer(), profile.cacheStorage, activity, profile.chatScopeBridge, profile.profileScope)),
                profile.getChatInfoUseCase,
                GetChatNameUseCase(profile.chatScopeBridge, dispatchers),
                GetPinnedChatsUseCase(dispatchers, profile.cacheStorage, profile.userScopeBridge),
                IsOrganizationUpdateAvailableUseCase(
                    dispatchers, personalOrganizations, profile.getCurrentOrganizationUseCase, experimentConfig, profile.getChatInfoUseCase
                ),
                UpdateOrganizationUseCase(profile.chatScopeBridge, dispatchers),
                PersonalOrganizationsAdapter(),
                personalOrganizations,
                AvatarRenderer(AvatarPlaceholderDrawable.Factory()),
                profile.meetingsAvailability,
                ChatMenuTracker(profile.sdk.analytics),
                profile.ongoingMeetings,
                displayUserStatusUseCase,
                GetCurrentFolderUseCase(dispatchers, profile.currentFolderStorage),
                CallStarter(MakeCallDelegate(router), profile.ongoingMeetings, router),
                experimentConfig
            )
        }

        /**
         * Each call returns a new lazy wrapper whose presenter is made at most once, on its first
         * get, from the shared menu factory; that first get also builds the menu factory if no
         * presenter has yet.
         */
        internal fun menuPresenter(parent: ViewGroup) = DoubleCheck.lazy { menuFactory.getMenuPresenter(parent) }

        /**
         * Returns this Factory so a caller can chain build(); a later call replaces the parent for
         * graphs built afterwards, while graphs already built keep theirs.
         */
        override fun withParent(parent: ViewGroup) = apply { this.parent = parent }

        /**
         * Every call yields a new graph over the same shared parts and the parent current at that
         * moment.
         */
        override fun build(): ChatItemComponent =
            ChatItemGraph(this, checkNotNull(parent) { "withParent was not called" })
    }

    /** Nothing in the tree tells a row's chat capabilities (the rows take them and read none): asking fails, naming it. */
    private object RowCapabilities : ChatCapabilities {
        /**
         * Its Nothing return type lets each override below satisfy the interface whatever that
         * member returns; every call throws UnsupportedOperationException.
         */
        private fun unknown(): Nothing = throw UnsupportedOperationException("no file tells a chat row's capabilities")
        override fun isEnabled() = unknown()
        override fun isVisible() = unknown()
        override fun isSelected() = unknown()
        override fun isLocked() = unknown()
        override fun isReadOnly() = unknown()
    }

    /**
     * A technical message's text, by its author's display name: the chat list's formatter
     * (ChatMessageFormatter) for each kind, a call's end by TechMessageTextFormatter. Which chat is a
     * channel is not given here: chats are taken as groups (chosen).
     */
    internal class TechnicalTexts(
        private val context: Context,
        private val experimentConfig: ExperimentConfig,
        private val displayUsers: DisplayUserObservable,
    ) : TechnicalMessageObservable {
        /**
         * chatRequest plays no part: the author and isOwn true are all that reach the formatter.
         */
        override fun subscribeOwn(listener: TechnicalMessageObservable.Listener, message: TechBaseMessage, author: String, chatRequest: ChatRequest) =
            subscribe(listener, message, author, true)

        /**
         * Same path as own messages, with isOwn false.
         */
        override fun subscribeOthers(listener: TechnicalMessageObservable.Listener, message: TechBaseMessage, author: String, chatRequest: ChatRequest) =
            subscribe(listener, message, author, false)

        /**
         * Subscribes to the author's display user at the avatar size; each time a user is
         * delivered, a formatter is built with that one display name and the message is handled by
         * it. The returned subscription is whatever displayUsers.subscribe returns.
         */
        internal fun subscribe(listener: TechnicalMessageObservable.Listener, message: TechBaseMessage, author: String, isOwn: Boolean) =
            displayUsers.subscribe(author, Dimen.avatarSize) { user ->
                val formatter = object : ChatMessageFormatter(
                    isOwn, arrayOf(user.displayName), context.resources, false, CallDurationFormatter, experimentConfig
                ) {
                    // Call info takes TechMessageTextFormatter's text for the same display name
                    // instead of ChatMessageFormatter's own.
                    override fun visitCallInfo(message: TechCallInfoMessage): String? =
                        TechMessageTextFormatter(context, experimentConfig, user.displayName).visitCallInfo(message)
                }
                // A null text from handle sends nothing to the listener.
                message.handle(formatter)?.let(listener::onTechnicalText)
            }
    }

    /**
     * A message this version can't show, by its author: the text of a technical message of unknown kind
     * (ChatMessageFormatter's visitUnknown, through [technicalTexts]), the one the tree has for it (chosen).
     */
    internal class UnsupportedTexts(private val technicalTexts: TechnicalTexts) : UnsupportedMessageObservable {
        /**
         * Formats a new TechUnknownMessage by the author as another member's message, with
         * onUnsupportedText passed as the technical listener.
         */
        override fun subscribe(listener: UnsupportedMessageObservable.Listener, author: String) =
            technicalTexts.subscribe(listener::onUnsupportedText, TechUnknownMessage(), author, false)
    }
}
