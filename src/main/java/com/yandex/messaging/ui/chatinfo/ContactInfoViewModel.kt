/*
 * Backs the contact-info screen for one user. bindView starts flows for the private chat's info,
 * the user's profile, the user's gaps and, when the experiment allows, the current organization,
 * and forwards each result to the bound ContactInfoView. The chat info also decides whether calls
 * or meetings may start, and the call methods read that later. Button handlers build private-chat
 * requests from the bound user guid and pass them to chat actions, the navigator, the call starter
 * or the system contacts app. The expected order is bindView, then unbindView before binding
 * again; releaseUserScope ends the user-scope subscription that supplies favorite actions.
 */
package com.yandex.messaging.ui.chatinfo

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.widget.ImageView
import android.widget.Toast

import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.domain.executeSuspend
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetUserInfoWithErrorUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.team.gaps.GetUserGapsUseCase
import com.yandex.messaging.telemost.MeetingStartSource
import com.yandex.messaging.telemost.TelemostController
import com.yandex.messaging.telemost.domain.OngoingMeetingInteractor
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.internal.ChatInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import unnamed.CallHelper
import unnamed.CallStarter
import unnamed.ChatActions
import unnamed.ContactInfoArguments
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.ExperimentConfig
import unnamed.FavoriteActions
import unnamed.GetCurrentOrganizationUseCase
import unnamed.MessengerNavigator
import unnamed.Preconditions
import com.yango.driver.beta.R
import com.yandex.quark.utils.Result
import unnamed.Subscription
import unnamed.ThreadAsserts
import unnamed.MessengerUserInfo
import unnamed.ChatListFragmentArgs
import unnamed.MediaBrowserScreen
import unnamed.isOrganizationsEnabled

/**
 * Has no coroutine scope of its own: the scope comes from bindView, and the logic looper only
 * drives the handler used for favorites.
 */
class ContactInfoViewModel(
    private val chatInfoUseCase: GetChatInfoUseCase,
    private val userInfoUseCase: GetUserInfoWithErrorUseCase,
    private val userGapsUseCase: GetUserGapsUseCase,
    private val personalGuidUseCase: GetPersonalGuidUseCase,
    private val currentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val messengerCacheStorage: CacheStorage,
    private val experimentConfig: ExperimentConfig,
    userScopeBridge: UserComponentBinder,
    logicLooper: Looper,
    private val context: Context,
    private val chatActions: ChatActions,
    private val router: MessengerNavigator,
    private val chatArguments: ContactInfoArguments,
    private val ongoingMeetingInteractor: OngoingMeetingInteractor,
    private val callHelper: CallHelper,
    private val meetingsInteractor: TelemostController.TelemostAvailability,
    private val chatCallStarter: CallStarter,
) {

    /**
     * Callbacks are invoked while collecting in the scope passed to bindView; for each chat info,
     * onChatInfo comes before onCallsAllowed.
     */
    interface ContactInfoView {
        fun onChatInfo(chatInfo: ChatInfo)
        fun onError(error: Error)
        fun onOrganization(orgId: Long)
        fun onGaps(gaps: List<UserGap>)
        fun onCallsAllowed(allowed: Boolean)
        fun onUserInfo(userInfo: MessengerUserInfo, isSelf: Boolean)
    }

    /**
     * Non-null only between bindView and unbindView; the private handlers use safe calls, so
     * results that arrive while it is null are dropped.
     */
    private var viewContract: ContactInfoView? = null

    /**
     * Filled by the user-scope callback in init; it stays null until that scope exists, and
     * favorite toggles made before then do nothing.
     */
    private var favoriteActions: FavoriteActions? = null

    /**
     * The bound user; most public actions build their private-chat request from it and skip the
     * action when it is null.
     */
    private var userGuid: String? = null
    /**
     * Latest profile, read by the avatar preview, contact editing and the personal info page.
     */
    private var userInfo: MessengerUserInfo? = null
    /**
     * Latest chat info; its chatId is the meeting sender in startCall and startVideoCall.
     */
    private var chatInfo: ChatInfo? = null
    /**
     * One job per stream started by bindView; each is cancelled and cleared in unbindView.
     */
    private var userGapsJob: Job? = null
    private var chatInfoJob: Job? = null
    private var userInfoJob: Job? = null
    private var organizationJob: Job? = null

    /**
     * Runs favorite changes on the logic looper rather than on the UI thread that updateFavorite
     * is called from.
     */
    private val handler = Handler(logicLooper)
    private var scopeSubscription: Subscription? = null

    /**
     * Both stay false until the first chat info arrives, so the call methods start nothing before
     * then.
     */
    private var isCallAllowed: Boolean = false
    private var isMeetingAllowed: Boolean = false

    init {
        // The callback runs when the user scope becomes available and returns an empty
        // subscription, so only the outer subscription needs closing.
        scopeSubscription = userScopeBridge.createCloseable { userScope ->
            favoriteActions = userScope.favoriteActions()
            Subscription.EMPTY
        }
    }

    /**
     * Looks up the cached private chat on the logic looper. If the cache has no such chat yet, the
     * toggle is dropped; otherwise its chatId is added to or removed from favorites.
     */
    private fun updateFavorite(userGuid: String, isFavorite: Boolean) {
        ThreadAsserts.assertOnUiThread()
        handler.post {
            val chatInfo = messengerCacheStorage.queryChatInfo(ChatRequests.createPrivateChat(userGuid)) ?: return@post
            if (isFavorite) {
                favoriteActions?.addToFavorites(chatInfo.chatId)
            } else {
                favoriteActions?.removeFromFavorites(chatInfo.chatId)
            }
        }
    }

    fun bindView(coroutineScope: CoroutineScope, viewContract: ContactInfoView, userGuid: String) {
        ThreadAsserts.assertOnUiThread()
        // A second bindView needs an unbindView first, since both the view and the user must be
        // unset here.
        Preconditions.checkNull(this.viewContract)
        Preconditions.checkNull(this.userGuid)
        this.viewContract = viewContract
        this.userGuid = userGuid

        // Each emission replaces the stored chat info and recomputes the call flags.
        chatInfoJob = chatInfoUseCase.execute(ChatRequests.createPrivateChat(userGuid))
            .onEach { chatInfo: ChatInfo ->
                handleChatInfo(chatInfo)
            }
            .launchIn(coroutineScope)

        userInfoJob = userInfoUseCase.execute(GetUserInfoWithErrorUseCase.Params(userGuid, false))
            .onEach { result ->
                when (result) {
                    is Result.Success -> {
                        val userInfo = result.obj
                        // The personal guid is fetched on every profile emission, suspending the
                        // collection, to tell whether this profile is the current user's own.
                        handleUserInfo(userInfo, personalGuidUseCase.executeSuspend())
                    }
                    is Result.Failure -> {
                        val error = result.error
                        handleError(error)
                    }
                }
            }
            .launchIn(coroutineScope)

        // Uses the captured view parameter rather than the field, so only cancelling this job in
        // unbindView stops delivery.
        userGapsJob = coroutineScope.launch {
            viewContract.onGaps(userGapsUseCase.execute(userGuid))
        }

        // Without the experiment no organization job exists, and the cancel in unbindView has
        // nothing to stop.
        if (experimentConfig.isOrganizationsEnabled()) {
            organizationJob = currentOrganizationUseCase.callWithUnit()
                .onEach { orgId ->
                    viewContract.onOrganization(orgId)
                }
                .launchIn(coroutineScope)
        }
    }

    /**
     * Leaves chatInfo, userInfo and the call flags as they are; the user-scope subscription stays
     * open until releaseUserScope.
     */
    fun unbindView() {
        ThreadAsserts.assertOnUiThread()
        viewContract = null
        userGuid = null
        userGapsJob?.cancel()
        userGapsJob = null
        chatInfoJob?.cancel()
        chatInfoJob = null
        userInfoJob?.cancel()
        userInfoJob = null
        organizationJob?.cancel()
        organizationJob = null
    }

    fun releaseUserScope() {
        ThreadAsserts.assertOnUiThread()
        scopeSubscription?.close()
        scopeSubscription = null
    }

    /**
     * Opens the private chat, then leaves this screen. From ProfileDeeplink or ProfileShortcut it
     * opens a chat list forward with source ContactInfo; from any other source it goes back.
     */
    fun openChat() {
        Preconditions.checkNotNull(userGuid)
        userGuid?.let {
            chatActions.openPrivateChat(it)
            when (chatArguments.source) {
                ChatSource.ProfileDeeplink, ChatSource.ProfileShortcut ->
                    router.openForward(
                        ChatListFragmentArgs(
                            ChatSource.ContactInfo
                        )
                    )
                else -> router.goBack()
            }
        }
    }

    // UI thread only
    private fun handleChatInfo(chatInfo: ChatInfo) {
        ThreadAsserts.assertOnUiThread()
        this.chatInfo = chatInfo
        viewContract?.onChatInfo(chatInfo)
        isCallAllowed = callHelper.isCallAvailable(chatInfo)
        isMeetingAllowed = meetingsInteractor.canStartMeeting(chatInfo)
        // For example, a chat where only a meeting is possible gives isCallAllowed false and
        // isMeetingAllowed true, and the view still gets onCallsAllowed(true).
        viewContract?.onCallsAllowed(isCallAllowed || isMeetingAllowed)
    }

    private fun handleError(error: Error) {
        ThreadAsserts.assertOnUiThread()
        viewContract?.onError(error)
    }

    private fun handleUserInfo(userInfo: MessengerUserInfo, personalUserId: String) {
        ThreadAsserts.assertOnUiThread()
        // The view receives the profile before the field is updated.
        viewContract?.onUserInfo(userInfo, userInfo.userGuid() == personalUserId)
        this.userInfo = userInfo
    }

    fun openTimeline() {
        Preconditions.checkNotNull(userGuid)
        val userId = userGuid ?: return
        router.openTimeline(
            ChatTimelineParams(
                source = ChatSource.ContactInfo,
                chatRequest = ChatRequests.createPrivateChat(userId)
            )
        )
    }

    private fun openContactEditor(contactId: Long, lookupKey: String) {
        val intent = Intent(Intent.ACTION_EDIT).apply {
            // The lookup URI combines the contact id and lookup key so the contacts app can locate
            // the existing contact.
            data = ContactsContract.Contacts.getLookupUri(contactId, lookupKey)
            putExtra("finishActivityOnSaveCompleted", true)
            // Android requires NEW_TASK when an activity is started from a non-Activity context,
            // which this context may be.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    fun openAvatarPreview(thumb: ImageView) {
        // Nothing happens until a profile with an avatar URL has arrived.
        userInfo?.avatarUrl()?.let {
            val imageViewerInfo = ImageViewerInfo.fromUrl(it, false)
            // The thumbnail's transition name is set to the viewer info's name so the
            // shared-element transition can pair the two views.
            thumb.transitionName = imageViewerInfo.name
            router.openImageViewer(
                ChatSource.ContactInfo,
                ImageViewerArgs.createForImage(imageViewerInfo),
                thumb,
                MessengerRequestCode.USER_AVATAR_PREVIEW
            )
        }
    }

    fun editContact() {
        Preconditions.checkNotNull(userInfo)
        // The editor opens on the user's contact when it has both a contact id and a lookup key,
        // else on a new contact with the user's name.
        userInfo?.contactId()?.let { contactId ->
            userInfo?.lookupKey()?.let {
                openContactEditor(contactId, it)
            }
        } ?: userInfo?.let { openNewContactEditor(it.displayName) }
    }

    private fun openNewContactEditor(name: String) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, name)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * A running meeting blocks any new call with a toast. Ordinary audio calls take precedence.
     * The meeting path runs only when calls are not allowed, and it needs a chatId from the cached
     * chat info.
     */
    fun startCall() {
        if (ongoingMeetingInteractor.hasOngoingMeeting()) {
            Toast.makeText(context, R.string.messenger_call_busy, Toast.LENGTH_SHORT).show()
            return
        }
        val userId = userGuid ?: return
        if (isCallAllowed) {
            chatCallStarter.startAudioCall(ChatRequests.createPrivateChat(userId))
        } else if (isMeetingAllowed) {
            chatInfo?.chatId?.let { sender ->
                chatCallStarter.startAudioMeeting(sender, userId, MeetingStartSource.fromChatId(sender))
            }
        }
    }

    /**
     * Follows the same rules as startCall, for video.
     */
    fun startVideoCall() {
        Preconditions.checkNotNull(userGuid)
        if (ongoingMeetingInteractor.hasOngoingMeeting()) {
            Toast.makeText(context, R.string.messenger_call_busy, Toast.LENGTH_SHORT).show()
            return
        }
        val userId = userGuid ?: return
        if (isCallAllowed) {
            chatCallStarter.startVideoCall(ChatRequests.createPrivateChat(userId))
        } else if (isMeetingAllowed) {
            chatInfo?.chatId?.let { sender ->
                chatCallStarter.startVideoMeeting(sender, userId, MeetingStartSource.fromChatId(sender))
            }
        }
    }

    /**
     * muteChat, mentionsOnlyChat and unmuteChat differ only in the value they pass for the private
     * chat's notification settings: 1, 2 and 0.
     */
    fun muteChat() {
        Preconditions.checkNotNull(userGuid)
        userGuid?.let {
            chatActions.setNotificationSettings(ChatRequests.createPrivateChat(it), 1)
        }
    }

    fun mentionsOnlyChat() {
        Preconditions.checkNotNull(userGuid)
        userGuid?.let {
            chatActions.setNotificationSettings(ChatRequests.createPrivateChat(it), 2)
        }
    }

    fun unmuteChat() {
        Preconditions.checkNotNull(userGuid)
        userGuid?.let {
            chatActions.setNotificationSettings(ChatRequests.createPrivateChat(it), 0)
        }
    }

    fun onFavoriteToggled(isChecked: Boolean) {
        // Ignored when no user is bound.
        userGuid?.let {
            updateFavorite(it, isChecked)
        }
    }

    /**
     * Builds an existing-chat request from the given chatId rather than from the bound user's
     * private chat, and opens it through openInvite.
     */
    fun openMediaBrowser(source: ChatSource, chatId: String) {
        ThreadAsserts.assertOnUiThread()

        val nextScreen = MediaBrowserScreen(
            source, ChatRequests.createExistingChat(chatId)
        )

        router.openInvite(nextScreen)
    }

    /** The contact screen's primary action: the private chat with the user. */
    fun onPrimaryActionClicked() = openChat()

    /** The secondary action (offered while the user is not among the contacts): the contact's editor. */
    fun onSecondaryActionConfirmed() = editContact()

    /** Opens the user's personal info page. */
    fun onPersonalInfoClicked() {
        // Does nothing while no profile is loaded or the profile has no personal info link.
        userInfo?.personalInfo()?.let { router.openUrl(it) }
    }

    /** The notifications switch: on unmutes the private chat, off mutes it. */
    fun setNotificationsEnabled(enabled: Boolean) {
        if (enabled) unmuteChat() else muteChat()
    }

    fun leaveChat() {
        // leaveChat and report act on the private chat with the bound user; blockUser passes the
        // guid itself.
        userGuid?.let { chatActions.leaveChat(ChatRequests.createPrivateChat(it)) }
    }

    fun report() {
        userGuid?.let { chatActions.reportChat(ChatRequests.createPrivateChat(it)) }
    }

    fun blockUser() {
        userGuid?.let { chatActions.blockUser(it) }
    }
}
