/*
 * Routes messenger navigation requests to concrete screens. Most methods turn their arguments into
 * a Bundle and pass a screen built by createScreen to ScreenNavigator.navigate, sometimes with
 * NavOptions for flags, animations or back-stack handling. The image viewer, poll info and call
 * feedback start activities directly. Calls, meetings and URIs are handed to ChatOpener, the
 * meeting starter and IntentUriHandler. performAction turns MessagingAction values into calls on
 * these same methods, so an action and a direct call share one path per target. Several entries
 * first check ChatPermissionPolicy, plugin availability, SDK features or an experiment flag, and
 * may return without navigating.
 */
package unnamed

import com.yandex.messaging.activity.MessengerRequestCode
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.activity.calls.MessengerCallFeedbackActivity
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.analytics.TimelineOpenLogger
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.mediaviewer.MediaViewerArgs
import com.yandex.messaging.mediaviewer.MediaViewerController
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.telemost.MeetingStartSource
import com.yandex.messaging.telemost.TelemostController
import com.yandex.messaging.telemost.domain.entities.CreateMeetingParams
import com.yandex.messaging.ui.about.AboutAppComposeFragment
import com.yandex.messaging.ui.auth.fullscreen.AuthFullscreenFragment
import com.yandex.messaging.ui.blocked.BlockedUsersFragment
import com.yandex.messaging.ui.chatcreate.ChatCreateFragment
import com.yandex.messaging.ui.chatcreate.chatcreateinfo.ChatCreateInfoFragment
import com.yandex.messaging.ui.chatcreate.chooser.ChatCreateChooserFragment
import com.yandex.messaging.ui.chatinfo.ChatInfoFragment
import com.yandex.messaging.ui.chatinfo.ContactInfoFragment
import com.yandex.messaging.ui.chatinfo.chatorganizations.ChatOrganizationsListFragment
import com.yandex.messaging.ui.chatinfo.editchat.EditChatFragment
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserFragment
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsFragment
import com.yandex.messaging.ui.chatinfo.participants.group.GroupParticipantsFragment
import com.yandex.messaging.ui.debug.DebugPanelFragment
import com.yandex.messaging.ui.globalsearch.GlobalSearchFragment
import com.yandex.messaging.ui.imageviewer.ImageViewerActivity
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.main.MainFragment
import com.yandex.messaging.ui.onboarding.OnboardingFragment
import com.yandex.messaging.ui.pin.ReorderPinsFragment
import com.yandex.messaging.ui.pollinfo.PollInfoActivity
import com.yandex.messaging.ui.selectusers.RequestUserForActionFragment
import com.yandex.messaging.ui.settings.folder.FoldersSettingsFragment
import com.yandex.messaging.ui.settings.groupCalls.GroupCallsSettingsFragment
import com.yandex.messaging.ui.settings.inviteLinkInfo.InviteLinkInfoComposeFragment
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsComposeFragment
import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersComposeFragment
import com.yandex.messaging.ui.sharing.SharingFragment
import com.yandex.messaging.ui.starred.StarredListFragment
import com.yandex.messaging.ui.statuses.EditStatusArguments
import com.yandex.messaging.ui.statuses.EditStatusFragment
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineFragment

/**
 * Implements MessengerNavigator on top of a ScreenNavigator. uriHandler is a LazyProvider, so the
 * IntentUriHandler is fetched only when openUrl or openUri runs. deepChatListOptionConverter
 * post-processes the NavOptions of the timeline, participants, chat info and contact info screens.
 */
class MessengerRouter(
    private val activity: MessengerActivity,
    private val navigator: ScreenNavigator,
    private val intentSender: ChatOpener,
    private val phoneEditLinkOpener: PhoneEditLinkOpener,
    private val uriHandler: LazyProvider<IntentUriHandler>,
    private val returnIntentProvider: IntentProvider,
    private val timelineOpenLogger: TimelineOpenLogger,
    private val profileOpenInterceptor: ChatPermissionPolicy,
    private val pluginsController: PluginsController,
    private val telemostUi: TelemostController.TelemostUiComponent,
    private val deepChatListOptionConverter: OptionResolver,
    private val messagingConfiguration: MessagingConfiguration,
    private val sdkFeatures: AppFeatures,
    private val experimentConfig: ExperimentConfig,
    private val mediaViewerController: MediaViewerController
) : MessengerNavigator {

    /**
     * Opens the chat-creation info screen with the navigator's default options; openChatInfo below
     * targets the same fragment with the same argument type.
     */
    override fun openChatCreation(arguments: ChatCreateInfoArguments) {
        navigator.navigate(
            createScreen(ChatCreateInfoFragment::class, null),
            arguments.toBundle()
        )
    }

    override fun openTimeline(
        arguments: ChatTimelineParams,
        popupToChatList: Boolean,
        navigationType: NavFlag
    ) {
        // The timing mark and the open log entry are both taken before navigate is called.
        StartupTimings.startTimeline()
        TimelineOpenReporter.logOpen(timelineOpenLogger, arguments)
        // When popupToChatList is true, the NavOptions carry the MainFragment screen as their
        // second argument, otherwise null; either way the options go through
        // deepChatListOptionConverter before use. Example: openTimeline(params, true, flag)
        // navigates with the converter's result for NavOptions(flag, main screen).
        navigator.navigate(
            createScreen(TimelineFragment::class, null),
            arguments.toBundle(),
            deepChatListOptionConverter.applyOption(
                NavOptions(
                    navigationType,
                    if (popupToChatList) createScreen(MainFragment::class, null) else null
                )
            )
        )
    }

    override fun openChatInfo(arguments: ChatCreateInfoArguments) {
        navigator.navigate(
            createScreen(ChatCreateInfoFragment::class, null),
            arguments.toBundle()
        )
    }

    override fun openProfile(args: EditChatArguments) {
        navigator.navigate(
            createScreen(EditChatFragment::class, null),
            args.toBundle()
        )
    }

    /**
     * The lambda passed to open only writes a "not available" log line, and only when Logger is
     * enabled; it takes no other action.
     */
    override fun openMediaViewer(args: MediaViewerArgs) {
        mediaViewerController.open(activity, args) {
            if (Logger.isEnabled()) {
                Logger.log("Router", "MediaViewer not available")
            }
        }
    }

    /**
     * Starts from empty NavOptions, which deepChatListOptionConverter may adjust, as with the
     * other chat-scoped screens.
     */
    override fun openSearch(args: ParticipantsArguments) {
        navigator.navigate(
            createScreen(ParticipantsFragment::class, null),
            args.toBundle(),
            deepChatListOptionConverter.applyOption(NavOptions())
        )
    }

    /**
     * Wraps each action's fields, together with source, into the argument type of one router
     * method and calls it. NoAction does nothing. All three call actions go to ChatOpener.openCall
     * with the activity, the action itself and the source.
     */
    override fun performAction(source: ChatSource, action: MessagingAction) {
        when (action) {
            MessagingAction.NoAction -> {}
            MessagingAction.OpenChatList -> {
                openForward(ChatListFragmentArgs(source))
            }
            is MessagingAction.OpenChat -> {
                // Example: OpenChat(request, startText, messageRef) from source S becomes
                // ChatTimelineParams(S, request, startText, messageRef) and is passed to
                // openTimeline as its only argument.
                openTimeline(ChatTimelineParams(source, action.request, action.startText, action.messageRef))
            }
            is MessagingAction.OpenChatFromShortcut -> {
                // A shortcut action becomes a plain OpenChat, so its params are
                // computed exactly as for a direct open.
                val openChat = action.toOpenChat()
                openTimeline(ChatTimelineParams(source, openChat.request, openChat.startText, openChat.messageRef))
            }
            is MessagingAction.ChatInfo -> openMap(ChatInfoPresenter(source, action.chatId))
            is MessagingAction.ChannelInfo -> openMap(ChatInfoPresenter(source, action.chatId))
            is MessagingAction.ContactInfo -> openAudio(ContactInfoArguments(source, action.chatId, action.userId))
            is MessagingAction.Sharing -> openShare(SharingArguments(source, action.sharingData))
            // OpenSettings, Profile and NotificationSettings all make the same call, openLink with
            // MainScreenArguments(source), which shows the main screen with CLEAR_TOP; the action
            // type itself is not passed on.
            MessagingAction.OpenSettings -> openLink(MainScreenArguments(source))
            MessagingAction.Profile -> openLink(MainScreenArguments(source))
            MessagingAction.NotificationSettings -> openLink(MainScreenArguments(source))
            is MessagingAction.ChannelParticipants -> openSearch(ParticipantsArguments(source, action.chatId, action.isSubscriber))
            is MessagingAction.CallConfirm -> intentSender.openCall(activity, action, source)
            is MessagingAction.OpenCurrentCall -> intentSender.openCall(activity, action, source)
            is MessagingAction.OpenOutgoingCall -> intentSender.openCall(activity, action, source)
            // Reports an assertion failure when Assert is not disabled; if execution continues, it
            // opens the chat list just as OpenChatList does.
            MessagingAction.OpenLastUnread -> {
                if (!Assert.isDisabled()) {
                    Assert.fail("OpenLastUnread action is not supported yet")
                }
                openForward(ChatListFragmentArgs(source))
            }
        }
    }

    /**
     * Always lands on MainFragment with CLEAR_TOP and default animations. The arguments are
     * converted with toChatArgs before bundling, the same conversion openChannel uses, and the
     * chat-list startup mark is taken first.
     */
    override fun openForward(arguments: ChatListFragmentArgs) {
        StartupTimings.startChatList()
        navigator.navigate(
            createScreen(MainFragment::class, null),
            arguments.toChatArgs().toBundle(),
            NavOptions(
                NavFlag.CLEAR_TOP,
                navAnimations = NavAnimations.defaults()
            )
        )
    }

    override fun openInvite(args: MediaBrowserScreen) {
        navigator.navigate(
            createScreen(MediaBrowserFragment::class, null),
            args.toBundle()
        )
    }

    override fun openPoll(args: ReorderPinsArguments) {
        navigator.navigate(
            createScreen(ReorderPinsFragment::class, null),
            args.toBundle()
        )
    }

    /**
     * Opens the fullscreen auth screen with CLEAR_TASK and default animations, unlike the plain
     * pushes around it.
     */
    override fun openCall(args: FullscreenArguments) {
        navigator.navigate(
            createScreen(AuthFullscreenFragment::class, null),
            args.toBundle(),
            NavOptions(NavFlag.CLEAR_TASK, navAnimations = NavAnimations.defaults())
        )
    }

    override fun openStickers(args: GroupArguments) {
        navigator.navigate(
            createScreen(GroupParticipantsFragment::class, null),
            args.toBundle()
        )
    }

    override fun openStory(arguments: FoldersSettingsArguments) {
        navigator.navigate(
            createScreen(FoldersSettingsFragment::class, null),
            arguments.toBundle()
        )
    }

    override fun openNotifications(args: GroupCallsSettingsScreen) {
        navigator.navigate(
            createScreen(GroupCallsSettingsFragment::class, null),
            args.toBundle()
        )
    }

    override fun openSticker(arguments: OnboardingArguments) {
        // Onboarding is shown only when the plugin controller reports Features.Onboarding as
        // available. It is opened with CLEAR_TASK and addToBackStack = false. Otherwise no screen
        // opens, and the only trace is a log line when logging is enabled.
        if (pluginsController.isAvailable(Features.Onboarding)) {
            navigator.navigate(
                createScreen(OnboardingFragment::class, null),
                arguments.toBundle(),
                NavOptions(
                    NavFlag.CLEAR_TASK,
                    navAnimations = NavAnimations.defaults(),
                    addToBackStack = false
                )
            )
        } else {
            if (Logger.isEnabled()) {
                Logger.log("Router", "Onboarding not available")
            }
        }
    }

    /**
     * Call feedback runs as its own activity, started from the host activity rather than through
     * the navigator.
     */
    override fun sendCallFeedback(args: MessengerCallFeedbackArguments) {
        activity.startActivity(
            MessengerCallFeedbackActivity.createIntent(
                activity,
                args
            )
        )
    }

    /**
     * Converts args with toOpenArgs and shows MainFragment with CLEAR_TOP; performAction sends
     * three settings-style actions here.
     */
    override fun openLink(args: MainScreenArguments) {
        navigator.navigate(
            createScreen(MainFragment::class, null),
            args.toOpenArgs().toBundle(),
            NavOptions(NavFlag.CLEAR_TOP)
        )
    }

    /**
     * Has no override modifier, so it is reachable only through a MessengerRouter reference, not
     * through MessengerNavigator.
     */
    fun editStatus(arguments: EditStatusArguments) {
        navigator.navigate(
            createScreen(EditStatusFragment::class, null),
            arguments.toBundle()
        )
    }

    override fun startMeeting(
        createMeetingParams: CreateMeetingParams,
        source: MeetingStartSource
    ) {
        telemostUi.meetingStarter.start(createMeetingParams, source)
    }

    /**
     * Builds an OpenOutgoingCall action with ChatSource.DEFAULT and sends it through
     * performAction, which hands it to ChatOpener.openCall; openCurrentCall follows the same path
     * for the current call.
     */
    override fun openOutgoingCall(chatRequest: ChatRequest, callParams: CallParams) {
        performAction(
            ChatSource.DEFAULT,
            MessagingAction.OpenOutgoingCall(chatRequest, callParams)
        )
    }

    /**
     * Uri.parse does not validate the string. The handler and the return intent are both obtained
     * from their providers at call time.
     */
    override fun openUrl(url: String) {
        uriHandler.get().handleResultUri(Uri.parse(url), returnIntentProvider.get())
    }

    override fun openContacts(arguments: MainFragmentArguments) {
        // navigateUpTo is tried first, with no arguments. Only when it returns false is
        // MainFragment opened fresh with the bundled arguments and CLEAR_TASK; when it returns
        // true, arguments are never used.
        if (!navigator.navigateUpTo(createScreen(MainFragment::class, null), null)) {
            navigator.navigate(
                createScreen(MainFragment::class, null),
                arguments.toBundle(),
                NavOptions(NavFlag.CLEAR_TASK)
            )
        }
    }

    override fun openDialog(args: SearchArguments) {
        navigator.navigate(
            createScreen(GlobalSearchFragment::class, null),
            args.toBundle()
        )
    }

    override fun openWebApp(args: PrivacySettingsArguments) {
        navigator.navigate(
            createScreen(PrivacySettingsComposeFragment::class, null),
            args.toBundle()
        )
    }

    override fun openBot(args: PollInfoArguments) {
        // The poll info activity starts only when checkPollsAvailable returns true; otherwise the
        // call does nothing and logs nothing.
        if (sdkFeatures.checkPollsAvailable() ) {
            val intent = Intent(activity, PollInfoActivity::class.java).apply {
                putExtras(args.toBundle())
            }
            activity.startActivity(intent)
        }
    }

    override fun openAttach(args: BlockedUsersNavArgs) {
        val screen =
            if (ExperimentFlags.isBlockedUsersComposeEnabled(experimentConfig)) {
                createScreen(BlockedUsersComposeFragment::class, null)
            } else {
                createScreen(BlockedUsersFragment::class, null)
            }
        navigator.navigate(
            screen,
            args.asBundle()
        )
    }

    override fun openChannel(arguments: ChatListFragmentArgs) {
        // Unlike openContacts, the chat-list bundle is also passed to navigateUpTo. The CLEAR_TASK
        // fallback, which builds the bundle a second time, runs only when navigateUpTo returns
        // false.
        if (!navigator.navigateUpTo(
                createScreen(MainFragment::class, null),
                arguments.toChatArgs().toBundle()
            )
        ) {
            navigator.navigate(
                createScreen(MainFragment::class, null),
                arguments.toChatArgs().toBundle(),
                NavOptions(NavFlag.CLEAR_TASK)
            )
        }
    }

    override fun openPayment(args: RequestUserForActionArguments) {
        navigator.navigate(
            createScreen(RequestUserForActionFragment::class, null),
            args.toBundle()
        )
    }

    override fun openMap(arguments: ChatInfoPresenter) {
        // When canForwardToChat(null, chatId) returns true, the method returns early and the
        // chat-info screen is not opened. ChatInfo and ChannelInfo actions both pass through this
        // check.
        if (profileOpenInterceptor.canForwardToChat(null, arguments.chatId)) {
            return
        }
        navigator.navigate(
            createScreen(ChatInfoFragment::class, null),
            arguments.toBundle(),
            deepChatListOptionConverter.applyOption(NavOptions())
        )
    }

    override fun openImageViewer(
        source: ChatSource,
        args: ImageViewerArgs,
        pivot: View,
        requestCode: MessengerRequestCode
    ) {
        val intent = Intent(activity, ImageViewerActivity::class.java).apply {
            putExtras(args.toBundle())
        }
        // requestCode.code is the request code in both branches. Without scene transitions the
        // activity starts with no options bundle. With them, makeSceneTransitionAnimation animates
        // from pivot using its transitionName, which the target activity's shared element must
        // also use for the animation to line up.
        if (!messagingConfiguration.sceneTransitions.isEnabled) {
            ActivityCompat.startActivityForResult(activity, intent, requestCode.code, null)
            return
        }

        val options =
            ActivityOptions.makeSceneTransitionAnimation(
                activity, pivot, pivot.transitionName
            )
        ActivityCompat.startActivityForResult(activity, intent, requestCode.code, options.toBundle())
    }

    override fun openSettings(args: AboutAppArguments) {
        navigator.navigate(
            createScreen(AboutAppComposeFragment::class, null),
            args.toBundle()
        )
    }

    override fun openCamera(arguments: ToolbarArguments) {
        navigator.navigate(
            createScreen(ChatCreateChooserFragment::class, null),
            arguments.toBundle()
        )
    }

    override fun openFolder(arguments: StarsListArguments) {
        navigator.navigate(
            createScreen(StarredListFragment::class, null),
            arguments.toBundle()
        )
    }

    override fun openProfileEdit(args: DebugPanelArguments) {
        navigator.navigate(
            createScreen(DebugPanelFragment::class, null),
            args.toBundle()
        )
    }

    override fun goBack() {
        // The back press is forwarded to the activity's OnBackPressedDispatcher only when
        // canNavigateUp returns false.
        if (!navigator.canNavigateUp()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun openShare(arguments: SharingArguments) {
        // The sharing startup mark is taken before the sharing screen is opened.
        StartupTimings.startSharing()
        navigator.navigate(
            createScreen(SharingFragment::class, null),
            arguments.toBundle()
        )
    }

    override fun openBrowser(args: ChatOrganizationsListArguments) {
        navigator.navigate(
            createScreen(ChatOrganizationsListFragment::class, null),
            args.toBundle()
        )
    }

    override fun openAudio(arguments: ContactInfoArguments) {
        // userId is optional. When it is null, the let block is skipped, the comparison with true
        // is false and the contact screen opens. Example: with userId u and canSendToUser(chatId,
        // u) returning true, the method returns early and no screen opens.
        if (arguments.userId?.let { profileOpenInterceptor.canSendToUser(arguments.chatId, it) } == true) {
            return
        }
        navigator.navigate(
            createScreen(ContactInfoFragment::class, null),
            arguments.toBundle(),
            deepChatListOptionConverter.applyOption(NavOptions())
        )
    }

    override fun openVideo(arguments: ChatCreateArguments) {
        navigator.navigate(
            createScreen(ChatCreateFragment::class, null),
            arguments.toBundle()
        )
    }

    /**
     * Wraps the request in an OpenCurrentCall action with ChatSource.DEFAULT, so it reaches
     * ChatOpener.openCall through performAction.
     */
    override fun openCurrentCall(chatRequest: ChatRequest) {
        performAction(
            ChatSource.DEFAULT,
            MessagingAction.OpenCurrentCall(chatRequest)
        )
    }

    override fun openLocation(args: InviteLinkInfoArguments) {
        navigator.navigate(
            createScreen(InviteLinkInfoComposeFragment::class, null),
            args.toBundle()
        )
    }

    /**
     * Takes the same path as openUrl but receives an already parsed Uri.
     */
    override fun openUri(url: Uri) {
        uriHandler.get().handleResultUri(url, returnIntentProvider.get())
    }
}
