package com.yandex.messaging.isolated

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.mediaviewer.MediaViewerArgs
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.telemost.MeetingStartSource
import com.yandex.messaging.telemost.domain.entities.CreateMeetingParams
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.pollinfo.PollInfoActivity
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import unnamed.AttachArguments
import unnamed.AudioArguments
import unnamed.BrowserArguments
import unnamed.CallArguments
import unnamed.CameraArguments
import unnamed.ChatCreateInfoArguments
import unnamed.ChatInfoPresenter
import unnamed.ChatListFragmentArgs
import unnamed.ChatSource
import unnamed.ContactsArguments
import unnamed.DialogArguments
import unnamed.FolderArguments
import unnamed.LinkArguments
import unnamed.LocationArguments
import unnamed.MediaBrowserScreen
import unnamed.MessengerRouter
import unnamed.NotificationsArguments
import unnamed.OpenProfileInterceptor
import unnamed.ParticipantsArguments
import unnamed.PaymentArguments
import unnamed.PollArguments
import unnamed.PollInfoArguments
import unnamed.ProfileArguments
import unnamed.ProfileEditArguments
import unnamed.SdkFeatures
import unnamed.SettingsArguments
import unnamed.ShareArguments
import unnamed.StickerArguments
import unnamed.StickersArguments
import unnamed.StoryArguments
import unnamed.UriHandler
import unnamed.VideoArguments
import unnamed.WebAppArguments

/**
 * Router for the isolated chat. Most destinations are deliberate no-ops. Only timeline, URI and
 * URL, audio, map and bot requests do anything, and timeline requests go to navigationDelegate.
 */
class IsolatedRouter(
    private val openProfileInterceptor: OpenProfileInterceptor,
    private val fragment: Fragment,
    private val navigationDelegate: NavigationDelegate,
    private val uriHandler: UriHandler,
    private val sdkFeatures: SdkFeatures,
) : MessengerRouter {

    override fun openCamera(arguments: CameraArguments) = Unit
    override fun openProfile(args: ProfileArguments) = Unit
    override fun openProfileEdit(args: ProfileEditArguments) = Unit
    override fun openChat(chatRequest: ChatRequest) = Unit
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
    override fun openPoll(args: PollArguments) = Unit
    override fun openTimeline(
        arguments: ChatTimelineParams,
        popupToChatList: Boolean,
        navigationType: NavFlag,
    ) {
        // Only the params reach the delegate; popupToChatList and navigationType are dropped here.
        navigationDelegate.onNavigate(arguments)
    }
    override fun openCall(args: CallArguments) = Unit
    override fun startCall(chatRequest: ChatRequest, callParams: CallParams) = Unit
    override fun startMeeting(
        createMeetingParams: CreateMeetingParams,
        source: MeetingStartSource,
    ) = Unit
    override fun openContacts(arguments: ContactsArguments) = Unit
    override fun openDialog(args: DialogArguments) = Unit
    override fun openSettings(args: SettingsArguments) = Unit
    override fun openStickers(args: StickersArguments) = Unit
    override fun openStory(arguments: StoryArguments) = Unit
    override fun openNotifications(args: NotificationsArguments) = Unit
    override fun openSticker(arguments: StickerArguments) = Unit
    override fun sendCallFeedback(args: MessengerCallFeedbackArguments) = Unit
    override fun openLink(args: LinkArguments) = Unit
    override fun openWebApp(args: WebAppArguments) = Unit
    override fun openAudio(arguments: AudioArguments) {
        openProfileInterceptor.canSendToUser(arguments.userId, arguments.source)
    }
    override fun openVideo(arguments: VideoArguments) = Unit
    override fun openShare(arguments: ShareArguments) = Unit
    override fun openAttach(args: AttachArguments) = Unit
    override fun openLocation(args: LocationArguments) = Unit
    override fun openPayment(args: PaymentArguments) = Unit
    override fun openMap(arguments: ChatInfoPresenter) {
        openProfileInterceptor.canForwardToChat(arguments.chatId, arguments.source)
    }
    override fun openUri(url: Uri) {
        uriHandler.handleUri(url, null)
    }

    override fun openUrl(url: String) {
        // Uri.parse does not validate its input, so any string reaches uriHandler as a Uri.
        val uri = Uri.parse(url)
        openUri(uri)
    }

    override fun openBrowser(args: BrowserArguments) = Unit
    override fun openFolder(arguments: FolderArguments) = Unit
    override fun openBot(args: PollInfoArguments) {
        // When polls are unavailable, the request is dropped without any feedback.
        if (!sdkFeatures.checkPollsAvailable()) {
            return
        }
        // A fragment that is not attached has no activity, so the request is silently dropped.
        fragment.activity?.let { activity ->
            val intent = Intent(activity, PollInfoActivity::class.java).apply {
                // The poll info arguments travel to PollInfoActivity as intent extras built by
                // toBundle.
                putExtras(args.toBundle())
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Receives every timeline request from this router. MessengerChatListFragment passes the
     * chatRequest on to its handler.
     */
    interface NavigationDelegate {
        fun onNavigate(arguments: ChatTimelineParams)
    }
}
