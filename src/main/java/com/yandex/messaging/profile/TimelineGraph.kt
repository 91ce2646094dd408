package com.yandex.messaging.profile

import com.yandex.messaging.attachments.AttachmentsController
import com.yandex.messaging.attachments.AttachmentsPluginDependencies
import com.yandex.messaging.attachments.SystemAttachmentsController
import com.yandex.messaging.attachments.SystemAttachmentsSelectionUi
import unnamed.DeferredResultActivityHost
import com.yandex.alicekit.core.permissions.PermissionManager
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.yandex.bricks.Brick
import com.yandex.images.ImageManager
import com.yandex.images.PlainImageManager
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.TimelineOpenLogger
import com.yandex.messaging.analytics.msgsent.MessageSentAnalytics
import com.yandex.messaging.analytics.msgsent.MessageSentReporter
import com.yandex.messaging.audio.AudioPlaylistProvider
import com.yandex.messaging.audio.PlayerHolder
import com.yandex.messaging.audio.StubAudioPlayer
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.chat.attachments.YaDiskSpaceErrorInteractor
import com.yandex.messaging.div.DivController
import com.yandex.messaging.div.DivPluginDependencies
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.ObserveOrganizationChangesUseCase
import com.yandex.messaging.domain.botrequest.ConnectedChatOpenBotRequestUseCase
import com.yandex.messaging.domain.botrequest.SendBotRequestUseCase
import com.yandex.messaging.domain.chat.GetChatAddresseeGuidUseCase
import com.yandex.messaging.domain.chat.GetChatDisplayDataUseCase
import com.yandex.messaging.domain.chat.IsSavedMessagesUseCase
import com.yandex.messaging.domain.chat.IsOrganizationUpdateAvailableUseCase
import com.yandex.messaging.domain.chat.UpdateOrganizationUseCase
import com.yandex.messaging.domain.personal.GetPersonalOrganizationsUseCase
import com.yandex.messaging.domain.personal.mentions.GetPersonalMentionsUseCase
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.domain.poll.GetPollInfoUseCase
import com.yandex.messaging.domain.poll.PollPendingVotesRepository
import com.yandex.messaging.domain.poll.PollsApi
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.domain.statuses.GetDndWarningUseCase
import com.yandex.messaging.domain.statuses.GetStatusByGuidUseCase
import com.yandex.messaging.input.InputDispatcher
import com.yandex.messaging.input.InputDispatcherBrick
import com.yandex.messaging.input.bricks.writing.InputDraftController
import com.yandex.messaging.input.TimelineSendMessageFacade
import com.yandex.messaging.input.quote.QuotePanelView
import com.yandex.messaging.input.quote.QuoteViewModel
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.SendAction
import com.yandex.messaging.internal.ChatPinnedMessageObservable
import com.yandex.messaging.internal.ChatSearchObservable
import com.yandex.messaging.internal.GetChatInfoWithErrorUseCase
import com.yandex.messaging.internal.GetChatMetadataUseCase
import com.yandex.messaging.internal.GetMentionSuggestUseCase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.avatar.AvatarPlaceholderDrawable
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.internal.net.AuthorizedApiCallsImpl
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.storage.MessagesRangeResolver
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.internal.team.gaps.GetUserGapsUseCase
import com.yandex.messaging.internal.translator.ChangeChatTranslationUseCase
import com.yandex.messaging.internal.translator.ClearChatTranslationUseCase
import com.yandex.messaging.internal.translator.GetChatTranslationUseCase
import com.yandex.messaging.internal.translator.TranslationLanguageUiController
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.chat.ChatMetadataBrick
import com.yandex.messaging.internal.view.chat.ChatPinnedMessageBrick
import com.yandex.messaging.internal.view.chat.ChatTranslatorBrick
import com.yandex.messaging.internal.view.chat.input.MentionSuggestBrick
import com.yandex.messaging.internal.textsuggest.GetTextSuggestConfigUseCase
import com.yandex.messaging.internal.textsuggest.GetTextSuggestUseCase
import com.yandex.messaging.internal.textsuggest.SendTextSuggestUseCase
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestBrick
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestInput
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestViewReporter
import com.yandex.messaging.internal.view.input.GetQuoteUseCase
import com.yandex.messaging.internal.view.timeline.AuthorNameDecoration
import com.yandex.messaging.internal.view.timeline.CallPermissionChecker
import com.yandex.messaging.internal.view.timeline.ChatTimelineAdapter
import com.yandex.messaging.internal.view.timeline.ChatTimelineViewController
import com.yandex.messaging.internal.view.timeline.MessageViewsRefresher
import com.yandex.messaging.internal.view.timeline.TimelineActions
import com.yandex.messaging.internal.view.timeline.TimelineCursorAdapter
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.internal.view.timeline.TimelineItemDecoration
import com.yandex.messaging.internal.view.timeline.overlay.MessageOverlayBrick
import com.yandex.messaging.internal.view.timeline.overlay.MessagesViewUpdater
import com.yandex.messaging.internal.view.timeline.overlay.StarDecorationsHelper
import com.yandex.messaging.internal.view.timeline.overlay.ThreadCounterHelper
import com.yandex.messaging.internal.view.timeline.overlay.TimelineMessageDecorations
import com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlayState
import com.yandex.messaging.internal.view.timeline.translations.MessageTextTranslationHelper
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.isolated.ChatItemGraph
import com.yandex.messaging.navigation.MessengerFragmentScope
import com.yandex.messaging.telemost.TelemostController
import com.yandex.messaging.ui.calls.LegacyCallIndicationBrick
import com.yandex.messaging.ui.onboarding.MessagingOnboardingStatusProvider
import com.yandex.messaging.ui.settings.ChooseOrganizationBrick
import com.yandex.messaging.ui.settings.PersonalOrganizationsAdapter
import com.yandex.messaging.ui.statuses.ChatDndWarningBrick
import com.yandex.messaging.ui.timeline.ChatReporter
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineComponent
import com.yandex.messaging.ui.timeline.TimelineErrorUi
import com.yandex.messaging.ui.timeline.TimelineFragmentBrick
import com.yandex.messaging.ui.timeline.TimelineFragmentUi
import com.yandex.messaging.ui.timeline.TimelineFragmentViewController
import com.yandex.messaging.ui.timeline.TimelinePresenter
import com.yandex.messaging.ui.timeline.TimelineToolbarContentBrick
import com.yandex.messaging.ui.timeline.TimelineToolbarUi
import com.yandex.messaging.ui.timeline.TimelineUserActions
import com.yandex.messaging.ui.toolbar.BaseToolbarConfiguration
import com.yandex.messaging.ui.toolbar.MessengerToolbarUi
import com.yandex.messaging.ui.toolbar.ToolbarBackWithCounterBrick
import com.yandex.messaging.ui.yadisk.AskDiskSpaceDialog
import com.yandex.messaging.user.GetUserDisplayDataUseCase
import com.yandex.messaging.user.GetUserOnlineStatusUseCase
import dagger.internal.DoubleCheck
import unnamed.ActivityDivController
import unnamed.AudioFocusManager
import unnamed.ChatStateHolder
import unnamed.TextSuggestAdapter
import unnamed.TextSuggestViewControllerFactory
import unnamed.AudioPlayerBrick
import unnamed.AvatarHeaderUi
import unnamed.CallIndicationBrick
import unnamed.CallHelper
import unnamed.CallStarter
import unnamed.CancellableCall
import unnamed.ChatComponent
import unnamed.JointScrollListener
import unnamed.ChatActions2Impl
import unnamed.ChatActionsImpl
import unnamed.ChatHolder
import unnamed.ChatInfoRouter
import unnamed.ChatMessageSender
import unnamed.ChatRepository
import unnamed.ChatRequests
import unnamed.ChatRights
import unnamed.ChatTimelineViewHolderDependencies
import unnamed.ChatTimelineViewStub
import unnamed.ChatViewConfig
import unnamed.ChatViewModule
import com.yandex.messaging.domain.MetadataInteractor
import unnamed.HeightAwareListener
import unnamed.MiniAppConfiguration
import unnamed.MiniAppScope
import unnamed.MiniappView
import unnamed.ClipboardController
import unnamed.CoroutineScopeFactory
import unnamed.DateFormatter
import unnamed.DeleteCommand
import unnamed.DeleteMessageBrick
import com.yandex.messaging.chat.DeleteMessageUseCase
import unnamed.DisplayUserObservableImpl
import unnamed.EditDraftController
import unnamed.EditMessageBrick
import unnamed.EditMessageController
import unnamed.ExperimentalSpanCreatorFactory
import unnamed.FileCacheHelper
import unnamed.FileIconProvider
import unnamed.SendCallback
import unnamed.JoinSuggestBrick
import unnamed.MakeCallDelegate
import unnamed.MediaViewerManager
import unnamed.MentionSuggestReporter
import unnamed.MessageActionRights
import unnamed.MessageDraftsProvider
import unnamed.MessageErrorsObservable
import unnamed.MessageHandler
import unnamed.MessageModerationHelper
import unnamed.MessageSelection
import unnamed.MessageStateUpdateObservable
import unnamed.MessengerNavigator
import unnamed.MessengerSocketConnection
import unnamed.OutgoingMessageFactory
import unnamed.PluginsController
import unnamed.PollVoteProgressUseCase
import unnamed.PollVotersBrick
import unnamed.RepetitiveCallFactory
import unnamed.SearchToolbarBrick
import unnamed.SizeResolver
import unnamed.SpamSuggestBrick
import unnamed.SpanApplier
import unnamed.Subscription
import unnamed.SwipeSettings
import unnamed.TextFormatterFactory
import unnamed.ThreadConfig
import unnamed.TimelineItemOffsets
import unnamed.TimelineAnimationClock
import unnamed.TimelineBubbleDrawables
import unnamed.TimelineInvalidator
import unnamed.ContextTypefaceProvider
import unnamed.TimelineMessageBuilder
import unnamed.TimelineOpenReporter
import unnamed.TimelinePositionScroller
import unnamed.UnsupportedMessageReporter
import unnamed.ButtonsAdapter
import unnamed.MessageActionsListener
import unnamed.MessageMenuData
import unnamed.IntentUriHandler
import unnamed.AttrResources
import unnamed.CallMenuDialog
import unnamed.ChatMessageActionsPresenter
import unnamed.ChatMessageActionHandler
import unnamed.ThreadListAnalyticsTracker
import unnamed.ClickableSpanFactory
import unnamed.ContextColorHelper
import unnamed.FileOpenHelper
import unnamed.MediaViewerLauncher
import unnamed.MessageDeleteConfirmation
import unnamed.MessageMenuHelper
import unnamed.MessengerActivityResults
import unnamed.SimpleAvatarCacheProvider
import unnamed.StickerMenuController
import unnamed.StringResources
import com.yandex.messaging.internal.GetMessageMenuUseCase
import com.yandex.messaging.internal.authorized.chat.GetRateLimitUseCase
import com.yandex.messaging.internal.authorized.chat.RefRetriever
import com.yandex.messaging.internal.urlpreview.GetUrlPreviewUseCase
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter
import com.yandex.messaging.telemost.ui.StartPersonalMeetingMenuDialog
import com.yandex.messaging.video.VideoPlayerController
import unnamed.IntentProvider
import unnamed.InputDraftSerializer
import unnamed.ViewedMessageTracker

/**
 * The chat screen's graph (TimelineComponent's members), by hand: one per TimelineFragment, built from
 * the profile's graph for the messenger activity with its router. The screen's bricks over the chat's
 * use cases, and the timeline's rows over [TimelineDependencies] (one set a list the rows join). An embedded chat
 * (IsolatedTimelineGraph) gives its own router, view config and toolbar; a thread's row in the thread list gives the
 * list's tracker, and its rows' actions are the list's (ChatMessageActionHandler).
 */
internal class TimelineGraph(
    private val profile: MessengerProfileComponent,
    private val activity: Activity,
    private val fragment: Fragment,
    private val router: MessengerNavigator,
    private val arguments: ChatTimelineParams,
    private val timelineOpenLogger: TimelineOpenLogger,
    private val pluginsController: PluginsController,
    private val onboardingStatus: MessagingOnboardingStatusProvider,
    private val chatViewConfig: ChatViewConfig = FULL_SCREEN,
    private val toolbarConfig: MessengerToolbarUi.Config = BaseToolbarConfiguration(),
    private val activityResults: MessengerActivityResults = NoActivityResults,
    private val activityHost: DeferredResultActivityHost,
    private val threadListReporter: ThreadListAnalyticsTracker? = null,
) : TimelineComponent {

    private val sdk = profile.sdk
    private val dispatchers = profile.dispatchers
    private val experimentConfig = sdk.configuration.experimentConfig
    private val chatRequest: ChatRequest = arguments.chatRequest
    private val chats = profile.chatScopeBridge
    private val scopes = CoroutineScopeFactory(dispatchers)
    private val lifecycle = (activity as LifecycleOwner).lifecycle
    private val chatActions2 = ChatActions2Impl(ChatActionsServer(), profile.cacheStorage, activity, chats, profile.profileScope)
    private val chatActions = ChatActionsImpl(router, ChatActionsServer(), chatRequest, chatActions2)
    private val personalGuid = profile.getPersonalGuidUseCase()
    private val displayUsers = DisplayUserObservableImpl(activity, profile.getUserInfoUseCase, profile.avatarLoader, dispatchers)
    private val statusesToggle = DoubleCheck.lazy { profile.getStatusesToggle() }
    private val imageManager = DoubleCheck.lazy<ImageManager> { PlainImageManager(activity) }
    // The rows' links, mentions and commands answer taps through the screen's message actions.
    private val spanCreators by lazy {
        val spans = ClickableSpanFactory(rowActions, ClipboardController(activity))
        spans.color = ContextColorHelper.resolveAttrColor(activity, AttrResources.spanColor)
        ExperimentalSpanCreatorFactory(spans, profile.markdownFormatting, experimentConfig)
    }
    private val chatInfoWithError = GetChatInfoWithErrorUseCase(chats, profile.cacheStorage, unnamed.ChatInfoCache(dispatchers), dispatchers)
    private val threadConfig = ThreadConfig(profile.backendConfigBridge, experimentConfig, profile.environment)
    private val userGaps = GetUserGapsUseCase(AuthorizedApiCallsImpl())
    private val onlineStatus = GetUserOnlineStatusUseCase(profile.userScopeBridge, dispatchers)
    private val statusByGuid = GetStatusByGuidUseCase(dispatchers, profile.userScopeBridge)

    // The timeline's rows.

    /** The list the rows join. */
    private val list = RecyclerView(activity)

    private val fileProgress = FileProgressObservable()
    private val decorations = TimelineMessageDecorations.Factory(
        MessagesViewUpdater(MessageStateUpdateObservable(profile.chatStorageNotifier, profile.cacheStorage, dispatchers)),
        TimelineOverlayState(),
        StarDecorationsHelper.Factory(GetChatMetadataUseCase(chats, dispatchers), DoubleCheck.lazy { profile.pendingStarsStorage }, scopes),
        MessageOverlayBrick.Factory(scopes),
        ThreadCounterHelper.Factory(profile.getChatInfoUseCase, GetPersonalMentionsUseCase(dispatchers, chats), scopes),
        threadConfig
    )
    private val pollsApi by lazy {
        val socket = MessengerSocketConnection()
        PollsApi(RepetitiveCallFactory(socket, dispatchers.logicHandler), socket, dispatchers)
    }
    private val playerHolder by lazy {
        PlayerHolder(GetQuoteUseCase(chats, profile.chatStorageNotifier), fileProgress, StubAudioPlayer(activity), AudioFocusManager())
    }

    /** The rows' dependencies with [container] as the list they join. */
    private fun rowDependencies(container: ViewGroup) = TimelineDependencies(
        container,
        sdk.analytics,
        router,
        AuthorizationObservable(profile.registration),
        experimentConfig,
        MessageSentAnalytics(),
        MessageSentReporter(sdk.analytics),
        fileProgress,
        decorations,
        SpanApplier(),
        spanCreators,
        displayUsers,
        FileIconProvider(),
        profile.spannableMessageObservable,
        imageManager,
        DateFormatter(activity),
        scopes,
        NoMessageErrors,
        FitSize,
        CallHelper(chatActions2),
        NoCallPermission,
        ChatItemGraph.TechnicalTexts(activity, experimentConfig, displayUsers),
        YaDiskSpaceErrorInteractor(DoubleCheck.lazy { chats }, scopes, dispatchers),
        AskDiskSpaceDialog(activity, router, dispatchers, chatActions2),
        FileCacheHelper(activity),
        PollVoteProgressUseCase(PollPendingVotesRepository(profile.database)),
        PollVotersBrick(AvatarHeaderUi(activity), activity, displayUsers),
        GetPollInfoUseCase(pollsApi, profile.cacheStorage, dispatchers),
        playerHolder,
        AudioPlaylistProvider(chats, NoVoiceFiles, chatActions),
        divHost,
        ChatItemGraph.UnsupportedTexts(ChatItemGraph.TechnicalTexts(activity, experimentConfig, displayUsers)),
        UnsupportedMessageReporter(DoubleCheck.lazy { NoUnsupportedHandler }, Looper.getMainLooper(), sdk.analytics),
        NoTranslation,
        ClipboardController(activity),
        sdk.appFeatures,
        MediaViewerManager(),
        TimelineItemOffsets(activity),
        GetQuoteUseCase(chats, profile.chatStorageNotifier),
    )

    /** Div messages: no div plugin in the tree (the renderer is an outside SDK), so their host is ActivityDivController's stub. */
    private val divHost = DivController.DepsModule.provideDivHost(
        DivController.DepsModule.provideController(
            object : DivPluginDependencies.DivPluginDependenciesBuilder {
                override fun build() = object : DivPluginDependencies {}
            },
            DoubleCheck.lazy { ActivityDivController(activity) { ChatTimelineViewStub(activity) } },
        )
    )

    private val holderDependencies by lazy {
        val rights = { ChatRights.from(storedChatInfo()?.rights ?: 0) }
        ChatTimelineViewHolderDependencies(
            ChatHolder(profile.getChatInfoUseCase),
            MessageActionRights(rights),
            SwipeSettings(chatViewConfig.isSwipeToReplyEnabled, chatViewConfig.showInput),
            // A row's long tap opens its menu where the screen's config lets it.
            object : MessageActionsListener by rowActions {
                override fun onMessageMenuShow(
                    messageMenuData: MessageMenuData, messageText: CharSequence?, canCopy: Boolean, canShare: Boolean,
                    canSelect: Boolean, canDownload: Boolean, canHide: Boolean, canRevote: Boolean
                ) {
                    if (!chatViewConfig.isLongTapMenuEnabled) return
                    rowActions.onMessageMenuShow(messageMenuData, messageText, canCopy, canShare, canSelect, canDownload, canHide, canRevote)
                }
            },
            chatRequest.chatKey(),
            MessageViewsRefresher(chatRequest, chats),
            timelineActions
        )
    }

    private val timelineActions by lazy {
        TimelineActions(
            chatActions2,
            chatRequest,
            lifecycle,
            translationLanguage
        )
    }

    private val translationLanguage by lazy {
        TranslationLanguageUiController(
            lifecycle,
            GetChatTranslationUseCase(chats, profile.database, profile.chatStorageNotifier, dispatchers),
            experimentConfig,
            chatViewConfig,
            ClearChatTranslationUseCase(chats, profile.cacheStorage, profile.profileScope),
            ChangeChatTranslationUseCase(chats, profile.cacheStorage, profile.profileScope)
        )
    }

    private val messageSelection = DoubleCheck.lazy { MessageSelection() }

    /** A message's menu: the sheet MessageMenuGraph builds over the chat's menu use case. */
    private val messageMenu by lazy {
        MessageMenuPresenter(
            profile.spannableMessageObservable,
            GetRateLimitUseCase(chats, dispatchers),
            DeleteCommand { userActions.deleteMessages(it) },
            GetMessageMenuUseCase(chats, dispatchers),
            chatRequest,
            SimpleAvatarCacheProvider(SpannableMessageObservable.defaultSpanCreator),
            GetUrlPreviewUseCase(dispatchers, profile.userScopeBridge),
            MessageMenuGraph(profile, activity, chatRequest, timelineActions),
            MessageMenuReporter(sdk.analytics),
            chatViewConfig,
            experimentConfig
        )
    }

    /** Links go to the host's URI handler, with the intent to come back to. */
    private val uriHandler = object : IntentUriHandler {
        override fun handleResultUri(uri: android.net.Uri, returnIntent: android.content.Intent?) =
            sdk.configuration.uriHandler.handleUri(uri, returnIntent)
    }

    /** The rows' actions: the thread list's handler where the list's tracker is given, else the chat screen's. */
    private val rowActions: MessageActionsListener by lazy {
        val tracker = threadListReporter ?: return@lazy messageActions
        ChatMessageActionHandler(
            activity, messageMenu, chatActions2, uriHandler, PermissionManager(activity),
            FileOpenHelper(activity, FileCacheHelper(activity)),
            MessageMenuHelper(chatRequest, chatActions2, ChatActionsServer(), ClipboardController(activity), activity, profile.blacklist),
            chatViewConfig, router, IntentProvider.NullIntentProvider, activityResults, VideoPlayerController(), tracker,
            sendFacade, MediaViewerLauncher(router, MediaViewerManager()), chatActions
        )
    }

    /** The chat screen's actions (a row's long tap opens the message's menu, its items act on the chat). */
    private val messageActions: ChatMessageActionsPresenter by lazy {
        ChatMessageActionsPresenter(
            activity,
            chatRequest,
            messageMenu,
            MessageDeleteConfirmation(activity),
            timelineActions,
            messageSelection,
            userActions,
            DoubleCheck.lazy<TimelinePositionScroller> { timelineBrick },
            uriHandler,
            chatActions,
            StickerMenuController(),
            PermissionManager(activity),
            editMessageController,
            inputBrick.textController,
            inputBrick,
            FileOpenHelper(activity, FileCacheHelper(activity)),
            chatActions2,
            DoubleCheck.lazy<CallMenuDialog> { throw UnsupportedOperationException("no file of the tree opens the call menu") },
            DoubleCheck.lazy { StartPersonalMeetingMenuDialog() },
            RefRetriever(),
            MessageMenuHelper(chatRequest, chatActions2, ChatActionsServer(), ClipboardController(activity), activity, profile.blacklist),
            chatViewConfig,
            router,
            IntentProvider.NullIntentProvider,
            activityResults,
            TimelineOpenReporter(timelineOpenLogger, chatRequest),
            VideoPlayerController(),
            ChatReporter(sdk.analytics, chatRequest),
            sendFacade,
            MediaViewerLauncher(router, MediaViewerManager())
        )
    }

    private fun storedChatInfo() = ChatRepository(profile.database).getChatByRequest(chatRequest)
        ?.let { profile.cacheStorage.getChatInfoByInternalId(it.internalId) }

    private fun cursorAdapter() = TimelineCursorAdapter(
        ChatViewModule().provideTimelineViewHolderFactory(TimelineMessageBuilder.TimelineMessageBuilderFactory(::rowDependencies)),
        MessageModerationHelper(),
        MessagesRangeResolver(),
        pluginsController,
        experimentConfig
    )

    private val timelineAdapter by lazy {
        ChatTimelineAdapter(
            // A gap's messages are loaded by the chat's graph (on the logic looper) and stored there; closing the joint cancels.
            { request, range ->
                val binding = chats.bindComponent(request, object : ChatScopeBridge.ChatBinderDelegate {
                    override fun createBinding(chatComponent: ChatComponent): CancellableCall {
                        val load = chatComponent.timelineLoadingController().loadRange(range)
                        return CancellableCall { load?.close() }
                    }
                })
                Subscription { binding.cancel() }
            },
            cursorAdapter(),
            cursorAdapter(),
            ButtonsAdapter(rowDependencies(list)),
            messageSelection,
            chatRequest,
            threadConfig,
            CallHelper(chatActions2),
            profile.meetingsAvailability,
            holderDependencies
        ).also {
            list.addOnScrollListener(JointScrollListener(it))
            decorate(it)
        }
    }

    /** The rows' bubbles and their authors' names; a tap on a name goes where the screen sends a tap on a user. */
    private fun decorate(adapter: ChatTimelineAdapter) {
        val invalidator = TimelineInvalidator().apply { attach(list) }
        val offsets = TimelineItemOffsets(activity)
        val decoration = TimelineItemDecoration(
            adapter,
            AuthorNameDecoration(activity, ContextTypefaceProvider(activity), DoubleCheck.lazy { displayUsers }, invalidator, offsets),
            TimelineBubbleDrawables(activity, TimelineAnimationClock(activity, invalidator)),
            offsets
        ) { timelineBrick.navigationListener?.onUserClick(it) }
        list.addItemDecoration(decoration)
        list.addOnItemTouchListener(decoration)
    }

    private val timelineBrick by lazy {
        ChatTimelineViewController(activity, arguments, chats, profile.cacheStorage, timelineAdapter, list, ViewedMessageTracker(timelineActions))
    }

    // The chat input: what it offers (InputDispatcher), the edit of a sent message, the send.

    private val fragmentScope by lazy { MessengerFragmentScope(fragment, sdk.coroutineScopes, dispatchers) }
    private val searchToolbarBrick = SearchToolbarBrick(
        activity,
        chatRequest,
        DoubleCheck.lazy { inputDispatcher },
        ChatSearchObservable(chats, dispatchers),
        DoubleCheck.lazy<TimelinePositionScroller> { timelineBrick }
    )
    private val sendFacade = TimelineSendMessageFacade(
        ChatMessageSender(chatRequest, OutgoingMessageFactory(), chatActions2),
        ChatMessageSender(ChatRequests.createSavedMessages(), OutgoingMessageFactory(), chatActions2),
    )
    private val inputDispatcher: InputDispatcher by lazy {
        InputDispatcher(
            chatRequest,
            chatInfoWithError,
            fragmentScope,
            AuthorizationObservable(profile.registration),
            profile.restrictions,
            editMessageController,
            chatViewConfig
        )
    }
    /** The input's attach button: the attachments plugin's chooser where one loads, else the system's. */
    private val attachmentsController by lazy {
        AttachmentsController.DepsModule.provideController(
            object : AttachmentsPluginDependencies.Builder {
                override fun build() = object : AttachmentsPluginDependencies {}
            },
            DoubleCheck.lazy { SystemAttachmentsController(activity, scopes, { SystemAttachmentsSelectionUi(activity) }, PermissionManager(activity)) }
        )
    }
    private val editMessageBrick = DoubleCheck.lazy { EditMessageBrick(activity) }
    private val editMessageController: EditMessageController by lazy {
        EditMessageController(
            editMessageBrick,
            DoubleCheck.lazy { inputDispatcher },
            DoubleCheck.lazy { searchToolbarBrick },
            DoubleCheck.lazy {
                EditDraftController(activity.getSharedPreferences(EDIT_DRAFTS, Context.MODE_PRIVATE), chatRequest.chatKey())
            }
        )
    }

    // The screen.

    /** The input's height as it is laid out: the suggest bricks stand above it, and the list keeps its newest row above it. */
    private val inputHeight = ChatInputHeightState()

    private val inputBrick: InputDispatcherBrick by lazy {
        InputDispatcherBrick(
            activity, inputDispatcher, sendFacade, fragmentScope, attachmentsController, activityHost, imageManager,
            DoubleCheck.lazy { quoteViewModel }, editMessageBrick, messageEditor,
            InputDraftController(
                activity.getSharedPreferences(INPUT_DRAFTS, Context.MODE_PRIVATE), chatRequest, profile.getChatInfoUseCase, fragmentScope, InputDraftSerializer()
            ),
            inputHeight
        )
    }

    /** The input's quote panel: the replied or forwarded messages over the field, with their author (or chat) and text. */
    private val quoteViewModel: QuoteViewModel by lazy {
        QuoteViewModel(
            activity,
            QuotePanelView(
                inputBrick.quotePanel, inputBrick.inputController, imageManager, FileIconProvider(),
                SimpleAvatarCacheProvider(SpannableMessageObservable.defaultSpanCreator), experimentConfig
            ),
            fragment.lifecycle,
            GetQuoteUseCase(chats, profile.chatStorageNotifier),
            DoubleCheck.lazy { displayUsers },
            DoubleCheck.lazy {
                ChatViewDataProvider(activity, GetChatDisplayDataUseCase(dispatchers, profile.displayChatObservable), IsSavedMessagesUseCase(dispatchers, personalGuid))
            },
            profile.spannableMessageObservable,
            translationLanguage
        )
    }

    /**
     * The input's edit of a sent message: the field starts with its stored text; the new text goes through the chat's
     * TimelineMessageSender, and once the server took it the message is loaded again (its row shows the new text).
     */
    private val messageEditor = object : InputDispatcherBrick.MessageEditor {
        override suspend fun text(ref: ServerMessageRef) =
            GetQuoteUseCase(chats, profile.chatStorageNotifier)(GetQuoteUseCase.Params(chatRequest, ref)).filterNotNull().first().message.text

        override fun edit(ref: ServerMessageRef, text: String) {
            editMessageController.endEditing()
            profile.profileScope.launch {
                chats.performSync(chatRequest) { chat ->
                    chat.getEditMessageCallFactory().editMessage(ref, text, null, object : SendCallback {
                        override fun onSent() {
                            chat.timelineLoadingController()
                                .loadRange(MessagesRange(ref.timestamp, ref.timestamp, MessagesRange.LoadingType.FromNewest))
                        }

                        override fun onFailed() {
                            android.os.Handler(Looper.getMainLooper()).post {
                                Toast.makeText(activity.applicationContext, StringResources.actionFailed, Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                }
            }
        }
    }
    private val mentionSuggestBrick by lazy {
        MentionSuggestBrick(
            activity,
            chatRequest,
            CalcCurrentUserWorkflowUseCase(userGaps, dispatchers),
            GetMentionSuggestUseCase(chats, dispatchers),
            GetDisplayUserStatusUseCase(statusByGuid, profile.currentPersonalStatusUseCase, personalGuid, onlineStatus, dispatchers, sdk.clock),
            GetUserBadgesUseCase(personalGuid, dispatchers, GetEmployeeInfoUseCase(dispatchers, profile.userScopeBridge), experimentConfig, profile.userScopeBridge, profile.getChatInfoUseCase),
            statusesToggle,
            displayUsers,
            MentionSuggestReporter(),
            inputHeight
        )
    }
    // The text suggest: the input's queries (its text field's tail), the bot's answers for them.
    private val textSuggestInput = DoubleCheck.lazy { TextSuggestInput(inputBrick.textController) }
    private val getTextSuggestUseCase by lazy { GetTextSuggestUseCase(chatRequest, chats, dispatchers) }
    private val textSuggestReporter by lazy {
        TextSuggestViewReporter(chatRequest, profile.getChatInfoUseCase, lifecycle, sdk.analytics, getTextSuggestUseCase)
    }
    private val deleteMessageBrick by lazy {
        DeleteMessageBrick(activity, DeleteMessageUseCase(chats, chatRequest, dispatchers), chats, chatRequest, profile.profileScope)
    }
    private lateinit var viewController: TimelineFragmentViewController
    private val userActions by lazy {
        TimelineUserActions(
            activity,
            dispatchers,
            scopes,
            chatActions,
            DoubleCheck.lazy { viewController },
            sendFacade,
            router,
            deleteMessageBrick,
            searchToolbarBrick
        )
    }

    private val toolbarContent = DoubleCheck.lazy {
        TimelineToolbarContentBrick(activity, chatRequest, profile.getChatInfoUseCase)
    }
    private val toolbarUi = DoubleCheck.lazy {
        TimelineToolbarUi(activity, toolbarConfig, toolbarContent, chatRequest, DoubleCheck.lazy { ToolbarBackWithCounterBrick(activity, router) })
    }

    /** The chat's mini-app (ChatViewModule's; the brick is its own container): a web view with the page's bridge. */
    private val miniApp: MiniappView by lazy {
        ChatViewModule().provideMiniAppEmbedded(experimentConfig, DoubleCheck.lazy {
            MiniAppGraph(activity, sdk.analytics, scopes)
                .setScope(MiniAppScope(fragmentScope.coroutineContext))
                .setContainerDelegate(object : HeightAwareListener {
                    override fun onHeightChanged(height: Int) = miniApp.onHeightChanged(height)
                    override fun onClose() = miniApp.onClose()
                })
                .setConfiguration(MiniAppConfiguration(chatRequest))
                .build().brickProvider.get()
        })
    }

    private val fragmentBrick by lazy {
        val ui = TimelineFragmentUi(activity, toolbarUi.get())
        // The mini-app of the chat's metadata opens in the screen's mini-app slot; none hides it.
        (miniApp as? Brick)?.let { ui.miniAppSlot.insert(it) }
        MetadataInteractor(chats, dispatchers, experimentConfig).getChatMiniappUrl(chatRequest)
            .onEach { url -> if (url != null) miniApp.openUrl(url) else miniApp.dismiss() }.launchIn(fragmentScope)
        inputHeight.stateFlow.onEach { list.setPadding(0, 0, 0, it) }.launchIn(fragmentScope)
        val personalOrganizations = GetPersonalOrganizationsUseCase(profile.personalInfoUseCase, experimentConfig)
        val pinnedMessageBrick = ChatPinnedMessageBrick(
            chatActions2,
            activity,
            chatRequest,
            imageManager,
            chatInfoWithError,
            profile.spannableMessageObservable,
            NoPinnedMessages,
            spanCreators.create(),
            TimelineOpenReporter(timelineOpenLogger, chatRequest),
            FileIconProvider(),
            experimentConfig
        )
        viewController = TimelineFragmentViewController(
            activity,
            chatRequest,
            ui,
            ChatInfoRouter(sdk.analytics),
            router,
            timelineBrick,
            timelineBrick,
            TimelineErrorUi(activity),
            SpamSuggestBrick(activity),
            searchToolbarBrick,
            pinnedMessageBrick,
            ChatTranslatorBrick(activity),
            AudioPlayerBrick(activity),
            ChatMetadataBrick(
                chatRequest,
                GetChatMetadataUseCase(chats, dispatchers),
                imageManager.get(),
                activity,
                sdk.analytics,
                sdk.configuration.uriHandler,
                IntentProvider.NullIntentProvider,
                TextFormatterFactory(),
                chatViewConfig
            ),
            deleteMessageBrick,
            CallIndicationBrick(activity, MakeCallDelegate(router), profile.screenGraphs.noCalls, chatRequest),
            LegacyCallIndicationBrick(activity),
            toolbarContent,
            toolbarUi,
            JoinSuggestBrick(activity),
            inputBrick,
            ChatDndWarningBrick(
                activity,
                chatRequest,
                GetDndWarningUseCase(
                    activity,
                    statusByGuid,
                    GetUserDisplayDataUseCase(dispatchers, displayUsers),
                    statusesToggle,
                    GetChatAddresseeGuidUseCase(chatInfoWithError),
                    personalGuid
                )
            ),
            mentionSuggestBrick,
            userActions,
            inputBrick,
            IsOrganizationUpdateAvailableUseCase(
                dispatchers, personalOrganizations, profile.getCurrentOrganizationUseCase, experimentConfig, profile.getChatInfoUseCase
            ),
            ChooseOrganizationBrick(activity, personalOrganizations, PersonalOrganizationsAdapter(), AvatarRenderer(AvatarPlaceholderDrawable.Factory())),
            UpdateOrganizationUseCase(chats, dispatchers),
            NoMeetingBricks,
            TextSuggestViewControllerFactory.newInstance(
                chatRequest,
                DoubleCheck.lazy {
                    TextSuggestBrick(
                        activity, getTextSuggestUseCase, textSuggestInput.get(),
                        TextSuggestAdapter(sendFacade, inputBrick.textController, textSuggestReporter),
                        inputHeight, textSuggestReporter
                    )
                },
                SendTextSuggestUseCase(chatRequest, chats, profile.profileScope),
                textSuggestInput,
                GetTextSuggestConfigUseCase(experimentConfig, profile.getChatInfoUseCase, profile.backendConfigBridge),
                lifecycle,
                DoubleCheck.lazy { mentionSuggestBrick },
                ChatStateHolder(),
                arguments
            ),
            toolbarConfig,
            scopes
        )
        val presenter = TimelinePresenter(
            activity,
            CallHelper(chatActions2),
            userActions,
            DoubleCheck.lazy { viewController },
            object : IntentUriHandler {
                override fun handleResultUri(uri: android.net.Uri, returnIntent: android.content.Intent?) =
                    sdk.configuration.uriHandler.handleUri(uri, returnIntent)
            },
            IntentProvider.NullIntentProvider,
            ChatReporter(sdk.analytics, chatRequest),
            CallStarter(MakeCallDelegate(router), profile.ongoingMeetings, router),
            experimentConfig
        )
        // The chat's info, followed on the fragment's scope, goes to the presenter (the toolbar and its menu's items) and
        // to the view controller (its rows' clicks); the toolbar's click opens the chat's info through the presenter.
        profile.getChatInfoUseCase.execute(chatRequest).onEach {
            viewController.chatInfo = it
            presenter.setChatInfo(it)
        }.launchIn(fragmentScope)
        viewController.setToolbarListener(presenter::onOpenInfo)
        // The chat opened from its info's search row starts with the search running.
        if (arguments.openSearch) userActions.openSearch()
        // A chat opened from the sharing screen to forward shows the forwarded messages in the input's quote panel.
        arguments.sharingData?.takeIf { it.sendAction == SendAction.FORWARD && it.messages.isNotEmpty() }?.let { sharing ->
            val from = sharing.chatId ?: sharing.messages.first().requiredChatId
            quoteViewModel.setQuotes(QuoteViewModel.QuoteData(from, sharing.messages, QuoteViewModel.QuoteType.FORWARD), true, false)
        }
        TimelineFragmentBrick(ui, viewController)
    }

    override fun getTimelineFragmentBrick(): TimelineFragmentBrick = fragmentBrick

    override fun getObserveOrganizationChangesUseCase() =
        ObserveOrganizationChangesUseCase(dispatchers, profile.personalInfoUseCase, profile.getCurrentOrganizationUseCase)

    override fun getRouter() = router

    override fun getConnectChatOpenNotificationUseCase() =
        ConnectedChatOpenBotRequestUseCase(arguments, SendBotRequestUseCase(dispatchers, chats))

    override fun getProfileStatusProvider() = onboardingStatus

    /** No source in the tree tells a message's send or upload errors (the interface declares nothing). */
    private object NoMessageErrors : MessageErrorsObservable

    /** No file of the tree handles an unsupported message (the reporter still sends its analytics event once). */
    private val NoUnsupportedHandler = MessageHandler { }

    /** The calls engine is not in the tree (no call is ever the user's): no call row's long click is the user's. */
    private val NoCallPermission = CallPermissionChecker { false }

    /** No translator is in the tree: no row's text has a translation, so no row gets a helper. */
    private val NoTranslation = MessageTextTranslationHelper.Factory { _, _ -> null }

    /** A media's shown size: its own, scaled down to fit the parent's width keeping its proportions; unknown sides are 0. */
    private object FitSize : SizeResolver {
        override fun resolveSize(originalWidth: Int?, originalHeight: Int?) = Point(originalWidth ?: 0, originalHeight ?: 0)

        override fun resolveSizeWithParent(maxParentSize: Int, originalWidth: Int?, originalHeight: Int?): Point {
            val width = originalWidth ?: 0
            val height = originalHeight ?: 0
            if (width <= maxParentSize || width == 0) return Point(width, height)
            return Point(maxParentSize, (height.toLong() * maxParentSize / width).toInt())
        }
    }

    /** No downloader of voice files is in the tree: playing a voice message fails, naming it. */
    private object NoVoiceFiles : MessageDraftsProvider {
        override fun subscribe(fileId: String, listener: (android.net.Uri?) -> Unit): CancellableCall =
            throw UnsupportedOperationException("no voice file downloader (MessageDraftsProvider) is in the tree")
    }

    /** The tree stores no chat's pinned message (no column, no request): each chat is told it has none. */
    private object NoPinnedMessages : ChatPinnedMessageObservable {
        override fun observe(listener: ChatPinnedMessageObservable.PinnedListener, chatRequest: ChatRequest): Subscription {
            listener.onPinnedMessageChanged(null)
            return Subscription { }
        }
    }

    /** An embedded chat's host routes no activity results to the messenger: callbacks are kept, none is called. */
    private object NoActivityResults : MessengerActivityResults {
        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: android.content.Intent?) = Unit
        override fun registerCallback(requestCode: com.yandex.messaging.activity.MessengerRequestCode, callback: unnamed.ActivityResultListener) = Unit
        override fun cancelRequest(requestCode: com.yandex.messaging.activity.MessengerRequestCode) = Unit
    }

    /** The profile has no meeting available (its TelemostAvailability says so): no meeting indications. */
    private object NoMeetingBricks : TelemostController.TelemostBricksProvider {
        override fun isTelemostEnabled(): Brick? = null
        override fun getMeetingStarter(): Brick? = null
    }

    companion object {
        /** The preferences file of the chats' unfinished edits (chosen name). */
        private const val EDIT_DRAFTS = "messenger_edit_drafts"

        /** The preferences file of the chats' drafts (chosen name). */
        private const val INPUT_DRAFTS = "messenger_input_drafts"

        /**
         * The messenger's own chat screen: pinned messages, input, threads, stars and the metadata panel shown, with
         * swipe to reply, double tap and the long tap menu; no strike selection, no fading edge, no translator config.
         */
        val FULL_SCREEN = ChatViewConfig(
            strikeSelectedMessages = false,
            showPinnedMessages = true,
            showEmojiButton = true,
            showInput = true,
            showScrollToBottomFab = true,
            isSwipeToReplyEnabled = true,
            isDoubleTapReactionEnabled = true,
            isLongTapMenuEnabled = true,
            showAttachmentButton = true,
            fadingEdgeEnabled = false,
            fadingEdgeLength = 0,
            allowMakeStarredMessages = true,
            showThreads = true,
            translatorConfig = null,
            showMetadataPanel = true
        )
    }
}
