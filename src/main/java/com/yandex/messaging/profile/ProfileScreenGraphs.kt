/*
 * Holds the profile's screen builders and factories, each assembling its view models or bricks
 * from parts of the wrapped MessengerProfileComponent. Builder-style screens keep setter values in
 * nullable fields and check them in build(), so skipping a required setter fails there with
 * IllegalStateException. Setters for root views and permission managers that nothing here uses
 * return the builder unchanged. The call screens share noCalls, which reports no call, and
 * callOpener, which starts MessengerCallActivity; the call builder reads back the bundle
 * callOpener writes. Properties declared with get() return a new builder on each read, so all
 * setters and build() must be chained on one instance.
 */
package com.yandex.messaging.profile

import com.yandex.messaging.domain.chat.GetChatDisplayDataUseCase
import com.yandex.messaging.domain.chat.IsSavedMessagesUseCase
import com.yandex.messaging.domain.folders.CreateFolderInCurrentOrgUseCase
import com.yandex.messaging.domain.folders.GetFolderByIdUseCase
import com.yandex.messaging.domain.folders.GetFolderIncludedChatsDisplayDataUseCase
import com.yandex.messaging.domain.folders.GetFolderIncludedFiltersUseCase
import com.yandex.messaging.domain.folders.UpdateFolderUseCase
import com.yandex.messaging.ui.folders.CreateEditFolderViewModel
import com.yandex.messaging.ui.folders.FolderListItemsProvider
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ui.folders.FolderAction
import com.yandex.messaging.ui.folders.FolderComponent
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerComponent
import com.yandex.messaging.ui.imageviewer.ImageViewerBrick
import com.yandex.messaging.ui.imageviewer.ImageViewerFactory
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import unnamed.ImageViewerAdapter
import unnamed.ParcelableBundles
import unnamed.ServerMessageBuilder
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.domain.poll.DownloadPollResultsUseCase
import com.yandex.messaging.domain.poll.GetPollInfoUseCase
import com.yandex.messaging.domain.poll.PollsApi
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import com.yandex.messaging.ui.pollinfo.PollInfoAdapter
import com.yandex.messaging.ui.pollinfo.PollInfoBrick
import com.yandex.messaging.ui.pollinfo.PollInfoComponent
import unnamed.ListSheetUi
import unnamed.MessengerSocketConnection
import unnamed.RepetitiveCallFactory
import com.yandex.messaging.ui.polloptioninfo.PollOptionInfoBrick
import com.yandex.messaging.ui.polloptioninfo.PollOptionInfoComponent
import unnamed.PollOptionInfoBrickUi
import com.yandex.messaging.ui.settings.SettingsScreenComponent
import com.yandex.messaging.ui.settings.inviteLinkInfo.InviteLinkInfoComponent
import com.yandex.messaging.ui.settings.inviteLinkInfo.InviteLinkInfoViewModel
import com.yandex.messaging.ui.settings.privacy.PrivacyComponent
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsComponent
import com.yandex.messaging.sdk.SdkModule
import com.yandex.messaging.ui.settings.groupCalls.GroupCallsSettingsViewModel
import android.view.View
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.backend.UnreachableBackendCompatibility
import com.yandex.messaging.ui.calls.feedback.CallFeedbackBrick
import unnamed.CallFeedbackActivityComponent
import android.content.Intent
import com.yandex.images.PlainImageManager
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.calls.MessengerCallActivity
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.ui.calls.CallBrick
import com.yandex.messaging.ui.calls.CallConfirmBrick
import com.yandex.messaging.ui.calls.CallRemoteUserBrick
import unnamed.CallComponent
import unnamed.CallConfirmActivityComponent
import unnamed.CallsObservable
import unnamed.ChatLinkHandler
import unnamed.ChatOpener
import unnamed.ChatSource
import unnamed.Subscription
import unnamed.actionFromBundle
import unnamed.toBundle
import unnamed.ChatActions2Impl
import unnamed.ChatCallController
import unnamed.ClipboardController
import unnamed.FeedbackBrickProvider
import unnamed.EventComponent
import unnamed.GroupCallsSettingsScreen
import unnamed.InviteLinkAnalytics
import unnamed.InviteLinkInfoArguments
import unnamed.OpenPollInfoDelegate
import unnamed.PollInfoArguments
import unnamed.PollOptionInfoArguments
import unnamed.PrivacySettingsArguments
import unnamed.SettingsArguments
import unnamed.ViewModelHost

/**
 * The profile's screen graphs that MessengerProfileComponent hands out: the folder editor, the
 * poll results and voters, the invite link, privacy and settings screens, and the view-model
 * host. A view-model factory makes the view models of its screen by class, as a dagger map of
 * view models does, and refuses any other class. The screens whose view models or bricks take
 * parts with no implementation in the tree yet fail when built and name the screen (see the
 * README, messaging jobs: A1g).
 */
internal class ProfileScreenGraphs(private val profile: MessengerProfileComponent) {

    /**
     * Read once at construction, so profile.sdk and profile.dispatchers must already be available
     * when this class is created.
     */
    private val context = profile.sdk.context
    private val dispatchers = profile.dispatchers

    /**
     * Each pair maps a view-model class to the lambda that builds it; the factory keeps no
     * instances and runs the lambda on every create().
     */
    private fun factory(vararg models: Pair<Class<out ViewModel>, () -> ViewModel>) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches by exact class equality, not assignability, so a subclass or supertype of a
            // listed class is refused. With duplicate entries the first one wins, and factory()
            // with no pairs refuses every class.
            val create = models.firstOrNull { it.first == modelClass }?.second
                ?: throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
            // The unchecked cast holds because each lambda is listed beside the class it builds.
            return create() as T
        }
    }

    /**
     * Returning Nothing lets each unwired factory method satisfy its component return type while
     * always throwing, with the screen's name in the message.
     */
    private fun unwired(screen: String): Nothing =
        throw IllegalStateException("The $screen screen's graph is not wired: its parts have no implementation")

    /** The invite link screen: the user's own invite link, copied or shared. */
    val inviteLinkInfo = object : InviteLinkInfoComponent.Factory {
        override fun create(inviteLinkInfoArguments: InviteLinkInfoArguments) = object : InviteLinkInfoComponent {
            // Each create() makes a new factory, and each view model it builds gets its own
            // ClipboardController and InviteLinkAnalytics.
            override val viewModelFactory = factory(
                InviteLinkInfoViewModel::class.java to {
                    InviteLinkInfoViewModel(
                        profile.personalInfoUseCase,
                        ClipboardController(context),
                        InviteLinkAnalytics(profile.getAnalytics())
                    )
                }
            )
        }
    }

    /** The folder editor: a new folder in the current organization, or the folder the action names. */
    val folders = object : FolderComponent.Factory {
        override fun create(args: FolderAction) = object : FolderComponent {
            // The FolderAction goes straight to the view model. The create and update use cases
            // are given the same cache storage, actions executor, folders repository and user
            // component holder.
            override val viewModelFactory = factory(
                CreateEditFolderViewModel::class.java to {
                    CreateEditFolderViewModel(
                        args,
                        CreateFolderInCurrentOrgUseCase(
                            profile.getCurrentOrganizationUseCase, profile.cacheStorage, profile.actionsExecutor,
                            profile.foldersRepository, profile.userComponentHolder, dispatchers
                        ),
                        UpdateFolderUseCase(
                            profile.cacheStorage, profile.actionsExecutor, profile.foldersRepository,
                            profile.userComponentHolder, dispatchers
                        ),
                        FolderListItemsProvider(
                            GetFolderIncludedChatsDisplayDataUseCase(
                                IsSavedMessagesUseCase(dispatchers, profile.getPersonalGuidUseCase()),
                                GetChatDisplayDataUseCase(dispatchers, profile.displayChatObservable),
                                dispatchers
                            ),
                            GetFolderIncludedFiltersUseCase(profile.backendConfigBridge, dispatchers)
                        ),
                        GetFolderByIdUseCase(profile.cacheStorage, dispatchers)
                    )
                }
            )
        }
    }

    /** The blocked users list: its view model needs ChatActions, whose implementation opens chats on the activity's router, which this graph does not have. */
    val privacy = object : PrivacyComponent.Builder {
        // Throws on build, so the screen fails as it is opened rather than getting a partial
        // component.
        override fun build(): PrivacyComponent = unwired("privacy")
    }

    /** The privacy settings: PrivacyScreenViewModel needs a CallsAvailabilityController, which nothing implements. */
    val privacySettings = object : PrivacySettingsComponent.Factory {
        override fun create(arguments: PrivacySettingsArguments): PrivacySettingsComponent = unwired("privacy settings")
    }

    /** The settings screen: SettingsScreenViewModel needs a UrlFeedbackProvider, whose addresses the first commit does not give. */
    val settings = object : SettingsScreenComponent.Factory {
        override fun create(arguments: SettingsArguments): SettingsScreenComponent = unwired("settings")
    }

    /** The SDK's view preferences (SdkModule), which the settings screens read and write. */
    private val viewPreferences by lazy {
        // Lazy: the preferences are created for the first group call settings view model and then
        // shared by every later one, and the SDK preferences they wrap are made only once, inside
        // this initializer.
        SdkModule.provideViewPreferences(context, SdkModule.provideSdkPreferences(context))
    }

    /** The group call settings: the camera and microphone defaults kept in the view preferences. */
    val groupCallsSettings = object : EventComponent.Builder {
        override fun create(arguments: GroupCallsSettingsScreen) = object : EventComponent {
            // Every view model this factory builds reads and writes the one shared
            // viewPreferences.
            override val viewModelFactory = factory(
                GroupCallsSettingsViewModel::class.java to { GroupCallsSettingsViewModel(viewPreferences) }
            )
        }
    }

    /** No screen of the first commit asks the host for a view model. */
    fun viewModelHost() = object : ViewModelHost {
        // Has no entries, so any create() throws IllegalArgumentException naming the requested
        // class.
        override val viewModelFactory = factory()
    }

    /** The image viewer (A5): the pager of the chat's images around the one opened (ImageViewerFactory's source). */
    val imageViewer: ImageViewerComponent.Builder
        get() = object : ImageViewerComponent.Builder {
            // Setter values live only in this builder instance; a new read of imageViewer gives a
            // builder with all three fields null.
            private var activity: Activity? = null
            private var args: ImageViewerArgs? = null
            private var state: Bundle? = null
            override fun activity(activity: Activity) = apply { this.activity = activity }
            override fun args(args: ImageViewerArgs) = apply { this.args = args }
            override fun savedInstanceState(savedInstanceState: Bundle?) = apply { state = savedInstanceState }
            // Accepted and dropped: nothing built here takes a permission manager.
            override fun permissionManager(permissionManager: PermissionManager) = this
            override fun build(): ImageViewerComponent {
                // activity and args are required; checkNotNull throws IllegalStateException if
                // either setter was skipped, while the saved state may stay null.
                val activity = checkNotNull(activity)
                val args = checkNotNull(args)
                // The saved state also reaches the data source. The one paged loader built here is
                // shared by the adapter and the brick.
                val loader = ImageViewerFactory.createPagedLoader(ImageViewerFactory.createDataSource(
                    args, profile.cacheStorage, profile.database, profile.userScopeBridge, profile.chatScopeBridge.scopeReaderBuilder,
                    ImageViewerFactory.createDateFormatter(activity), state, ServerMessageBuilder()
                ))
                val adapter = ImageViewerAdapter(loader, activity, PlainImageManager(activity), profile.getAnalytics(), profile.sdk.configuration.experimentConfig)
                // After a restore the brick starts at the item saved under state_current_item. On
                // a first open the state is null, and if it yields no item the brick falls back to
                // the item the arguments require.
                val initial = state?.let { ParcelableBundles.getParcelable(it, "state_current_item", ImageViewerInfo::class.java) }
                val brick = ImageViewerBrick(activity, loader, adapter, initial ?: ImageViewerFactory.requireInfo(args))
                return object : ImageViewerComponent {
                    override fun component() = brick
                }
            }
        }

    /**
     * The poll results (A6): the brick asks the backend for the poll's voters over a socket to its
     * stand-in (a connection of the screen's own: the user graph keeps its one private).
     */
    val pollInfo: PollInfoComponent.Builder
        get() = object : PollInfoComponent.Builder {
            private var activity: Activity? = null
            private var permissionManager: PermissionManager? = null
            private var delegate: OpenPollInfoDelegate? = null
            private var arguments: PollInfoArguments? = null
            override fun activity(activity: Activity) = apply { this.activity = activity }
            // The presenter setter stores a PermissionManager, which build() requires for the
            // brick.
            override fun presenter(presenter: PermissionManager) = apply { permissionManager = presenter }
            override fun openPollInfoDelegate(openPollInfoDelegate: OpenPollInfoDelegate) = apply { delegate = openPollInfoDelegate }
            override fun arguments(arguments: PollInfoArguments) = apply { this.arguments = arguments }
            override fun build(): PollInfoComponent {
                val activity = checkNotNull(activity)
                // activity and arguments are checked up front; the delegate and permission manager
                // are checked inline while the brick's parts are built, so a missing one still
                // throws before the brick exists.
                val arguments = checkNotNull(arguments)
                // Each build opens a new socket connection; PollsApi uses it both directly and
                // through a RepetitiveCallFactory running on the logic handler.
                val socket = MessengerSocketConnection()
                val pollsApi = PollsApi(RepetitiveCallFactory(socket, dispatchers.logicHandler), socket, dispatchers)
                // The brick and the download use case share this one use case, so both work from
                // the same poll data source.
                val pollInfoUseCase = GetPollInfoUseCase(pollsApi, profile.cacheStorage, dispatchers)
                val brick = PollInfoBrick(
                    activity,
                    ListSheetUi(activity),
                    pollInfoUseCase,
                    DownloadPollResultsUseCase(activity, pollInfoUseCase),
                    arguments,
                    PollInfoAdapter(profile.avatarLoader, profile.sdk.coroutineScopes, checkNotNull(delegate), arguments),
                    checkNotNull(permissionManager),
                    GetChatRightsUseCase(profile.getChatInfoUseCase, dispatchers),
                    profile.sdk.configuration.experimentConfig,
                )
                return object : PollInfoComponent {
                    // The poll info brick itself serves as the component's root view.
                    override val rootView: BaseBrick = brick
                }
            }
        }

    /**
     * The voters of a poll answer (A7): the answer's results as A6 asks for them (over a socket of
     * the screen's own), the voters over the user graph's socket (PollVotersDataSource).
     */
    val pollOptionInfo: PollOptionInfoComponent.Builder
        get() = object : PollOptionInfoComponent.Builder {
            private var activity: Activity? = null
            private var arguments: PollOptionInfoArguments? = null
            override fun activity(activity: Activity) = apply { this.activity = activity }
            override fun arguments(arguments: PollOptionInfoArguments) = apply { this.arguments = arguments }
            override fun build(): PollOptionInfoComponent {
                // Only activity is checked before the socket is created; arguments are checked
                // while the brick is built.
                val activity = checkNotNull(activity)
                val socket = MessengerSocketConnection()
                // A new socket and PollsApi per build, as in pollInfo; nothing is shared between
                // the two screens.
                val pollsApi = PollsApi(RepetitiveCallFactory(socket, dispatchers.logicHandler), socket, dispatchers)
                val brick = PollOptionInfoBrick(
                    PollOptionInfoBrickUi(activity),
                    activity,
                    GetPollInfoUseCase(pollsApi, profile.cacheStorage, dispatchers),
                    checkNotNull(arguments),
                    profile.avatarLoader,
                    profile.userScopeBridge,
                    profile.sdk.coroutineScopes,
                )
                return object : PollOptionInfoComponent {
                    // The option info brick serves as the component's feature.
                    override val feature: BaseBrick = brick
                }
            }
        }

    /**
     * The call feedback screen: its brick sends the feedback through the chat's call actions (to
     * the messenger backend's stand-in); the backend's compatibility report is the stand-in's.
     */
    val callFeedback: CallFeedbackActivityComponent.Builder
        get() = object : CallFeedbackActivityComponent.Builder {
            private var activity: Activity? = null
            // Defaults to a no-op, so build() succeeds even when feedbackListener() is never
            // called.
            private var feedbackListener: () -> Unit = {}
            private var arguments: MessengerCallFeedbackArguments? = null
            override fun activity(activity: Activity) = apply { this.activity = activity }
            // The root view is ignored; the brick is built from the activity alone.
            override fun rootView(rootView: View) = this
            override fun feedbackListener(listener: () -> Unit) = apply { feedbackListener = listener }
            override fun permissionManager(permissionManager: PermissionManager) = this
            override fun arguments(arguments: MessengerCallFeedbackArguments) = apply { this.arguments = arguments }
            override fun build(): CallFeedbackActivityComponent {
                val activity = checkNotNull(activity)
                val arguments = checkNotNull(arguments)
                // Copied into a local so later setter calls on this builder do not change what
                // built components use.
                val listener = feedbackListener
                // One compatibility object per built component, returned by every
                // backendCompatibilityObservable() call.
                val compatibility = UnreachableBackendCompatibility()
                return object : CallFeedbackActivityComponent {
                    override fun backendCompatibilityObservable() = compatibility
                    override fun syncManager() = profile.getSyncManager()
                    override fun callFeedbackBrickBuilder() = object : FeedbackBrickProvider.Builder {
                        override fun build() = object : FeedbackBrickProvider {
                            // Each brick() call makes a new CallFeedbackBrick with its own
                            // ChatCallController and ChatActions2Impl, aimed at the chat named by
                            // the feedback arguments.
                            override fun brick() = CallFeedbackBrick(
                                activity,
                                arguments,
                                ChatCallController(ChatActions2Impl(ChatActionsServer(), profile.cacheStorage, activity, profile.chatScopeBridge, profile.profileScope), arguments.chatRequest),
                                listener
                            )
                        }
                    }
                }
            }
        }

    /**
     * The calls engine is not in the tree: no call is ever heard of, so each chat is told it has none
     * (the call screen shows the peer and no call state).
     */
    internal val noCalls = object : CallsObservable {
        // Tells the listener at once, inside subscribe, that the chat has no call, and returns a
        // subscription with nothing to cancel.
        override fun subscribe(listener: CallsObservable.Listener, chatRequest: ChatRequest): Subscription {
            listener.onNoCall(chatRequest)
            return Subscription {}
        }

        // The all-calls subscription gets an immediate onCallsReset and, like the per-chat one,
        // nothing to unsubscribe.
        override fun subscribe(listener: CallsObservable.Listener): Subscription {
            listener.onCallsReset()
            return Subscription {}
        }
    }

    /** The call screens' opener: an outgoing or the current call opens the call screen with its bundle; other actions are not its own. */
    internal val callOpener = object : ChatOpener {
        override fun openCall(activity: Activity, action: MessagingAction, source: ChatSource) {
            // Both call actions map to MessengerCallActivity with the action serialized by
            // toBundle, e.g. an OpenCurrentCall becomes the call screen's extras. Any other action
            // returns without starting anything.
            val (screen, extras) = when (action) {
                is MessagingAction.OpenOutgoingCall -> MessengerCallActivity::class.java to action.toBundle()
                is MessagingAction.OpenCurrentCall -> MessengerCallActivity::class.java to action.toBundle()
                else -> return
            }
            // Started from the given activity, so the call screen goes on that activity's task.
            activity.startActivity(Intent(activity, screen).putExtras(extras))
        }
    }

    /**
     * Each call builds a new brick and ChatViewDataProvider; the brick watches noCalls, so it
     * always learns at once that the chat has no call.
     */
    private fun remoteUser(activity: Activity, chatRequest: ChatRequest, callParams: CallParams?) = CallRemoteUserBrick(
        profile.sdk.clock,
        activity,
        chatRequest,
        ChatViewDataProvider(
            activity,
            GetChatDisplayDataUseCase(dispatchers, profile.displayChatObservable),
            IsSavedMessagesUseCase(dispatchers, profile.getPersonalGuidUseCase())
        ),
        noCalls,
        callParams,
        PlainImageManager(activity),
    )

    /**
     * A new ChatActions2Impl and controller per call, as in the call feedback brick.
     */
    private fun callController(activity: Activity, chatRequest: ChatRequest) =
        ChatCallController(ChatActions2Impl(ChatActionsServer(), profile.cacheStorage, activity, profile.chatScopeBridge, profile.profileScope), chatRequest)

    /** The call confirmation (a call link): the peer and the call's type; confirmed, the call screen opens. */
    val callConfirm: CallConfirmActivityComponent.Builder
        get() = object : CallConfirmActivityComponent.Builder {
            private var activity: Activity? = null
            private var callback: CallConfirmBrick.Callback? = null
            override fun activity(activity: Activity) = apply { this.activity = activity }
            override fun rootView(rootView: View) = this
            override fun callConfirmCallback(callback: CallConfirmBrick.Callback) = apply { this.callback = callback }
            override fun build(): CallConfirmActivityComponent {
                // activity and callback are required; the chat and call parameters come later,
                // through the brick builder.
                val activity = checkNotNull(activity)
                val callback = checkNotNull(callback)
                val compatibility = UnreachableBackendCompatibility()
                // Built once per component, so every confirm brick from that component shares one
                // authorization observable.
                val authorization = AuthorizationObservable(profile.registration)
                return object : CallConfirmActivityComponent {
                    override fun backendCompatibility() = compatibility
                    override fun linkParser() = profile.sdk.linkParser
                    // The confirm screen opens the call through callOpener, so only the two call
                    // actions it handles have any effect.
                    override fun chatOpener() = callOpener
                    override fun callConfirmBrickBuilder() = object : CallConfirmActivityComponent.BrickComponent.Builder {
                        private var chatRequest: ChatRequest? = null
                        private var callParams: CallParams? = null
                        override fun chatRequest(chatRequest: ChatRequest) = apply { this.chatRequest = chatRequest }
                        override fun callParams(callParams: CallParams) = apply { this.callParams = callParams }
                        override fun build(): CallConfirmActivityComponent.BrickComponent {
                            // Both are required: the confirm brick and its remote user brick are
                            // built for this chat and these call parameters.
                            val chatRequest = checkNotNull(chatRequest)
                            val callParams = checkNotNull(callParams)
                            val brick = CallConfirmBrick(
                                activity, chatRequest, callParams, remoteUser(activity, chatRequest, callParams), authorization, callback
                            )
                            return object : CallConfirmActivityComponent.BrickComponent {
                                override fun callConfirmBrick() = brick
                            }
                        }
                    }
                }
            }
        }

    /** The call screen for the call its arguments name (CallBundleMapper's bundle). */
    val call: CallComponent.Builder
        get() = object : CallComponent.Builder {
            // The setter accepts null, but build() requires the bundle and throws with the message
            // "Missing the call's arguments" if it is absent.
            private var arguments: Bundle? = null
            private var activity: Activity? = null
            private var listener: ChatLinkHandler? = null
            override fun withArguments(arguments: Bundle?) = apply { this.arguments = arguments }
            override fun withActivity(activity: Activity) = apply { this.activity = activity }
            override fun withRoot(root: View) = this
            override fun withListener(listener: ChatLinkHandler) = apply { this.listener = listener }
            override fun withPermissionManager(permissionManager: PermissionManager) = this
            override fun build(): CallComponent {
                val activity = checkNotNull(activity)
                val listener = checkNotNull(listener)
                // The bundle is read back as a MessagingAction, the same serialization callOpener
                // writes.
                val action = actionFromBundle(checkNotNull(arguments) { "Missing the call's arguments" })
                // Only the two call actions are accepted; any other action makes error() throw an
                // IllegalStateException that names it.
                val chatRequest = when (action) {
                    is MessagingAction.OpenOutgoingCall -> action.chatRequest
                    is MessagingAction.OpenCurrentCall -> action.chatRequest
                    else -> error("Not a call action: $action")
                }
                // Only an outgoing call carries call parameters; for the current call this is null
                // and the remote user brick gets null.
                val outgoingParams = (action as? MessagingAction.OpenOutgoingCall)?.callParams
                val compatibility = UnreachableBackendCompatibility()
                return object : CallComponent {
                    // Each session holder subscribes a listener with no overrides to noCalls, so
                    // the immediate no-call report reaches only the interface's default methods.
                    override fun sessionHolder() = CallComponent.SessionHolder {
                        noCalls.subscribe(object : CallsObservable.Listener {}, chatRequest)
                    }
                    override fun compatibilityStatus() = compatibility
                    override fun syncManager() = profile.getSyncManager()
                    override fun chatOpener() = callOpener
                    override fun callBrickBuilder() = object : CallComponent.BrickComponent.Builder {
                        override fun build() = object : CallComponent.BrickComponent {
                            // Built once per BrickComponent and returned by every brick() call,
                            // unlike the call feedback provider, which makes a new brick each
                            // time.
                            private val brick = CallBrick(
                                activity, action, remoteUser(activity, chatRequest, outgoingParams),
                                callController(activity, chatRequest), listener
                            )
                            override fun brick() = brick
                        }
                    }
                }
            }
        }
}
