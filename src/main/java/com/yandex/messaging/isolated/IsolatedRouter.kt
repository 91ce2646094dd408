/*
 * Implements MessengerNavigator for an embedded chat, where most destinations do nothing. Only six
 * methods act. Timeline requests go to a NavigationDelegate. URIs and URL strings go to a
 * UriHandler. Poll info opens an activity when polls are available. The audio and map entries
 * query the ChatPermissionPolicy. The router depends on the hosting Fragment only for its activity
 * when launching poll info.
 */
package com.yandex.messaging.isolated

import com.yandex.messaging.activity.MessengerRequestCode
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.mediaviewer.MediaViewerArgs
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.telemost.MeetingStartSource
import com.yandex.messaging.telemost.domain.entities.CreateMeetingParams
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.pollinfo.PollInfoActivity
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import unnamed.ChatCreateInfoArguments
import unnamed.ChatInfoPresenter
import unnamed.ChatListFragmentArgs
import unnamed.ChatSource
import unnamed.AboutAppArguments
import unnamed.BlockedUsersNavArgs
import unnamed.ChatCreateArguments
import unnamed.ChatOrganizationsListArguments
import unnamed.ContactInfoArguments
import unnamed.DebugPanelArguments
import unnamed.EditChatArguments
import unnamed.FoldersSettingsArguments
import unnamed.FullscreenArguments
import unnamed.GroupArguments
import unnamed.GroupCallsSettingsScreen
import unnamed.InviteLinkInfoArguments
import unnamed.MainFragmentArguments
import unnamed.MainScreenArguments
import unnamed.MessengerNavigator
import unnamed.OnboardingArguments
import unnamed.PrivacySettingsArguments
import unnamed.ReorderPinsArguments
import unnamed.RequestUserForActionArguments
import unnamed.SearchArguments
import unnamed.SharingArguments
import unnamed.StarsListArguments
import unnamed.ToolbarArguments
import unnamed.MediaBrowserScreen
import unnamed.ChatPermissionPolicy
import unnamed.ParticipantsArguments
import unnamed.PollInfoArguments
import unnamed.AppFeatures
import unnamed.UriHandler

/**
 * Navigation calls it does not handle return Unit, so callers get no error and no screen change.
 */
class IsolatedRouter(
    private val openProfileInterceptor: ChatPermissionPolicy,
    private val fragment: Fragment,
    private val navigationDelegate: NavigationDelegate,
    private val uriHandler: UriHandler,
    private val sdkFeatures: AppFeatures,
) : MessengerNavigator {

    override fun openCamera(arguments: ToolbarArguments) = Unit
    override fun openProfile(args: EditChatArguments) = Unit
    override fun openProfileEdit(args: DebugPanelArguments) = Unit
    /**
     * Not part of MessengerNavigator and does nothing.
     */
    fun openChat(chatRequest: ChatRequest) = Unit
    override fun openMediaViewer(args: MediaViewerArgs) = Unit
    override fun openImageViewer(
        source: ChatSource,
        args: ImageViewerArgs,
        pivot: View,
        requestCode: MessengerRequestCode,
    ) = Unit
    override fun openSearch(args: ParticipantsArguments) = Unit
    override fun openChatCreation(arguments: ChatCreateInfoArguments) = Unit
    override fun openChatInfo(arguments: ChatCreateInfoArguments) = Unit
    override fun openChannel(arguments: ChatListFragmentArgs) = Unit
    override fun performAction(source: ChatSource, action: MessagingAction) = Unit
    override fun openForward(arguments: ChatListFragmentArgs) = Unit
    override fun openInvite(args: MediaBrowserScreen) = Unit
    override fun goBack() = Unit
    override fun openPoll(args: ReorderPinsArguments) = Unit
    /**
     * popupToChatList and navigationType are ignored; only the timeline params reach the delegate,
     * so the host decides how to show the chat.
     */
    override fun openTimeline(
        arguments: ChatTimelineParams,
        popupToChatList: Boolean,
        navigationType: NavFlag,
    ) {
        navigationDelegate.onNavigate(arguments)
    }
    override fun openCall(args: FullscreenArguments) = Unit
    override fun openOutgoingCall(chatRequest: ChatRequest, callParams: CallParams) = Unit
    override fun openCurrentCall(chatRequest: ChatRequest) = Unit
    override fun startMeeting(
        createMeetingParams: CreateMeetingParams,
        source: MeetingStartSource,
    ) = Unit
    override fun openContacts(arguments: MainFragmentArguments) = Unit
    override fun openDialog(args: SearchArguments) = Unit
    override fun openSettings(args: AboutAppArguments) = Unit
    override fun openStickers(args: GroupArguments) = Unit
    override fun openStory(arguments: FoldersSettingsArguments) = Unit
    override fun openNotifications(args: GroupCallsSettingsScreen) = Unit
    override fun openSticker(arguments: OnboardingArguments) = Unit
    override fun sendCallFeedback(args: MessengerCallFeedbackArguments) = Unit
    override fun openLink(args: MainScreenArguments) = Unit
    override fun openWebApp(args: PrivacySettingsArguments) = Unit
    /**
     * When userId is null, the elvis return exits before the policy is consulted. Otherwise
     * canSendToUser is called with the chat and user ids.
     */
    override fun openAudio(arguments: ContactInfoArguments) {
        openProfileInterceptor.canSendToUser(arguments.chatId, arguments.userId ?: return)
    }
    override fun openVideo(arguments: ChatCreateArguments) = Unit
    override fun openShare(arguments: SharingArguments) = Unit
    override fun openAttach(args: BlockedUsersNavArgs) = Unit
    override fun openLocation(args: InviteLinkInfoArguments) = Unit
    override fun openPayment(args: RequestUserForActionArguments) = Unit
    /**
     * Calls canForwardToChat with a null first argument and the presenter's chatId.
     */
    override fun openMap(arguments: ChatInfoPresenter) {
        openProfileInterceptor.canForwardToChat(null, arguments.chatId)
    }
    override fun openUri(url: Uri) {
        // The second argument is always null here, for both direct URIs and URLs routed through
        // openUrl.
        uriHandler.handleUri(url, null)
    }

    override fun openUrl(url: String) {
        // Uri.parse does not validate, so any string reaches the handler as a Uri.
        val uri = Uri.parse(url)
        openUri(uri)
    }

    override fun openBrowser(args: ChatOrganizationsListArguments) = Unit
    override fun openFolder(arguments: StarsListArguments) = Unit
    /**
     * Nothing happens when polls are unavailable or when the fragment has no activity, as after
     * detachment. Otherwise PollInfoActivity starts with the args bundle as extras.
     */
    override fun openBot(args: PollInfoArguments) {
        if (!sdkFeatures.checkPollsAvailable()) {
            return
        }
        fragment.activity?.let { activity ->
            val intent = Intent(activity, PollInfoActivity::class.java).apply {
                putExtras(args.toBundle())
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Callback for timeline navigation. The module's EmptyNavigationDelegate and the chat list
     * fragment's listener implement it.
     */
    interface NavigationDelegate {
        fun onNavigate(arguments: ChatTimelineParams)
    }
}
