/*
 * Declares the navigation contract for messenger screens on top of BaseNavigator: one method per
 * destination, each taking that destination's argument type, plus back navigation, URL opening,
 * call feedback and action dispatch. Only share has a body, and it delegates to openShare, so
 * implementers must supply everything else.
 */
package unnamed

import com.yandex.messaging.activity.MessengerRequestCode
import android.net.Uri
import android.view.View

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.mediaviewer.MediaViewerArgs
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.telemost.MeetingStartSource
import com.yandex.messaging.telemost.domain.entities.CreateMeetingParams
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatTimelineParams

interface MessengerNavigator : BaseNavigator {
    fun startMeeting(createMeetingParams: CreateMeetingParams, source: MeetingStartSource)
    /**
     * The defaults let callers pass just the timeline parameters: popupToChatList is false and
     * navigationType is NavFlag.DEFAULT unless given.
     */
    fun openTimeline(
        arguments: ChatTimelineParams,
        popupToChatList: Boolean = false,
        navigationType: NavFlag = NavFlag.DEFAULT
    )

    fun openCamera(arguments: ToolbarArguments)
    fun openVideo(arguments: ChatCreateArguments)
    fun openAudio(arguments: ContactInfoArguments)
    fun openFolder(arguments: StarsListArguments)
    fun openContacts(arguments: MainFragmentArguments)
    fun openSticker(arguments: OnboardingArguments)
    fun openNotifications(args: GroupCallsSettingsScreen)
    fun openCall(args: FullscreenArguments)
    fun openOutgoingCall(chatRequest: ChatRequest, callParams: CallParams)
    fun openCurrentCall(chatRequest: ChatRequest)
    fun openWebApp(args: PrivacySettingsArguments)
    fun openBot(args: PollInfoArguments)
    fun openInvite(args: MediaBrowserScreen)
    /**
     * Takes a parsed Uri, while openUrl below takes a raw String.
     */
    fun openUri(url: Uri)
    fun openSearch(args: ParticipantsArguments)
    /**
     * Shares ChatListFragmentArgs with openForward, and openChatCreation and openChatInfo likewise
     * share ChatCreateInfoArguments, so the method called, not the argument type, decides the
     * screen.
     */
    fun openChannel(arguments: ChatListFragmentArgs)
    fun openLocation(args: InviteLinkInfoArguments)
    fun openMap(arguments: ChatInfoPresenter)
    fun openLink(args: MainScreenArguments)
    fun openSettings(args: AboutAppArguments)
    fun openProfileEdit(args: DebugPanelArguments)
    fun openProfile(args: EditChatArguments)
    fun openStickers(args: GroupArguments)
    fun openBrowser(args: ChatOrganizationsListArguments)
    fun openStory(arguments: FoldersSettingsArguments)
    fun openAttach(args: BlockedUsersNavArgs)
    fun openForward(arguments: ChatListFragmentArgs)
    fun openDialog(args: SearchArguments)
    fun openPayment(args: RequestUserForActionArguments)
    fun openPoll(args: ReorderPinsArguments)
    fun openChatCreation(arguments: ChatCreateInfoArguments)
    fun openChatInfo(arguments: ChatCreateInfoArguments)
    fun goBack()
    fun openUrl(url: String)
    fun sendCallFeedback(args: MessengerCallFeedbackArguments)
    fun performAction(source: ChatSource, action: MessagingAction)
    fun openShare(arguments: SharingArguments)
    /**
     * All four parameters are required: the source chat, the viewer arguments, the pivot View and
     * a MessengerRequestCode.
     */
    fun openImageViewer(
        source: ChatSource,
        args: ImageViewerArgs,
        pivot: View,
        requestCode: MessengerRequestCode
    )

    /**
     * Wraps the SharingData in SharingArguments and forwards it to openShare, so overriding
     * openShare also changes what share does.
     */
    fun share(sharingData: SharingData) {
        openShare(SharingArguments(sharingData))
    }

    fun openMediaViewer(args: MediaViewerArgs)
}
