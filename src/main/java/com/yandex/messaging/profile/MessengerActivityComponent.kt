/*
 * Wires the messenger activity's object graph by hand from a MessengerProfileComponent, the
 * activity and an optional logout listener, built through the nested Builder. Activity-wide
 * services such as the navigator, router, loggers and sign-in helpers live in lazy properties.
 * Each is made once per component on first use and shared by the screens, with the router as the
 * hub handed to them. Each screen has a builder object: its setters store the fragment, arguments
 * or permission manager, and build checks the required ones with checkNotNull. It then calls a
 * private factory that assembles the screen's brick from new use cases over the profile's bridges,
 * dispatchers and caches. ActivityResults keeps one result callback per request code for the whole
 * activity.
 */
package com.yandex.messaging.profile

import com.yandex.messaging.chat.GetOnlineStatusByChatRequestUseCase
import com.yandex.messaging.domain.chat.IsOrganizationUpdateAvailableUseCase
import com.yandex.messaging.domain.folders.GetCurrentFolderUseCase
import com.yandex.messaging.domain.personal.GetPersonalOrganizationsUseCase
import com.yandex.messaging.internal.GetChatNameUseCase
import com.yandex.messaging.internal.menu.ChatMenuTracker
import com.yandex.messaging.internal.view.chat.GetPinnedChatsUseCase
import com.yandex.messaging.ui.settings.PersonalOrganizationsAdapter
import unnamed.ChatMenuFactory
import unnamed.CoroutineScopeFactory
import unnamed.SearchViewHolderFactory
import unnamed.SearchScreenUi
import com.yandex.messaging.internal.search.GlobalSearchRecentsStorage
import com.yandex.messaging.internal.search.GlobalSearchUseCase
import com.yandex.messaging.internal.search.domain.AddGlobalSearchItemToRecents
import com.yandex.messaging.internal.search.domain.GetRecentGlobalSearchResults
import com.yandex.messaging.internal.search.domain.ClearRecentGlobalSearchItems
import com.yandex.messaging.ui.globalsearch.recycler.RecentSearchAdapter
import com.yandex.messaging.ui.globalsearch.recycler.LocalSearchAdapter
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserComponent
import unnamed.ChatInfoPresenter
import unnamed.ClipboardController
import com.yandex.messaging.ui.chatinfo.ChatInfoFragmentBrick
import com.yandex.messaging.ui.chatinfo.ChatInfoFragmentUi
import com.yandex.messaging.ui.chatinfo.ChatInfoViewController
import com.yandex.messaging.ui.chatinfo.ChatInfoHeaderBrick
import com.yandex.messaging.ui.chatinfo.ChatInfoEditButtonBrick
import com.yandex.messaging.ui.chatinfo.ChatInfoExitBrick
import com.yandex.messaging.ui.chatinfo.UpdateChatOrganizationButtonBrick
import com.yandex.messaging.ui.chatinfo.ParticipantsCountBrick
import com.yandex.messaging.ui.chatinfo.StarredListButtonBrick
import com.yandex.messaging.ui.chatinfo.AdditionalChatInfoBrick
import com.yandex.messaging.ui.chatinfo.ChatInfoReportBrick
import com.yandex.messaging.ui.chatinfo.chatorganizations.OrganizationsCountBrick
import unnamed.ChatRequests
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import com.yandex.messaging.internal.backendconfig.GetChatBackendConfigUseCase
import com.yandex.messaging.domain.chat.GetParticipantsCountUseCase
import unnamed.ParticipantsCountObservable
import unnamed.ChatOrganizationsInfoToggle
import com.yandex.messaging.internal.authorized.chat.GetChatOrganizationsCountUseCase
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import com.yandex.messaging.ui.toolbar.BaseBackButtonBrick
import unnamed.ChatInfoHeaderUi
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.domain.chat.GetChatDisplayDataUseCase
import com.yandex.messaging.domain.chat.IsSavedMessagesUseCase
import com.yandex.messaging.internal.GetChatDescriptionUseCase
import com.yandex.messaging.chat.GetOnlineStatusByChatUseCase
import unnamed.ChatRepository
import com.yandex.messaging.domain.GetChatBadgesUseCase
import unnamed.GetPersistentChatUseCase
import unnamed.SpanApplier
import com.yandex.messaging.internal.SpannableMessageObservable
import unnamed.HasMeetingInChatUseCase
import unnamed.ExperimentalSpanCreatorFactory
import com.yandex.messaging.markwon.MarkwonFormattingController
import unnamed.SpanCreatorFactory
import unnamed.ChatInfoActions
import unnamed.ChatInfoNotificationsBrick
import unnamed.ChatInfoInviteLinkBrick
import com.yandex.messaging.internal.GetChatLinkHiddenUseCase
import com.yandex.messaging.domain.GetCanReportChatUseCase
import com.yandex.messaging.internal.GetChatMetadataUseCase
import com.yandex.messaging.domain.chat.UpdateOrganizationUseCase
import unnamed.AdditionalChatInfoUi
import com.yandex.messaging.domain.chat.GetOwnerOrganizationUseCase
import unnamed.isChatOrganizationsEnabled
import com.yandex.messaging.ChatRequest
import android.view.ViewGroup
import com.yandex.messaging.chat.GetChatIdUseCase
import com.yandex.messaging.domain.contacts.GetContactListCursorUseCase
import com.yandex.messaging.domain.contacts.GetLocalContactListUseCase
import com.yandex.messaging.domain.search.BusinessSearchUseCase
import com.yandex.messaging.internal.GetSuggestUseCase
import com.yandex.messaging.internal.authorized.chat.GetChatMemberRightsUseCase
import com.yandex.messaging.internal.avatar.AvatarPlaceholderDrawable
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.ui.usercarousel.ContactsBlockEvents
import com.yandex.messaging.ui.usercarousel.GetCarouselItemDisplayDataUseCase
import com.yandex.messaging.ui.usercarousel.UserCarouselBrick
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import com.yandex.messaging.ui.usercarousel.UserCarouselReporter
import com.yandex.messaging.ui.usercarousel.adapter.UserCarouselAdapter
import com.yandex.messaging.ui.userlist.UserListAdapter
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.ui.userlist.UserListWithSearchBrick
import unnamed.AvatarPlaceholderCache
import unnamed.BusinessItemCallbacks
import unnamed.ChatCreateChooserBrick
import unnamed.ChatCreateChooserConfiguration
import unnamed.ChatSource
import unnamed.ContactsPermissionController
import unnamed.ContextTypefaceProvider
import unnamed.MembersUpdateListener
import unnamed.StatusTextFormatter
import unnamed.TextFormatterFactory
import unnamed.ToolbarArguments
import unnamed.ToolbarMenuController
import unnamed.UserCarouselBuilderFactory
import unnamed.UserCarouselConfig
import unnamed.UserCarouselListener
import unnamed.UserCarouselViewHolderFactoryProvider
import unnamed.UserListComponent
import javax.inject.Provider
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.MetadataInteractor
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.domain.personal.organization.employee.GetPersonalEmployeeInfoUseCase
import com.yandex.messaging.domain.personal.organization.employee.GuestIsDeletedUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.domain.statuses.GetStatusByGuidUseCase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.CheckIfPersonalChatExistUseCase
import com.yandex.messaging.internal.net.AuthorizedApiCallsImpl
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.internal.team.gaps.GetUserGapsUseCase
import com.yandex.messaging.telemost.domain.OngoingMeetingInteractor
import com.yandex.messaging.ui.chatinfo.ContactInfoFragmentBrick
import com.yandex.messaging.ui.chatinfo.ContactInfoFragmentUi
import com.yandex.messaging.ui.chatinfo.ContactInfoViewModel
import com.yandex.messaging.ui.settings.EmployeeInfoBrick
import com.yandex.messaging.user.GetUserOnlineStatusUseCase
import kotlinx.coroutines.flow.flowOf
import com.yandex.messaging.backend.ChatActionsServer
import unnamed.CallHelper
import unnamed.CallStarter
import unnamed.ChatActions2Impl
import unnamed.ChatActionsImpl
import unnamed.ChatInfoRouter
import unnamed.ContactInfoArguments
import unnamed.DisplayUserObservableImpl
import unnamed.EmployeeInfoUi
import unnamed.LastSeenFormatter
import unnamed.MakeCallDelegate
import unnamed.OngoingMeetingOrCallStatus
import unnamed.SettingsArguments
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.action.MessagingActionPerformerImpl
import com.yandex.messaging.activity.ActivityComponentBootstrap
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.analytics.TimelineOpenLogger
import com.yandex.messaging.analytics.startup.MessengerReadyLogger
import com.yandex.messaging.auth.AuthTheme
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.mediaviewer.MediaViewerController
import com.yandex.messaging.telemost.TelemostController
import com.yandex.messaging.ui.auth.fullscreen.FullscreenAuthComponent
import com.yandex.messaging.ui.blocked.BlockedComponent
import com.yandex.messaging.ui.chatcreate.ChatCreateBrick
import com.yandex.messaging.ui.chatcreate.ChatCreateComponent
import unnamed.ChatCreateConfiguration
import unnamed.ChatCreateToolbarBrick
import unnamed.InviteLinkAnalytics
import com.yandex.messaging.ui.chatcreate.chatcreateinfo.ChatCreateInfoComponent
import com.yandex.messaging.ui.chatcreate.chooser.ChatCreateChooserComponent
import com.yandex.messaging.ui.chatinfo.ContactInfoComponent
import com.yandex.messaging.ui.chatinfo.ChatInfoComponent
import com.yandex.messaging.ui.chatinfo.chatorganizations.ChatOrganizationsListBrick
import com.yandex.messaging.ui.chatinfo.chatorganizations.ChatOrganizationsListComponent
import com.yandex.messaging.ui.chatinfo.chatorganizations.ChatOrganizationsListFragment
import com.yandex.messaging.ui.chatinfo.editchat.EditChatComponent
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsBrick
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsBrickComponent
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsBrickFactory
import com.yandex.messaging.ui.chatinfo.participants.ChatParticipantsListManager
import com.yandex.messaging.ui.chatinfo.participants.SearchParticipantsLoader
import com.yandex.messaging.ui.chatinfo.participants.ChatAdminsSearchManager
import com.yandex.messaging.ui.chatinfo.participants.ChatGroupsSearchManager
import com.yandex.messaging.ui.chatinfo.participants.ChatMembersSearchManager
import com.yandex.messaging.domain.SearchChatParticipantsUseCase
import com.yandex.messaging.domain.search.ResolveBusinessItemUseCase
import unnamed.BusinessItemList
import unnamed.DepartmentsCache
import unnamed.GroupsCache
import unnamed.ParticipantsAdapters
import com.yandex.messaging.ui.chatinfo.participants.group.GroupParticipantsComponent
import com.yandex.messaging.ui.chatinfo.participants.group.GroupParticipantsBrick
import com.yandex.messaging.ui.chatinfo.participants.group.GroupParticipantsListManager
import com.yandex.messaging.ui.chatinfo.participants.group.GroupParticipantsUi
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsAdapter
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsListDelegate
import com.yandex.messaging.domain.GetChatParticipantsUseCase
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.ui.toolbar.ToolbarWithTitleUi
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import unnamed.ChatParticipantsObservable
import unnamed.GroupArguments
import unnamed.ProgressState
import unnamed.StepCounter
import unnamed.StringResources
import com.yandex.messaging.ui.chatlist.ChatListComponent
import com.yandex.messaging.ui.debug.DebugComponent
import com.yandex.messaging.ui.folders.CreateEditFolderDialog
import com.yandex.messaging.ui.globalsearch.GlobalSearchBrick
import com.yandex.messaging.ui.globalsearch.GlobalSearchComponent
import com.yandex.messaging.ui.main.MainFragmentBrick
import com.yandex.messaging.ui.main.MainFragmentBrickFactory
import com.yandex.messaging.ui.onboarding.MessagingOnboardingStatusProvider
import com.yandex.messaging.ui.onboarding.OnboardingComponent
import com.yandex.messaging.ui.onboarding.OnboardingController
import com.yandex.messaging.ui.onboarding.OnboardingDependencies
import com.yandex.messaging.ui.onboarding.OnboardingFragment
import com.yandex.messaging.ui.onboarding.OnboardingProfileDependencies
import com.yandex.messaging.ui.pin.PinComponent
import com.yandex.messaging.ui.selectusers.RequestUserForActionComponent
import com.yandex.messaging.ui.selectusers.RequestUserForActionToolbarUi
import com.yandex.messaging.ui.selectusers.RequestUserForActionUi
import com.yandex.messaging.ui.selectusers.RequestUserForActionViewController
import com.yandex.messaging.ui.selectusers.behaviour.AddAdminBehaviour
import com.yandex.messaging.ui.selectusers.behaviour.AddToChatBehaviour
import com.yandex.messaging.domain.GetChatMembersUseCase
import com.yandex.messaging.domain.GetChatAdminsUseCase
import com.yandex.messaging.navigation.MessengerFragmentScope
import unnamed.RequestUserForActionArguments
import unnamed.RequestUserForActionBrick
import unnamed.ChatRequestFactory
import com.yandex.messaging.ui.settings.LogoutUiDelegate
import com.yandex.messaging.ui.sharing.SharingBrick
import com.yandex.messaging.ui.sharing.SharingComponent
import com.yandex.messaging.ui.sharing.SharingAdapter
import com.yandex.messaging.ui.sharing.SharingContentBrick
import com.yandex.messaging.ui.sharing.SharingReporter
import com.yandex.messaging.domain.GetSharingItemsUseCase
import com.yandex.messaging.ui.starred.StarredComponent
import com.yandex.messaging.ui.statuses.EditStatusArguments
import com.yandex.messaging.ui.statuses.EditStatusBrick
import com.yandex.messaging.ui.statuses.EditStatusComponent
import com.yandex.messaging.ui.statuses.EditStatusFragment
import com.yandex.messaging.ui.statuses.EditStatusUi
import com.yandex.messaging.ui.statuses.StatusToolbarBrick
import com.yandex.messaging.ui.toolbar.BaseToolbarConfiguration
import com.yandex.messaging.ui.toolbar.ToolbarWithSaveButtonUi
import unnamed.EditStatusEmojiController
import unnamed.MessagingActions
import unnamed.StatusDialog
import unnamed.activityCoroutineScope
import com.yandex.messaging.ui.threadlist.ThreadListComponent
import com.yandex.messaging.ui.threadlist.ChatComponent
import com.yandex.messaging.domain.threads.CanShowThreadListUseCase
import com.yandex.messaging.domain.threads.GetThreadCountUseCase
import com.yandex.messaging.domain.threads.GetThreadListUseCase
import com.yandex.messaging.internal.view.timeline.AuthorNameDecoration
import com.yandex.messaging.ui.threadlist.ChatBrickCache
import com.yandex.messaging.ui.threadlist.ThreadListBrick
import com.yandex.messaging.ui.threadlist.ThreadListUi
import unnamed.AudioPlayerBrick
import unnamed.FrameRateReporter
import unnamed.MessageTimelineDecoration
import unnamed.MoshiProvider
import unnamed.OrganizationPickerFlag
import unnamed.ThreadConfig
import unnamed.ThreadListAdapter
import unnamed.ThreadListAnalyticsTracker
import unnamed.ThreadListArguments
import unnamed.TimelineAnimationClock
import unnamed.TimelineBubbleDrawables
import unnamed.TimelineInvalidator
import unnamed.TimelineItemOffsets
import unnamed.ToolbarBrick
import com.yandex.messaging.ui.timeline.TimelineComponent
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import unnamed.DeferredResultActivityHost
import dagger.internal.DoubleCheck
import unnamed.ActivityProfileBinding
import unnamed.ActivityResultListener
import unnamed.AuthListener
import unnamed.AuthAccountFilter
import unnamed.AuthAccountFilterProvider
import unnamed.AuthIntentFactory
import unnamed.AuthLoginParams
import unnamed.AuthThemeProvider
import unnamed.CookieStoreProvider
import unnamed.PhoneAuthArgs
import unnamed.SignInLauncher
import unnamed.YaMessengerPlugin
import com.yandex.messaging.auth.AuthEnvironment
import unnamed.ChatPermissionPolicy
import unnamed.ConnectionStatusHolder
import unnamed.EditChatBrick
import unnamed.ExperimentConfig
import unnamed.FragmentScreenNavigator
import unnamed.FrameRateMeter
import unnamed.IntentProvider
import unnamed.IntentUriHandler
import unnamed.InviteSharer
import unnamed.LazyStringHolder
import unnamed.MessengerActivityHelper
import unnamed.MessengerActivityResults
import unnamed.MessengerNavigator
import unnamed.MessengerRouter
import unnamed.NestedComponent
import unnamed.OptionResolver
import unnamed.PhoneEditLinkOpener
import unnamed.PluginsController
import unnamed.ReturnIntentConsumer
import unnamed.ScreenNavigator

/**
 * The messenger activity's graph, wired by hand (the project's dagger graph is not generated
 * here): one per profile the activity shows, built from the profile's graph with the activity and
 * the host's logout launcher. The screens' graphs are made per screen from the builders below.
 */
class MessengerActivityComponent private constructor(
    private val profile: MessengerProfileComponent,
    private val messengerActivity: MessengerActivity,
    private val logoutLauncher: AuthListener?,
) : MessengerComponent {

    /**
     * Read once when the component is constructed; every sdk use below goes through this
     * reference.
     */
    private val sdk = profile.sdk

    /**
     * Returns the same MessengerActivity the component was built with, typed as Activity.
     */
    override val activity: Activity get() = messengerActivity

    /**
     * Taken from the SDK once at construction, then passed to the router and the bootstrap.
     */
    override val config = sdk.messagingConfiguration

    /** The host's experiments, as it configured the SDK. */
    override val experimentConfig: ExperimentConfig = sdk.configuration.experimentConfig

    /** The screens live as fragments in the root layout's container; nothing more is done on a commit. */
    override val navigator: ScreenNavigator by lazy {
        // The container lambda reads rootBinding only when the navigator calls it, so the binding
        // must exist by the first navigation, not by the time this component is made.
        FragmentScreenNavigator(messengerActivity, { }, { messengerActivity.rootBinding.fragmentContainer })
    }

    /**
     * One instance, made on first use, is shared by messengerReadyLogger and
     * activityComponentBootstrap.
     */
    private val authorizationObservable by lazy { AuthorizationObservable(profile.registration) }

    /**
     * Shared by both startup loggers and by the thread list's frame rate reporter, so all of them
     * read connection state from one holder.
     */
    private val connectionStatusHolder by lazy { ConnectionStatusHolder(profile.userScopeBridge, sdk.clock) }

    override val timelineOpenLogger by lazy {
        // Made once on first use; the same logger is given to the router and to every
        // TimelineGraph this component builds.
        TimelineOpenLogger(sdk.analytics, connectionStatusHolder, sdk.clock, sdk.linkParser)
    }

    override val messengerReadyLogger by lazy {
        // Built on first access with its own FrameRateMeter and LazyStringHolder, but with the
        // shared connection holder and authorization observable.
        MessengerReadyLogger(
            profile.userScopeBridge,
            connectionStatusHolder,
            sdk.analytics,
            sdk.clock,
            authorizationObservable,
            FrameRateMeter(messengerActivity),
            LazyStringHolder(messengerActivity)
        )
    }

    /**
     * Created eagerly and shared by the router, onboardingStatus and each TimelineGraph, so all of
     * them see one plugin registry.
     */
    private val pluginsController = PluginsController()

    /** Links go to the host's URI handler, with the intent to come back to. */
    private val intentUriHandler = object : IntentUriHandler {
        // Returns whatever the host's handler returns for the URI; the router, the contact info
        // screen and the chat report brick all use this one object.
        override fun handleResultUri(uri: Uri, returnIntent: Intent?) =
            sdk.configuration.uriHandler.handleUri(uri, returnIntent)
    }

    private val telemostUi = object : TelemostController.TelemostUiComponent {
        // The router gets a meeting starter whose lambda ignores both of its arguments and has an
        // empty body.
        override val meetingStarter = TelemostController.MeetingStarter { _, _ -> }
    }

    private val router: MessengerRouter by lazy {
        // Created once, on the first access to router or messengerNavigator; creating it also
        // creates the lazy navigator and timelineOpenLogger it takes. The screens below receive
        // this same instance.
        MessengerRouter(
            messengerActivity,
            navigator,
            // A call the router asks for opens the call screen (the call screens' opener).
            profile.screenGraphs.callOpener,
            object : PhoneEditLinkOpener {},
            DoubleCheck.lazy<IntentUriHandler> { intentUriHandler },
            IntentProvider.NullIntentProvider,
            timelineOpenLogger,
            ChatPermissionPolicy.DenyAllChatPolicy,
            pluginsController,
            telemostUi,
            OptionResolver(navigator),
            config,
            sdk.appFeatures,
            experimentConfig,
            MediaViewerController.Unavailable
        )
    }

    /**
     * A getter over router, so every read returns the one router instance.
     */
    override val messengerNavigator: MessengerNavigator get() = router

    /** No plugin module is in the tree, so the onboarding profile's dependencies are never asked for. */
    private val onboardingStatus by lazy {
        // Shared with the bootstrap and every TimelineGraph; made on first use.
        MessagingOnboardingStatusProvider(
            pluginsController,
            object : OnboardingProfileDependencies.Builder {
                // Each build returns a new object with no overrides, so every member keeps the
                // interface's default.
                override fun build() = object : OnboardingProfileDependencies {}
            },
            experimentConfig
        )
    }

    override val activityComponentBootstrap by lazy {
        // Gets the same navigator and router as the rest of the component;
        // MessagingActionPerformerImpl is built over that router.
        ActivityComponentBootstrap(
            navigator,
            router,
            onboardingStatus,
            sdk.linkParser,
            MessagingActionPerformerImpl(router),
            // No screen of the first commit is started with an intent to hand back.
            object : ReturnIntentConsumer {
                // Returns false for every intent, null included.
                override fun consume(intent: Intent?) = false
            },
            config,
            authorizationObservable,
            experimentConfig
        )
    }

    /** The sign-in sheet follows the system's theme. */
    override val logoutUiDelegate by lazy {
        // The third argument is passed as null; logoutLauncher itself may be null, since the
        // Builder accepts null for it.
        LogoutUiDelegate(
            logoutLauncher,
            sdk.logoutManager,
            null,
            profile.authUidProvider,
            object : AuthThemeProvider {
                override fun getAuthTheme() = AuthTheme.FollowSystem
            }
        )
    }

    /**
     * The sign-in the settings open: the passport's login intent, through the SDK's auth service,
     * for the accounts of the passport environment the host app configured (else the signed-in
     * account's, else production).
     */
    private val signInLauncher by lazy {
        // Made on the first verticalMessageStyle call and reused by later ones.
        SignInLauncher(
            messengerActivity,
            AuthIntentFactory(
                object : AuthThemeProvider {
                    override fun getAuthTheme() = AuthTheme.FollowSystem
                },
                profile.registration,
                object : CookieStoreProvider {
                    // Phone sign-in intents come from the SDK auth service's createChatIntent,
                    // built on this activity.
                    override fun getPhoneAuthIntent(args: PhoneAuthArgs) =
                        sdk.authService.createChatIntent(messengerActivity, args)

                    // Login intents come from the same service's createSettingsIntent.
                    override fun getLoginIntent(params: AuthLoginParams) =
                        sdk.authService.createSettingsIntent(messengerActivity, params)
                },
                object : AuthAccountFilterProvider {
                    // Evaluated on each getAccountFilter call rather than once. A change to the
                    // session's passport params or to the registration's authUid after the
                    // launcher is made is therefore seen by the next call.
                    override fun getAccountFilter() = AuthAccountFilter(
                        YaMessengerPlugin.session.passportParams?.environment
                            ?: profile.registration.authUid?.environment
                            ?: AuthEnvironment.Production
                    )
                }
            )
        )
    }

    /**
     * Returns signInLauncher, creating it on the first call.
     */
    override fun verticalMessageStyle() = signInLauncher

    /**
     * One sharer, made on first use, shared by the global search adapters and the chat create
     * chooser.
     */
    override val inviteSharer by lazy { InviteSharer(messengerActivity, sdk.analytics) }

    /**
     * Overrides nothing, so every member keeps the interface's default.
     */
    override val activityHelper = object : MessengerActivityHelper {}

    /**
     * Gets this component and the profile; made on first use.
     */
    override val activityProfileBinding by lazy { ActivityProfileBinding(this, profile) }

    /**
     * One result map for the whole activity. The same object goes to every TimelineGraph and to
     * the media browser graph, so a callback registered by any of them is answered through
     * onActivityResult here.
     */
    override val messengerActivityResults: MessengerActivityResults = ActivityResults()

    override val nestedComponentBuilder = object : NestedComponent.Builder {
        // Each build returns a new NestedComponent with no overrides.
        override fun build() = object : NestedComponent {}
    }

    /**
     * Made on first use with the activity, the profile and this component.
     */
    override val createEditFolderDialog by lazy { CreateEditFolderDialog(messengerActivity, profile, this) }

    /** The screens' graphs whose screens keep no brick of their own (their fragments show an empty view). */
    override val chatCreateInfoComponentBuilder = object : ChatCreateInfoComponent.Builder {
        // Each of these builders returns a new component with no overrides on every build, so the
        // interfaces' defaults answer for all their members.
        override fun build() = object : ChatCreateInfoComponent {}
    }
    override val pinComponentBuilder = object : PinComponent.Builder {
        override fun build() = object : PinComponent {}
    }
    override val debugComponentBuilder = object : DebugComponent.Builder {
        override fun build() = object : DebugComponent {}
    }
    override val blockedComponentBuilder = object : BlockedComponent.Builder {
        override fun build() = object : BlockedComponent {}
    }
    override val fullscreenAuthComponentBuilder = object : FullscreenAuthComponent.Builder {
        override fun build() = object : FullscreenAuthComponent {}
    }

    /**
     * A getter: each read of this property returns a new builder, so withArguments and build must
     * be called on the same object, as in a chain.
     */
    override val starredComponentBuilder: StarredComponent.Builder
        get() = object : StarredComponent.Builder {
            private var arguments: unnamed.StarsListArguments? = null
            override fun withArguments(arguments: unnamed.StarsListArguments) = apply { this.arguments = arguments }
            override fun build() = object : StarredComponent {
                // The brick is made when build runs; build throws IllegalStateException if
                // withArguments was skipped.
                override val brick = starredListBrick(checkNotNull(arguments) { "withArguments was not called" })
            }
        }

    /**
     * A chat's starred messages, newest first, as its stored rows hold them: each row the author's avatar and name, the
     * date and the text; a tap opens the message in its chat.
     */
    private fun starredListBrick(arguments: unnamed.StarsListArguments): com.yandex.bricks.BaseBrick {
        // The loader factory takes only the chat id out of the arguments, plus the cache storage
        // and user scope bridge. The row factory gets a navigator over the router and the
        // arguments' source.
        val adapter = unnamed.StarredListAdapter(
            unnamed.StarredMessagesLoaderFactory(
                messengerActivity, unnamed.StarredMessagesArguments(arguments.chatId), profile.cacheStorage, profile.userScopeBridge,
                unnamed.ServerMessageBuilder(),
            ),
            unnamed.StarredListViewHolderFactory(
                DisplayUserObservableImpl(messengerActivity, profile.getUserInfoUseCase, profile.avatarLoader, profile.dispatchers),
                unnamed.StarredListNavigator(router, arguments.source),
                ExperimentalSpanCreatorFactory(SpannableMessageObservable.defaultSpanCreator, profile.markdownFormatting, experimentConfig),
                unnamed.DateFormatter(messengerActivity),
            ),
        )
        // The load starts here, at build time, before the list view is created or the adapter
        // attached.
        adapter.loader.load()
        val list = androidx.recyclerview.widget.RecyclerView(messengerActivity)
        // LinearLayoutManager lays its items out vertically by default.
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(messengerActivity)
        list.adapter = adapter
        // The RecyclerView is the brick's whole view; no toolbar is added here.
        return unnamed.ViewBrick(list)
    }

    /**
     * A getter, so each read returns a new builder with empty fields.
     */
    override val participantsComponentBuilder: ParticipantsBrickComponent.Builder
        get() = object : ParticipantsBrickComponent.Builder {
            private var arguments: unnamed.ParticipantsArguments? = null
            private var permissionManager: PermissionManager? = null
            override fun withArguments(arguments: unnamed.ParticipantsArguments) = apply { this.arguments = arguments }
            override fun withPermissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
            // The fragment is ignored and the builder returned unchanged.
            override fun withFragment(fragment: Fragment) = this
            override fun build() = object : ParticipantsBrickComponent {
                // Made once per component when build runs; a missing input throws
                // IllegalStateException naming the setter not called, arguments checked first.
                private val brick = participantsBrick(
                    checkNotNull(arguments) { "withArguments was not called" },
                    checkNotNull(permissionManager) { "withPermissionManager was not called" }
                )
                override fun getBrick() = brick
            }
        }

    /**
     * A chat's participants: its admins and members (its groups too under the experiment), paged from the server
     * into a cache of each list's own, and the search among them by the screen's field.
     */
    private fun participantsBrick(arguments: unnamed.ParticipantsArguments, permissionManager: PermissionManager): ParticipantsBrick {
        val dispatchers = profile.dispatchers
        val scopes = sdk.coroutineScopes
        // The chat request comes from the arguments; every list, search and action below is bound
        // to it.
        val chatRequest = ParticipantsBrickFactory.chatRequestFromArgs(arguments)
        // Actions for this chat alone, unlike the activity-wide chatActions, which has no chat
        // request.
        val chatActions = ChatActionsImpl(router, ChatActionsServer(), chatRequest)
        // One observable is shared by every list manager builder and by the search use case.
        val observable = ChatParticipantsObservable(profile.chatScopeBridge, dispatchers)
        val getParticipants = GetChatParticipantsUseCase(profile.chatScopeBridge, dispatchers)
        val resolve = ResolveBusinessItemUseCase(profile.getCurrentOrganizationUseCase, GroupsCache(), DepartmentsCache())
        // A local function called once per list adapter below, so the admin, member and subscriber
        // lists each get a separate ChatParticipantsListManager builder.
        fun lists() = ChatParticipantsListManager.Builder(observable, getParticipants, chatRequest, resolve, BusinessItemList(), scopes)
        val getAdmins = GetChatAdminsUseCase(profile.chatScopeBridge, dispatchers)
        // One loader serves all three search managers and is also handed to the brick.
        val searchLoader = SearchParticipantsLoader(
            chatRequest, SearchChatParticipantsUseCase(profile.chatScopeBridge, dispatchers, observable), dispatchers, scopes
        )
        // One delegate is shared by all six adapters.
        val delegate = ParticipantsListDelegate(scopes, router, chatRequest, profile.personalInfoUseCase, experimentConfig)
        // One StepCounter goes to all six adapters, so they draw from the same counter rather than
        // each starting its own.
        val viewTypes = StepCounter()
        val typefaces = ContextTypefaceProvider(messengerActivity)
        val chatInfo = profile.getChatInfoUseCase
        // The three factory methods take their arguments in different orders, so each call must
        // follow its own method's parameter list. Each call also gets a fresh
        // userListComponentBuilder.
        val adapters = ParticipantsAdapters(
            ParticipantsBrickFactory.createAdminParticipants(
                chatActions, chatRequest, viewTypes, router, chatInfo, scopes, lists(), typefaces, userListComponentBuilder(), permissionManager, delegate
            ),
            ParticipantsBrickFactory.createMemberParticipants(
                arguments, chatActions, viewTypes, chatRequest, router, chatInfo, scopes, lists(), typefaces, userListComponentBuilder(),
                permissionManager, delegate, experimentConfig
            ),
            ParticipantsBrickFactory.createSubscriberParticipants(
                arguments, chatActions, chatRequest, viewTypes, router, chatInfo, scopes, lists(), typefaces, userListComponentBuilder(),
                permissionManager, experimentConfig, delegate
            )
        )
        // The search adapters come in the order admins, groups, members, each with its own search
        // manager over the shared loader; the admins one also reads admins through getAdmins.
        val searchAdapters = ParticipantsAdapters(
            ParticipantsBrickFactory.createAdminSearchParticipants(
                arguments, chatActions, chatRequest, viewTypes, router, chatInfo, scopes, ChatAdminsSearchManager(searchLoader, chatRequest, getAdmins, scopes),
                typefaces, userListComponentBuilder(), permissionManager, delegate
            ),
            ParticipantsBrickFactory.createGroupSearchParticipants(
                arguments, chatActions, viewTypes, chatRequest, router, chatInfo, scopes, ChatGroupsSearchManager(searchLoader, scopes), typefaces,
                userListComponentBuilder(), permissionManager, delegate, experimentConfig
            ),
            ParticipantsBrickFactory.createMemberSearchParticipants(
                arguments, chatActions, chatRequest, viewTypes, router, chatInfo, scopes, ChatMembersSearchManager(searchLoader, scopes), typefaces,
                userListComponentBuilder(), permissionManager, delegate
            )
        )
        // The brick takes both adapter sets, the admins use case and the loader that feeds the
        // search adapters.
        return ParticipantsBrick(
            messengerActivity, chatRequest, chatInfo, getAdmins, profile.getCurrentOrganizationUseCase, adapters, searchAdapters, searchLoader
        )
    }

    /** The sharing screen: the query field over the stored chats (or a search's chats and users) to share into. */
    override fun sharingComponentBuilder(): SharingComponent.Builder = object : SharingComponent.Builder {
        private var arguments: unnamed.SharingArguments? = null
        private var permissionManager: PermissionManager? = null
        // The fragment is ignored.
        override fun fragment(fragment: Fragment) = this
        override fun arguments(arguments: unnamed.SharingArguments) = apply { this.arguments = arguments }
        override fun permissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
        override fun build() = object : SharingComponent {
            // The brick is made when build runs. checkNotNull has no message here, so a missing
            // arguments or permissionManager call throws IllegalStateException with Kotlin's
            // default "Required value was null.", naming no setter.
            private val brick = SharingBrick(messengerActivity, sharingContentBrick(checkNotNull(arguments), checkNotNull(permissionManager)))
            override fun brick() = brick
        }
    }

    /**
     * A new content brick per call, with its own search view holder factory and permission
     * controller; the lazy around permissionManager only wraps an object that already exists.
     */
    private fun sharingContentBrick(arguments: unnamed.SharingArguments, permissionManager: PermissionManager) =
        SharingContentBrick(
            messengerActivity,
            SearchScreenUi(messengerActivity),
            router,
            arguments,
            sdk.analytics,
            profile.registration,
            GlobalSearchUseCase(profile.userScopeBridge, profile.dispatchers),
            ContactsPermissionController(messengerActivity, DoubleCheck.lazy { permissionManager }, profile.prefs, sdk.analytics),
            SharingReporter(arguments, sdk.analytics, profile.cacheStorage),
            profile.backendConfigBridge,
            profile.cacheStorage,
            SharingAdapter(searchViewHolders()),
            experimentConfig,
            GetSharingItemsUseCase(profile.cacheStorage, profile.dispatchers),
            config
        )

    /**
     * A getter: a new builder on every read.
     */
    override val chatOrganizationsComponentBuilder: ChatOrganizationsListComponent.Builder
        get() = object : ChatOrganizationsListComponent.Builder {
            // Arguments and fragment are both ignored; the list brick gets only the activity.
            override fun setArguments(arguments: unnamed.ChatOrganizationsListArguments) = this
            override fun setFragment(fragment: ChatOrganizationsListFragment) = this
            override fun build() = object : ChatOrganizationsListComponent {
                // Made once, when the component object is created.
                override val listBrick = ChatOrganizationsListBrick(messengerActivity)
            }
        }

    /**
     * The fragment is ignored, and so are the arguments below.
     */
    override fun globalSearchComponentBuilder(): GlobalSearchComponent.Builder = object : GlobalSearchComponent.Builder {
        override fun setFragment(fragment: Fragment) = this
        override fun setArguments(arguments: unnamed.SearchArguments) = this
        override fun build() = object : GlobalSearchComponent {
            // No brick is kept here: each createBrick call builds a new global search brick with
            // new row and menu factories.
            override fun createBrick() = globalSearchBrick()
        }
    }

    /** The search screens' rows (chats, users, messages, headers) and what they show. */
    private fun searchViewHolders(): SearchViewHolderFactory {
        val dispatchers = profile.dispatchers
        val userScope = profile.userScopeBridge
        // The personal guid use case is asked once, and its result serves the saved-messages check
        // and both badge use cases.
        val personalGuid = profile.getPersonalGuidUseCase()
        // One online status use case serves the chat status lookup, the user rows and the display
        // status below.
        val onlineStatus = GetUserOnlineStatusUseCase(userScope, dispatchers)
        val employeeInfo = GetEmployeeInfoUseCase(dispatchers, userScope)
        // A new factory on each call, so the sharing and global search screens each build their
        // own. Its arguments are positional and must stay in the constructor's order.
        return SearchViewHolderFactory(
            profile.getUserInfoUseCase,
            profile.getChatInfoUseCase,
            ChatViewDataProvider(
                messengerActivity,
                GetChatDisplayDataUseCase(dispatchers, profile.displayChatObservable),
                IsSavedMessagesUseCase(dispatchers, personalGuid)
            ),
            DisplayUserObservableImpl(messengerActivity, profile.getUserInfoUseCase, profile.avatarLoader, dispatchers),
            profile.spannableMessageObservable,
            GetOnlineStatusByChatRequestUseCase(
                GetPersistentChatUseCase(profile.chatScopeBridge, dispatchers),
                GetOnlineStatusByChatUseCase(ChatRepository(profile.database), onlineStatus, dispatchers),
                dispatchers
            ),
            onlineStatus,
            LastSeenFormatter(sdk.clock),
            userCarouselBuilder(),
            router,
            CoroutineScopeFactory(dispatchers),
            HasMeetingInChatUseCase(ongoingMeetings, dispatchers),
            displayUserStatusUseCase(onlineStatus),
            StatusTextFormatter(messengerActivity, LastSeenFormatter(sdk.clock)),
            DoubleCheck.lazy { profile.getStatusesToggle() },
            employeeInfo,
            GuestIsDeletedUseCase(employeeInfo),
            profile.getCurrentOrganizationUseCase,
            GetUserBadgesUseCase(personalGuid, dispatchers, employeeInfo, experimentConfig, userScope, profile.getChatInfoUseCase),
            GetChatBadgesUseCase(
                dispatchers, profile.getChatInfoUseCase, GetPersonalEmployeeInfoUseCase(dispatchers, userScope, personalGuid), experimentConfig
            ),
            ExperimentalSpanCreatorFactory(SpannableMessageObservable.defaultSpanCreator, profile.markdownFormatting, experimentConfig).create(),
        )
    }

    /** The global search screen: its rows (SearchViewHolderFactory), the recents, the search over the cache. */
    private fun globalSearchBrick(): GlobalSearchBrick {
        val dispatchers = profile.dispatchers
        val userScope = profile.userScopeBridge
        val personalGuid = profile.getPersonalGuidUseCase()
        // Separate from the online status inside holders; this one feeds only the menus' display
        // status.
        val onlineStatus = GetUserOnlineStatusUseCase(userScope, dispatchers)
        // One row factory shared by the recent and the local adapter.
        val holders = searchViewHolders()
        // One personal organizations use case feeds both the organization update check and the
        // menus.
        val personalOrganizations = GetPersonalOrganizationsUseCase(profile.personalInfoUseCase, experimentConfig)
        // Built once per brick and shared by both adapters; it uses the activity-wide chatActions,
        // so its actions carry no chat request.
        val menus = ChatMenuFactory.createMenuFactory(
            messengerActivity,
            chatActions,
            ContextTypefaceProvider(messengerActivity),
            router,
            dispatchers,
            CallHelper(ChatActions2Impl(ChatActionsServer(), profile.cacheStorage, messengerActivity, profile.chatScopeBridge, profile.profileScope)),
            profile.getChatInfoUseCase,
            GetChatNameUseCase(profile.chatScopeBridge, dispatchers),
            GetPinnedChatsUseCase(dispatchers, profile.cacheStorage, userScope),
            IsOrganizationUpdateAvailableUseCase(
                dispatchers, personalOrganizations, profile.getCurrentOrganizationUseCase, experimentConfig, profile.getChatInfoUseCase
            ),
            UpdateOrganizationUseCase(profile.chatScopeBridge, dispatchers),
            PersonalOrganizationsAdapter(),
            personalOrganizations,
            AvatarRenderer(AvatarPlaceholderDrawable.Factory()),
            meetingsAvailability,
            ChatMenuTracker(sdk.analytics),
            ongoingMeetings,
            displayUserStatusUseCase(onlineStatus),
            GetCurrentFolderUseCase(dispatchers, profile.currentFolderStorage),
            CallStarter(MakeCallDelegate(router), ongoingMeetings, router),
            experimentConfig
        )
        // One storage over the profile's prefs is read by GetRecentGlobalSearchResults, written by
        // addToRecents and emptied by the clear use case.
        val recents = GlobalSearchRecentsStorage(profile.prefs)
        // Shared by both adapters, so a pick from the recents or from the local results is added
        // to the same storage.
        val addToRecents = AddGlobalSearchItemToRecents(recents, profile.getCurrentOrganizationUseCase, dispatchers)
        return GlobalSearchBrick(
            SearchScreenUi(messengerActivity),
            GlobalSearchUseCase(userScope, dispatchers),
            GetRecentGlobalSearchResults(recents, personalGuid, profile.getCurrentOrganizationUseCase, dispatchers),
            RecentSearchAdapter(
                messengerActivity, holders, menus, router, inviteSharer, addToRecents,
                ClearRecentGlobalSearchItems(recents, dispatchers, profile.getCurrentOrganizationUseCase)
            ),
            LocalSearchAdapter(messengerActivity, holders, menus, router, inviteSharer, addToRecents),
        )
    }

    /**
     * Every setter of this builder ignores its input.
     */
    override fun editChatComponentBuilder(): EditChatComponent.Builder = object : EditChatComponent.Builder {
        override fun setFragment(fragment: Fragment) = this
        override fun setArguments(arguments: unnamed.EditChatArguments) = this
        override fun setPermissionManager(permissionManager: PermissionManager) = this
        override fun build() = object : EditChatComponent {
            // Made once per component, from the activity alone.
            override val brick = EditChatBrick(messengerActivity)
        }
    }

    /** The main screen: its first tab is the chat list's graph, opened from the main screen's source. */
    override fun mainComponentBuilder(): MainFragmentBrickFactory.Builder = object : MainFragmentBrickFactory.Builder {
        private var arguments: unnamed.MainFragmentArguments? = null
        override fun arguments(arguments: unnamed.MainFragmentArguments) = apply { this.arguments = arguments }
        override fun fragment(fragment: Fragment) = this
        override fun build() = object : MainFragmentBrickFactory {
            // build throws IllegalStateException if arguments was not called; only the source is
            // taken from them.
            private val source = checkNotNull(arguments) { "arguments was not called" }.source
            // The chat list graph is built right away through chatListComponentBuilder, and its
            // brick becomes the main brick's content.
            private val brick = MainFragmentBrick(
                messengerActivity,
                chatListComponentBuilder().arguments(unnamed.ChatListFragmentArgs(source)).build().brick(),
            )
            override fun brick() = brick
        }
    }

    /** The onboarding screen: OnboardingController's provider falls back to its null controller without the plugin. */
    override fun onboardingComponentBuilder(): OnboardingComponent.Builder = object : OnboardingComponent.Builder {
        // The fragment is ignored.
        override fun withFragment(fragment: OnboardingFragment) = this
        override fun build() = object : OnboardingComponent {
            // The controller is made once per component; the builder passed in returns a new
            // dependency object with no overrides on each build.
            override val controller = OnboardingController.DepsModule.provideController(
                object : OnboardingDependencies.Builder {
                    override fun build() = object : OnboardingDependencies {}
                }
            )
        }
    }

    /**
     * A new ScreenGraphs.ChatList on each call, sharing the profile, activity and router.
     */
    override fun chatListComponentBuilder(): ChatListComponent.Builder = ScreenGraphs.ChatList(profile, messengerActivity, router)

    override fun chooserComponentBuilder(): ChatCreateChooserComponent.Builder = object : ChatCreateChooserComponent.Builder {
        private var delegate: MembersUpdateListener? = null
        private var permissionManager: PermissionManager? = null
        private var arguments: ToolbarArguments? = null
        private var configuration: ChatCreateChooserConfiguration? = null
        private var source: ChatSource? = null
        override fun withDelegate(chatCreateChooserDelegate: MembersUpdateListener) = apply { delegate = chatCreateChooserDelegate }
        override fun withPermissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
        override fun withArguments(chatCreateChooserArguments: ToolbarArguments) = apply { arguments = chatCreateChooserArguments }
        override fun withConfiguration(chatCreateChooserConfiguration: ChatCreateChooserConfiguration) =
            apply { configuration = chatCreateChooserConfiguration }
        override fun withSource(source: ChatSource) = apply { this.source = source }
        override fun build() = object : ChatCreateChooserComponent {
            // Declared before brick, so it is initialised first; the lazy toolbar below reads it
            // when first asked for. A missing withArguments fails here, before any other check.
            private val toolbarArguments = checkNotNull(arguments) { "withArguments was not called" }
            // The remaining checks run in parameter order: permission manager, source, delegate,
            // configuration, each throwing IllegalStateException naming its setter.
            private val brick = ChatCreateChooserBrick(
                messengerActivity,
                userCarouselBuilder(),
                userListComponentBuilder(),
                checkNotNull(permissionManager) { "withPermissionManager was not called" },
                checkNotNull(source) { "withSource was not called" },
                inviteSharer,
                checkNotNull(delegate) { "withDelegate was not called" },
                DoubleCheck.lazy {
                    // Built on the first get of the lazy and reused after, with its back button
                    // brick behind a second lazy.
                    ToolbarMenuController(
                        BackButtonToolbar(messengerActivity, BaseToolbarConfiguration(), DoubleCheck.lazy { BaseBackButtonBrick(messengerActivity) }),
                        toolbarArguments
                    )
                },
                checkNotNull(configuration) { "withConfiguration was not called" },
                router
            )
            override fun brick() = brick
        }
    }

    /**
     * One placeholder cache per component, shared by every user carousel and every user list
     * adapter this component builds.
     */
    private val groupAvatars by lazy {
        AvatarPlaceholderCache(AvatarRenderer(AvatarPlaceholderDrawable.Factory()), messengerActivity)
    }

    /**
     * A new use case per call around the given online status; the personal guid use case is asked
     * again on each call.
     */
    private fun displayUserStatusUseCase(onlineStatus: GetUserOnlineStatusUseCase) = GetDisplayUserStatusUseCase(
        GetStatusByGuidUseCase(profile.dispatchers, profile.userScopeBridge),
        profile.currentPersonalStatusUseCase,
        profile.getPersonalGuidUseCase(),
        onlineStatus,
        profile.dispatchers,
        sdk.clock
    )

    /** The user carousel of a screen: its cards show the chosen users and take them out of the choice. */
    private fun userCarouselBuilder(): UserCarouselBuilderFactory.UserCarouselBuilder =
        object : UserCarouselBuilderFactory.UserCarouselBuilder {
            // The fields are read when create runs, not when build runs, so a setter called
            // between build and create still takes effect.
            private var listener: UserCarouselListener? = null
            private var container: ViewGroup? = null
            private var config: UserCarouselConfig? = null
            private var host: UserCarouselHost? = null
            override fun setListener(listener: UserCarouselListener) = apply { this.listener = listener }
            override fun setContainer(container: ViewGroup) = apply { this.container = container }
            override fun setConfig(config: UserCarouselConfig) = apply { this.config = config }
            override fun setHost(host: UserCarouselHost) = apply { this.host = host }
            override fun build() = object : UserCarouselBuilderFactory {
                // Each create makes a new carousel brick. The checks run config, host, listener,
                // then container, each throwing IllegalStateException naming the setter not
                // called.
                override fun create(): UserCarouselBrick {
                    val dispatchers = profile.dispatchers
                    val config = checkNotNull(config) { "setConfig was not called" }
                    val host = checkNotNull(host) { "setHost was not called" }
                    // One reporter is shared by the view holders and the brick.
                    val reporter = UserCarouselReporter(sdk.analytics, ContactsBlockEvents.SourceOnlyEvents(sdk.analytics))
                    // One status use case per brick, used for both the rows' online status and
                    // their display status.
                    val onlineStatus = GetUserOnlineStatusUseCase(profile.userScopeBridge, dispatchers)
                    val holders = UserCarouselViewHolderFactoryProvider(
                        GetCarouselItemDisplayDataUseCase(
                            messengerActivity,
                            ChatViewDataProvider(
                                messengerActivity,
                                GetChatDisplayDataUseCase(dispatchers, profile.displayChatObservable),
                                IsSavedMessagesUseCase(dispatchers, profile.getPersonalGuidUseCase())
                            ),
                            groupAvatars,
                            dispatchers
                        ),
                        onlineStatus,
                        reporter,
                        host,
                        checkNotNull(listener) { "setListener was not called" },
                        config,
                        displayUserStatusUseCase(onlineStatus),
                        DoubleCheck.lazy { profile.getStatusesToggle() },
                        sdk.coroutineScopes
                    )
                    return UserCarouselBrick(
                        checkNotNull(container) { "setContainer was not called" },
                        UserCarouselAdapter(holders),
                        host,
                        reporter,
                        profile.getCurrentOrganizationUseCase,
                        config
                    )
                }
            }
        }

    /** The user list of a screen: its adapter, or the list with its search field, on the screen's configuration and callbacks. */
    private fun userListComponentBuilder(): UserListComponent.Builder = object : UserListComponent.Builder {
        // The permission manager is optional here: build does not check it, only userListBrick
        // does.
        private var permissionManager: PermissionManager? = null
        private var configuration: UserListConfiguration? = null
        private var callbacks: BusinessItemCallbacks? = null
        override fun withPermissionManager(permissionManager: PermissionManager?) = apply { this.permissionManager = permissionManager }
        override fun withConfiguration(configuration: UserListConfiguration) = apply { this.configuration = configuration }
        override fun withCallbacks(callbacks: BusinessItemCallbacks) = apply { this.callbacks = callbacks }
        // build fails at once on a missing configuration or callbacks.
        override fun build(): UserListComponent {
            val configuration = checkNotNull(configuration) { "withConfiguration was not called" }
            val callbacks = checkNotNull(callbacks) { "withCallbacks was not called" }
            val permissionManager = permissionManager
            return object : UserListComponent {
                /**
                 * Kotlin's lazy makes the adapter on first use; adapter() and userListBrick() then
                 * share that one instance.
                 */
                private val adapter by lazy { userListAdapter(configuration, callbacks) }
                override fun adapter() = adapter
                /**
                 * Each call makes a new brick around the shared adapter; a null permission manager
                 * throws here, not at build.
                 */
                override fun userListBrick() = userListWithSearchBrick(adapter, configuration, checkNotNull(permissionManager) {
                    "withPermissionManager was not given a permission manager"
                })
            }
        }
    }

    /**
     * A new adapter per call, with its own online status and employee info use cases.
     */
    private fun userListAdapter(configuration: UserListConfiguration, callbacks: BusinessItemCallbacks): UserListAdapter {
        val dispatchers = profile.dispatchers
        val userScope = profile.userScopeBridge
        val onlineStatus = GetUserOnlineStatusUseCase(userScope, dispatchers)
        val employeeInfo = GetEmployeeInfoUseCase(dispatchers, userScope)
        // The statuses toggle is wrapped in a Provider that asks the profile on every get. The
        // DoubleCheck.lazy wrappers elsewhere ask once and keep the value.
        return UserListAdapter(
            messengerActivity,
            DisplayUserObservableImpl(messengerActivity, profile.getUserInfoUseCase, profile.avatarLoader, dispatchers),
            callbacks,
            onlineStatus,
            displayUserStatusUseCase(onlineStatus),
            StatusTextFormatter(messengerActivity, LastSeenFormatter(sdk.clock)),
            employeeInfo,
            GuestIsDeletedUseCase(employeeInfo),
            GetUserBadgesUseCase(profile.getPersonalGuidUseCase(), dispatchers, employeeInfo, experimentConfig, userScope, profile.getChatInfoUseCase),
            Provider { profile.getStatusesToggle() },
            configuration,
            groupAvatars,
            CalcCurrentUserWorkflowUseCase(GetUserGapsUseCase(AuthorizedApiCallsImpl()), dispatchers),
            dispatchers,
            experimentConfig,
            TextFormatterFactory(),
            GetChatMemberRightsUseCase(profile.chatScopeBridge, dispatchers)
        )
    }

    private fun userListWithSearchBrick(
        adapter: UserListAdapter,
        configuration: UserListConfiguration,
        permissionManager: PermissionManager
    ): UserListWithSearchBrick {
        val dispatchers = profile.dispatchers
        // The contact list comes from a cursor over the profile's cache storage and storage
        // notifier; suggestions and business search go through the user component holder.
        return UserListWithSearchBrick(
            messengerActivity,
            GetLocalContactListUseCase(
                GetContactListCursorUseCase(
                    profile.getCurrentOrganizationUseCase,
                    profile.cacheStorage,
                    profile.chatStorageNotifier,
                    dispatchers,
                    experimentConfig
                ),
                dispatchers
            ),
            GetSuggestUseCase(profile.userComponentHolder, dispatchers),
            BusinessSearchUseCase(dispatchers, profile.userComponentHolder, GetChatIdUseCase(profile.chatScopeBridge, dispatchers)),
            adapter,
            ContactsPermissionController(messengerActivity, DoubleCheck.lazy { permissionManager }, profile.prefs, sdk.analytics),
            experimentConfig,
            ContextTypefaceProvider(messengerActivity),
            configuration,
            profile.getCurrentOrganizationUseCase
        )
    }

    /**
     * Nothing is checked at build; the builder's fields are read later, by createBrick.
     */
    override fun chatCreateComponentBuilder(): ChatCreateComponent.Builder = object : ChatCreateComponent.Builder {
        private var permissionManager: PermissionManager? = null
        private var configuration: ChatCreateConfiguration? = null
        private var delegate: BusinessItemCallbacks? = null
        override fun withPermissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
        override fun withConfiguration(configuration: ChatCreateConfiguration) = apply { this.configuration = configuration }
        override fun withUserListDelegate(delegate: BusinessItemCallbacks) = apply { this.delegate = delegate }
        override fun build() = object : ChatCreateComponent {
            // The three required inputs are checked on each createBrick call, delegate first, and
            // each call returns a new brick.
            override fun createBrick() = ChatCreateBrick(
                messengerActivity,
                router,
                userListComponentBuilder(),
                checkNotNull(delegate) { "withUserListDelegate was not called" },
                checkNotNull(permissionManager) { "withPermissionManager was not called" },
                checkNotNull(configuration) { "withConfiguration was not called" },
                ChatCreateToolbarBrick(
                    BackButtonToolbar(messengerActivity, BaseToolbarConfiguration(), DoubleCheck.lazy { BaseBackButtonBrick(messengerActivity) })
                ),
                profile.personalInfoUseCase,
                experimentConfig,
                profile.environment,
                InviteLinkAnalytics(sdk.analytics),
                ChatInfoRouter(sdk.analytics)
            )
        }
    }

    override fun contactInfoComponentBuilder(): ContactInfoComponent.Builder = object : ContactInfoComponent.Builder {
        private var arguments: ContactInfoArguments? = null
        // The fragment is ignored.
        override fun fragment(fragment: Fragment) = this
        override fun arguments(arguments: ContactInfoArguments) = apply { this.arguments = arguments }
        override fun build() = object : ContactInfoComponent {
            // Made once per component at build; a missing arguments call throws
            // IllegalStateException.
            private val brick = contactInfoBrick(checkNotNull(arguments) { "arguments was not called" })
            override fun brick() = brick
        }
    }

    /**
     * The user's actions on a chat: the private chat opens on this activity's router; a chat's mute, leave and report go to
     * the chat's graph, a block to the user's blacklist.
     */
    private val chatActions by lazy {
        // Made on first use and shared by the contact info view model and the global search chat
        // menus; it has no chat request, unlike the per-screen ChatActionsImpl instances.
        ChatActionsImpl(router, ChatActionsServer(), null, chats = profile.chatScopeBridge, profileScope = profile.profileScope, blacklist = profile.blacklist)
    }

    /** No meeting or call runs: the calls engine is not in the tree. */
    private val ongoingMeetings get() = profile.ongoingMeetings
    /**
     * Both getters read the profile on every access and keep nothing themselves.
     */
    private val meetingsAvailability get() = profile.meetingsAvailability

    /** The contact info screen of the user the arguments name. */
    private fun contactInfoBrick(arguments: ContactInfoArguments): ContactInfoFragmentBrick {
        val dispatchers = profile.dispatchers
        val userScope = profile.userScopeBridge
        // Asked once and reused by the view model, the employee info brick, the display status and
        // the badges.
        val personalGuid = profile.getPersonalGuidUseCase()
        // One gaps use case feeds both the view model and the workflow calculation.
        val userGaps = GetUserGapsUseCase(AuthorizedApiCallsImpl())
        val employeeInfo = GetEmployeeInfoUseCase(dispatchers, userScope)
        // One instance feeds the display status and the brick itself.
        val onlineStatus = GetUserOnlineStatusUseCase(userScope, dispatchers)
        // The display status use case is built inline the way displayUserStatusUseCase builds it,
        // but reuses this method's personalGuid.
        return ContactInfoFragmentBrick(
            ContactInfoFragmentUi(messengerActivity),
            messengerActivity,
            arguments,
            router,
            DisplayUserObservableImpl(messengerActivity, profile.getUserInfoUseCase, profile.avatarLoader, dispatchers),
            ContactInfoViewModel(
                profile.getChatInfoUseCase,
                profile.getUserInfoWithErrorUseCase,
                userGaps,
                personalGuid,
                profile.getCurrentOrganizationUseCase,
                profile.cacheStorage,
                experimentConfig,
                userScope,
                dispatchers.logicLooper,
                messengerActivity,
                chatActions,
                router,
                arguments,
                ongoingMeetings,
                CallHelper(ChatActions2Impl(ChatActionsServer(), profile.cacheStorage, messengerActivity, profile.chatScopeBridge, profile.profileScope)),
                meetingsAvailability,
                CallStarter(MakeCallDelegate(router), ongoingMeetings, router)
            ),
            ChatInfoRouter(sdk.analytics),
            profile.environment,
            profile.restrictions,
            LastSeenFormatter(sdk.clock),
            CalcCurrentUserWorkflowUseCase(userGaps, dispatchers),
            MetadataInteractor(profile.chatScopeBridge, dispatchers, experimentConfig),
            intentUriHandler,
            IntentProvider.NullIntentProvider,
            EmployeeInfoBrick(
                EmployeeInfoUi(messengerActivity),
                GetPersonalEmployeeInfoUseCase(dispatchers, userScope, personalGuid),
                SettingsArguments(arguments.source),
                profile.environment
            ),
            DoubleCheck.lazy { profile.getStatusesToggle() },
            GetDisplayUserStatusUseCase(
                GetStatusByGuidUseCase(dispatchers, userScope),
                profile.currentPersonalStatusUseCase,
                personalGuid,
                onlineStatus,
                dispatchers,
                sdk.clock
            ),
            onlineStatus,
            CheckIfPersonalChatExistUseCase(dispatchers, profile.getChatInfoUseCase),
            profile.getCurrentOrganizationUseCase,
            profile.personalInfoUseCase,
            GetUserBadgesUseCase(personalGuid, dispatchers, employeeInfo, experimentConfig, userScope, profile.getChatInfoUseCase),
            GuestIsDeletedUseCase(employeeInfo),
            experimentConfig
        )
    }

    override fun chatInfoComponentBuilder(): ChatInfoComponent.Builder = object : ChatInfoComponent.Builder {
        private var arguments: ChatInfoPresenter? = null
        // The fragment is ignored.
        override fun withFragment(fragment: Fragment) = this
        override fun withArguments(arguments: ChatInfoPresenter) = apply { this.arguments = arguments }
        override fun build() = object : ChatInfoComponent {
            // Made once per component at build; a missing withArguments call throws
            // IllegalStateException.
            private val brick = chatInfoBrick(checkNotNull(arguments) { "withArguments was not called" })
            override fun brick() = brick
        }
    }

    /** The markdown renderer (SpanCreatorFactoryImpl) is not in the tree: formatting with markdown on fails, naming it. */
    private val markdownFormatting get() = profile.markdownFormatting

    /** The chat info screen of the chat the arguments name: its rows, each on the profile's use cases. */
    private fun chatInfoBrick(arguments: ChatInfoPresenter): ChatInfoFragmentBrick {
        val dispatchers = profile.dispatchers
        val chats = profile.chatScopeBridge
        val chatInfo = profile.getChatInfoUseCase
        // The chat request is created from the arguments' chat id; every brick below is bound to
        // it.
        val chatRequest = ChatRequests.createExistingChat(arguments.chatId)
        // Actions for this chat only, with their own ChatActions2Impl over the chat and profile
        // scopes.
        val chatActions = ChatActionsImpl(
            router, ChatActionsServer(), chatRequest,
            ChatActions2Impl(ChatActionsServer(), profile.cacheStorage, messengerActivity, chats, profile.profileScope),
            chats, profile.profileScope,
        )
        // Shared by the edit button and the exit brick.
        val rights = GetChatRightsUseCase(chatInfo, dispatchers)
        // Shared by the invite link's hidden check and the participants count brick.
        val backendConfig = GetChatBackendConfigUseCase(chatInfo, profile.backendConfigBridge, dispatchers)
        // Shared by the header and the participants count brick, as is the observable on the next
        // line.
        val participantsCount = GetParticipantsCountUseCase(dispatchers, chatInfo)
        val participantsCountObservable = ParticipantsCountObservable(chatRequest, chats)
        // The experiment flag is read on the first get, and the toggle is kept after that.
        val organizationsToggle = DoubleCheck.lazy { ChatOrganizationsInfoToggle(experimentConfig.isChatOrganizationsEnabled()) }
        // Shared by the header and the organizations count brick.
        val organizationsCount = GetChatOrganizationsCountUseCase(
            chats, profile.cacheStorage, dispatchers, profile.chatStorageNotifier, organizationsToggle, chatInfo
        )
        val personalGuid = profile.getPersonalGuidUseCase()
        // One UI is given to both the view controller and the fragment brick.
        val ui = ChatInfoFragmentUi(
            messengerActivity,
            BackButtonToolbar(messengerActivity, BaseToolbarConfiguration(), DoubleCheck.lazy { BaseBackButtonBrick(messengerActivity) })
        )
        val header = ChatInfoHeaderBrick(
            ChatInfoHeaderUi(messengerActivity),
            messengerActivity,
            chatRequest,
            ChatViewDataProvider(
                messengerActivity,
                GetChatDisplayDataUseCase(dispatchers, profile.displayChatObservable),
                IsSavedMessagesUseCase(dispatchers, personalGuid)
            ),
            participantsCountObservable,
            GetChatDescriptionUseCase(chats, dispatchers),
            participantsCount,
            GetOnlineStatusByChatUseCase(ChatRepository(profile.database), GetUserOnlineStatusUseCase(profile.userScopeBridge, dispatchers), dispatchers),
            GetChatBadgesUseCase(
                dispatchers, chatInfo, GetPersonalEmployeeInfoUseCase(dispatchers, profile.userScopeBridge, personalGuid), experimentConfig
            ),
            GetPersistentChatUseCase(chats, dispatchers),
            LastSeenFormatter(sdk.clock),
            SpanApplier(),
            SpannableMessageObservable.defaultSpanCreator,
            HasMeetingInChatUseCase(ongoingMeetings, dispatchers),
            organizationsCount,
            ExperimentalSpanCreatorFactory(SpannableMessageObservable.defaultSpanCreator, markdownFormatting, experimentConfig)
        )
        // The controller's arguments are positional; each brick must stay in its constructor slot.
        val viewController = ChatInfoViewController(
            ui,
            ChatInfoActions(arguments, router, chatActions),
            header,
            ChatInfoNotificationsBrick(messengerActivity, chatRequest, chatInfo, chatActions),
            ChatInfoEditButtonBrick(messengerActivity, chatRequest, rights),
            ChatInfoInviteLinkBrick(
                messengerActivity, chatRequest, chatInfo, GetChatLinkHiddenUseCase(backendConfig, dispatchers), ClipboardController(messengerActivity)
            ),
            ChatInfoReportBrick(
                messengerActivity, chatRequest, chatActions, MetadataInteractor(chats, dispatchers, experimentConfig),
                intentUriHandler, IntentProvider.NullIntentProvider, GetCanReportChatUseCase(chatInfo)
            ),
            ChatInfoExitBrick(messengerActivity, chatRequest, rights),
            ParticipantsCountBrick(messengerActivity, chatRequest, chatInfo, participantsCount, backendConfig, participantsCountObservable),
            OrganizationsCountBrick(messengerActivity, chatRequest, organizationsCount),
            StarredListButtonBrick(messengerActivity, chatRequest, GetChatMetadataUseCase(chats, dispatchers)),
            UpdateChatOrganizationButtonBrick(
                messengerActivity, chatRequest, chatInfo, profile.getCurrentOrganizationUseCase, UpdateOrganizationUseCase(chats, dispatchers)
            ),
            AdditionalChatInfoBrick(AdditionalChatInfoUi(messengerActivity), chatRequest, GetOwnerOrganizationUseCase(dispatchers, chats)),
            router,
            arguments
        )
        // The fragment brick gets the same UI, arguments and controller built above.
        return ChatInfoFragmentBrick(ui, arguments, viewController, ChatInfoRouter(sdk.analytics), router)
    }

    /**
     * A getter: each read returns a new builder with empty fields.
     */
    override val timelineComponentBuilder: TimelineComponent.TimelineComponentBuilder
        get() = object : TimelineComponent.TimelineComponentBuilder {
            private var arguments: ChatTimelineParams? = null
            private var fragment: Fragment? = null
            private var host: DeferredResultActivityHost? = null
            // Stores the activity host that build requires.
            override fun brick(brick: DeferredResultActivityHost) = apply { host = brick }
            override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
            // A null is accepted here but fails at build.
            override fun setArguments(arguments: ChatTimelineParams?) = apply { this.arguments = arguments }
            // The permission manager is ignored.
            override fun permissionManager(permissionManager: PermissionManager) = this
            // The checks run fragment, arguments, then host, each throwing IllegalStateException.
            // Each build makes a new TimelineGraph that shares the router, logger, plugins
            // controller, onboarding status and activity results.
            override fun build(): TimelineComponent = TimelineGraph(
                profile, messengerActivity, checkNotNull(fragment) { "fragment was not called" }, router,
                checkNotNull(arguments) { "setArguments was not given arguments" },
                timelineOpenLogger, pluginsController, onboardingStatus, activityResults = messengerActivityResults,
                activityHost = checkNotNull(host) { "brick was not called" }
            )
        }

    /**
     * A getter: each read returns a new builder.
     */
    override val selectUsersComponentBuilder: RequestUserForActionComponent.Builder
        get() = object : RequestUserForActionComponent.Builder {
            private var fragment: Fragment? = null
            private var arguments: RequestUserForActionArguments? = null
            private var permissionManager: PermissionManager? = null
            override fun withFragment(fragment: Fragment) = apply { this.fragment = fragment }
            override fun withArguments(arguments: RequestUserForActionArguments) = apply { this.arguments = arguments }
            override fun withPermissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
            override fun build() = object : RequestUserForActionComponent {
                // Made once per component at build, after all three checks pass in the order
                // fragment, arguments, permission manager.
                private val brick = requestUserForActionBrick(
                    checkNotNull(fragment) { "withFragment was not called" },
                    checkNotNull(arguments) { "withArguments was not called" },
                    checkNotNull(permissionManager) { "withPermissionManager was not called" }
                )
                // Returns the brick made at build.
                override fun getDependencies() = brick
            }
        }

    /**
     * The user picker of the chat the arguments name: the users found by the search are listed, and
     * a pick goes to the behaviour the arguments choose (add as a member, or make an admin).
     */
    private fun requestUserForActionBrick(
        fragment: Fragment,
        arguments: RequestUserForActionArguments,
        permissionManager: PermissionManager
    ): RequestUserForActionBrick {
        val dispatchers = profile.dispatchers
        // The arguments are first turned into an existing chat request, then into a ChatRequest.
        val chatRequest = ChatRequestFactory.asChatRequest(ChatRequestFactory.createExistingChatRequest(arguments))
        // Actions bound to this chat, shared by both behaviours.
        val chatActions = ChatActionsImpl(router, ChatActionsServer(), chatRequest)
        val toolbarUi = RequestUserForActionToolbarUi(
            messengerActivity, BaseToolbarConfiguration(), DoubleCheck.lazy { BaseBackButtonBrick(messengerActivity) }
        )
        val ui = RequestUserForActionUi(messengerActivity, toolbarUi)
        // The behaviours need the view controller, and the view controller needs the chosen
        // behaviour. The controller is therefore declared late and reached through a lazy, which
        // reads it only on its first get and would throw if that came before the assignment below.
        lateinit var viewController: RequestUserForActionViewController
        val view = DoubleCheck.lazy { viewController }
        // Neither behaviour is constructed by these lines themselves: each is wrapped in a
        // Provider, and selectTarget gets both together with the arguments.
        val behaviour = ChatRequestFactory.selectTarget(
            arguments,
            Provider {
                AddToChatBehaviour(
                    router, GetChatMembersUseCase(profile.chatScopeBridge, profile.cacheStorage, dispatchers), view, chatRequest,
                    chatActions, sdk.coroutineScopes
                )
            },
            Provider {
                // This behaviour's coroutine scope is tied to the given fragment.
                AddAdminBehaviour(
                    router, chatActions, chatRequest, view, GetChatAdminsUseCase(profile.chatScopeBridge, dispatchers),
                    MessengerFragmentScope(fragment, sdk.coroutineScopes, dispatchers)
                )
            }
        )
        // This assignment closes the cycle: from here on the lazy view above resolves to this
        // controller.
        viewController = RequestUserForActionViewController(
            messengerActivity,
            ui,
            toolbarUi,
            GetSuggestUseCase(profile.userComponentHolder, dispatchers),
            BusinessSearchUseCase(dispatchers, profile.userComponentHolder, GetChatIdUseCase(profile.chatScopeBridge, dispatchers)),
            profile.getCurrentOrganizationUseCase,
            userListComponentBuilder(),
            behaviour,
            experimentConfig,
            permissionManager,
            router,
            chatRequest,
            profile.getChatInfoUseCase
        )
        // The brick gets its own ContactsPermissionController and the same behaviour as the
        // controller.
        return RequestUserForActionBrick(
            ui,
            messengerActivity,
            viewController,
            ContactsPermissionController(messengerActivity, DoubleCheck.lazy { permissionManager }, profile.prefs, sdk.analytics),
            behaviour,
            arguments,
            ChatInfoRouter(sdk.analytics)
        )
    }

    /**
     * A getter: each read returns a new builder.
     */
    override val statusesComponentBuilder: EditStatusComponent.EditStatusComponentBuilder
        get() = object : EditStatusComponent.EditStatusComponentBuilder {
            private var arguments: EditStatusArguments? = null
            override fun withArguments(arguments: EditStatusArguments) = apply { this.arguments = arguments }
            // The fragment is ignored.
            override fun withFragment(fragment: EditStatusFragment) = this
            override fun build() = object : EditStatusComponent {
                // Made once per component at build; a missing withArguments call throws
                // IllegalStateException.
                private val brick = editStatusBrick(checkNotNull(arguments) { "withArguments was not called" })
                override fun getBrick() = brick
            }
        }

    /** The status editor: its presets and the status it sets go to the user's graph through the profile's bridge. */
    private fun editStatusBrick(arguments: EditStatusArguments): EditStatusBrick {
        // One activity scope, shared by the messaging actions and every status dialog.
        val scope = activityCoroutineScope(messengerActivity)
        val actions = MessagingActions(profile.userScopeBridge, scope)
        // The lambda makes a new StatusDialog each time it is called.
        val toolbarBrick = StatusToolbarBrick(
            ToolbarWithSaveButtonUi(messengerActivity, BaseToolbarConfiguration()),
            actions,
            { StatusDialog(messengerActivity, profile.userScopeBridge, scope) },
            router
        )
        // The same actions object goes to both the toolbar and the brick.
        return EditStatusBrick(
            messengerActivity,
            EditStatusUi(messengerActivity),
            toolbarBrick,
            arguments,
            EditStatusEmojiController(),
            actions,
            router
        )
    }

    override fun threadListComponentBuilder(): ThreadListComponent.ThreadListComponentBuilder =
        object : ThreadListComponent.ThreadListComponentBuilder {
            private var arguments: ThreadListArguments? = null
            private var fragment: Fragment? = null
            override fun setArguments(arguments: ThreadListArguments) = apply { this.arguments = arguments }
            override fun setFragment(fragment: Fragment) = apply { this.fragment = fragment }
            // Properties initialise in order: the tracker, then the chat builder, then the list
            // brick. The list brick is given this component with its chat builder already set.
            override fun build() = object : ThreadListComponent {
                // One tracker shared by the thread chats and the list.
                private val tracker = ThreadListAnalyticsTracker(sdk.analytics, profile.getSyncManager(), messengerActivity)
                // The fragment check runs here, before the arguments check on the next line.
                override val chatComponentBuilder = threadChatBuilder(checkNotNull(fragment) { "setFragment was not called" }, tracker)
                override val threadListBrick = threadListBrick(this, checkNotNull(arguments) { "setArguments was not called" }, tracker)
            }
        }

    /** A thread's row in the thread list: the thread's chat screen brick on the list's fragment, its rows' actions the list's. */
    private fun threadChatBuilder(fragment: Fragment, tracker: ThreadListAnalyticsTracker) =
        object : ChatComponent.ChatComponentBuilder {
            // Stored per builder; build checks it.
            private var chatRequest: ChatRequest? = null
            override fun setChatRequest(chatRequest: ChatRequest) = apply { this.chatRequest = chatRequest }
            // Each build makes a new TimelineGraph for the thread, with its own
            // DeferredResultActivityHost, and keeps only the graph's fragment brick.
            override fun build() = object : ChatComponent {
                // A missing setChatRequest throws IllegalStateException when the component is
                // built.
                override val chatBrick = TimelineGraph(
                    profile, messengerActivity, fragment, router,
                    ChatTimelineParams(ChatSource.Thread, checkNotNull(chatRequest) { "setChatRequest was not called" }),
                    timelineOpenLogger, pluginsController, onboardingStatus, activityResults = messengerActivityResults,
                    activityHost = DeferredResultActivityHost(messengerActivity), threadListReporter = tracker
                ).getTimelineFragmentBrick()
            }
        }

    /**
     * The followed threads, one row a thread (its chat's brick from ChatBrickCache), read again on
     * each change of the storage; the list shows while a thread is followed.
     */
    private fun threadListBrick(
        component: ThreadListComponent, arguments: ThreadListArguments, tracker: ThreadListAnalyticsTracker
    ): ThreadListBrick {
        val dispatchers = profile.dispatchers
        // One invalidator is shared by the author name decoration, the animation clock and the
        // list brick.
        val invalidator = TimelineInvalidator()
        // The same offsets go to the author name decoration and the timeline decoration.
        val offsets = TimelineItemOffsets(messengerActivity)
        // Handed to the decoration through a lazy that only wraps this existing object.
        val displayUsers = DisplayUserObservableImpl(messengerActivity, profile.getUserInfoUseCase, profile.avatarLoader, dispatchers)
        // The cache is built on the thread list component and shared by the adapter and the brick.
        val chatBricks = ChatBrickCache(component)
        return ThreadListBrick(
            messengerActivity,
            ThreadListUi(messengerActivity),
            ThreadListAdapter(chatBricks),
            tracker,
            GetThreadListUseCase(
                profile.getCurrentOrganizationUseCase, dispatchers, profile.database.threadsDao,
                profile.chatStorageNotifier, experimentConfig, MoshiProvider.createMoshi()
            ),
            ToolbarBrick(ToolbarWithTitleUi(messengerActivity, BaseToolbarConfiguration())),
            profile.registration,
            arguments,
            ChatInfoRouter(sdk.analytics),
            AudioPlayerBrick(messengerActivity),
            // The list's event name is not in the first commit: named as the chat list's.
            FrameRateReporter(
                "threadlist_scroll_framerate", messengerActivity, sdk.analytics,
                LazyStringHolder(messengerActivity), connectionStatusHolder
            ),
            MessageTimelineDecoration(
                messengerActivity,
                AuthorNameDecoration(
                    messengerActivity, ContextTypefaceProvider(messengerActivity), DoubleCheck.lazy { displayUsers },
                    invalidator, offsets
                ),
                TimelineBubbleDrawables(messengerActivity, TimelineAnimationClock(messengerActivity, invalidator)),
                router,
                offsets
            ),
            CanShowThreadListUseCase(
                ThreadConfig(profile.backendConfigBridge, experimentConfig, profile.environment),
                dispatchers,
                GetThreadCountUseCase(
                    profile.getCurrentOrganizationUseCase, dispatchers, profile.cacheStorage,
                    profile.chatStorageNotifier, experimentConfig
                )
            ),
            chatBricks,
            invalidator,
            // Nothing in the first commit turns the picker on for the thread list.
            OrganizationPickerFlag(false)
        )
    }

    /**
     * A new media browser graph on each call, sharing the router and activity results.
     */
    override fun mediaBrowserComponentBuilder(): MediaBrowserComponent.Builder =
        ScreenGraphs.MediaBrowser(profile, messengerActivity, router, messengerActivityResults, sdk.analytics, experimentConfig)

    override fun groupParticipantsComponentBuilder(): GroupParticipantsComponent.Builder =
        object : GroupParticipantsComponent.Builder {
            private var arguments: GroupArguments? = null
            private var permissionManager: PermissionManager? = null
            // The fragment is ignored.
            override fun fragment(fragment: Fragment) = this
            override fun arguments(arguments: GroupArguments) = apply { this.arguments = arguments }
            override fun permissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
            override fun build() = object : GroupParticipantsComponent {
                // Made once at build; arguments are checked before the permission manager.
                private val brick = groupParticipantsBrick(
                    checkNotNull(arguments) { "arguments was not called" },
                    checkNotNull(permissionManager) { "permissionManager was not called" }
                )
                override fun brick() = brick
            }
        }

    /**
     * The participants of one group or department of a chat (the arguments' content uuid), paged from
     * the server; the chat's admins are marked and their changes told.
     */
    private fun groupParticipantsBrick(arguments: GroupArguments, permissionManager: PermissionManager): GroupParticipantsBrick {
        val dispatchers = profile.dispatchers
        // The chat request is an ExistingChat for the arguments' chat id.
        val chatRequest = ExistingChat(arguments.chatId)
        // The list manager is made for the arguments' content uuid, over the chat's participants
        // use case.
        val listManager = GroupParticipantsListManager.Factory(
            GetChatParticipantsUseCase(profile.chatScopeBridge, dispatchers), dispatchers, chatRequest
        ).create(arguments.contentUuid)
        // This screen has its own counter, not shared with participantsBrick's.
        val viewTypes = StepCounter()
        // The view type offset is taken from the counter before the counter itself is handed to
        // the adapter.
        val configuration = UserListConfiguration(
            UserListConfiguration.Mode.Menu,
            userWorkflowEnabled = true,
            itemViewTypeOffset = viewTypes.advance(),
            preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo
        )
        // The adapter gets a fresh user list builder, a new progress state and its own delegate.
        val adapter = ParticipantsAdapter(
            userListComponentBuilder(),
            StringResources.membersTitle,
            viewTypes,
            listManager,
            sdk.coroutineScopes,
            ProgressState.createState(),
            ContextTypefaceProvider(messengerActivity),
            ParticipantsListDelegate(sdk.coroutineScopes, router, chatRequest, profile.personalInfoUseCase, experimentConfig),
            configuration,
            permissionManager
        )
        return GroupParticipantsBrick(
            messengerActivity,
            GroupParticipantsUi(messengerActivity, ToolbarWithTitleUi(messengerActivity, BaseToolbarConfiguration())),
            chatRequest,
            ChatInfoRouter(sdk.analytics),
            profile.getChatInfoUseCase,
            GetChatAdminsUseCase(profile.chatScopeBridge, dispatchers),
            ChatParticipantsObservable(profile.chatScopeBridge, dispatchers),
            profile.getUserInfoUseCase,
            profile.getCurrentOrganizationUseCase,
            arguments,
            adapter
        )
    }

    /**
     * The results of the screens the messenger starts for a result: each request code's callback
     * hears its result once, then is dropped.
     */
    private class ActivityResults : MessengerActivityResults {
        /**
         * Holds one listener per request code.
         */
        private val callbacks = SparseArray<ActivityResultListener>()

        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            // A result for a code with no callback is dropped without effect.
            val callback = callbacks.get(requestCode) ?: return
            // Removed before the call, so a callback that registers again for the same code during
            // onResult keeps its new registration. For example, code 5 registered once hears the
            // first result for 5, and a second result for 5 is dropped.
            callbacks.remove(requestCode)
            callback.onResult(resultCode, intent)
        }

        override fun registerCallback(requestCode: MessengerRequestCode, callback: ActivityResultListener) {
            // Registering again for a code replaces the earlier callback.
            callbacks.put(requestCode.code, callback)
        }

        override fun cancelRequest(requestCode: MessengerRequestCode) {
            // After this a result for the code is dropped; removing a code with no callback does
            // nothing.
            callbacks.remove(requestCode.code)
        }
    }

    /**
     * withActivity is required before build; withLogoutLauncher is optional and may be given null.
     */
    class Builder(private val profile: MessengerProfileComponent) : MessengerComponent.Builder {
        private var activity: MessengerActivity? = null
        private var logoutLauncher: AuthListener? = null

        override fun withActivity(activity: MessengerActivity) = apply { this.activity = activity }

        override fun withLogoutLauncher(logoutLauncher: AuthListener?) = apply { this.logoutLauncher = logoutLauncher }

        /**
         * Each build makes a new component; a missing activity throws IllegalStateException.
         */
        override fun build(): MessengerComponent = MessengerActivityComponent(
            profile,
            checkNotNull(activity) { "withActivity was not called" },
            logoutLauncher
        )
    }
}
