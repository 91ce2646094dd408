/*
 * Builds and shows a chat's context menu from a single snapshot of chat state. showChatMenu
 * launches in the activity's coroutine scope, where loadChatData combines several use-case flows
 * and keeps the first complete set of values as a ChatMenuData. It then opens a tracking session,
 * resets the view and calls the add*Item methods in a fixed order; each adds its entry only when
 * its conditions on the snapshot hold. Clicking an entry routes to ChatActions, the call starter,
 * the navigator or a confirmation dialog. The reporter session is shared state: it is assigned in
 * showChatMenu and read by the dismiss listener and by startMeeting, so those paths need
 * showChatMenu to have run first.
 */
package com.yandex.messaging.internal.menu

import android.app.Activity
import android.widget.Toast
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.domain.chat.IsOrganizationUpdateAvailableUseCase
import com.yandex.messaging.domain.chat.UpdateOrganizationUseCase
import com.yandex.messaging.domain.folders.GetCurrentFolderUseCase
import com.yandex.messaging.domain.personal.GetPersonalOrganizationsUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetChatNameUseCase
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.internal.view.chat.GetPinnedChatsUseCase
import com.yandex.messaging.telemost.MeetingStartSource
import com.yandex.messaging.telemost.TelemostController
import com.yandex.messaging.telemost.domain.OngoingMeetingInteractor
import com.yandex.messaging.ui.settings.OrganizationPopup
import com.yandex.messaging.ui.settings.PersonalOrganizationsAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AvatarName
import unnamed.CallHelper
import unnamed.CallStarter
import unnamed.ChatActions
import unnamed.ChatMenuConfig
import unnamed.ChatMenuView
import unnamed.ChatName
import unnamed.ChatRights
import unnamed.ChatSource
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.MessengerNavigator
import unnamed.OngoingMeetingOrCallStatus
import unnamed.PinnedChatsSettings
import com.yango.driver.beta.R
import unnamed.ReorderPinsArguments
import unnamed.TextReporter
import unnamed.ContactInfoArguments
import unnamed.activityCoroutineScope
import java.lang.ref.WeakReference

class ChatHolderDialogMenuViewController constructor(
    private val activity: Activity,
    private val actions: ChatActions,
    private val view: ChatMenuView,
    private val router: MessengerNavigator,
    private val menuConfig: ChatMenuConfig,
    private val callHelper: CallHelper,
    private val personalOrganizationsAdapter: PersonalOrganizationsAdapter,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatNameUseCase: GetChatNameUseCase,
    private val getPinnedChatsUseCase: GetPinnedChatsUseCase,
    private val isOrganizationUpdateAvailableUseCase: IsOrganizationUpdateAvailableUseCase,
    private val updateOrganizationUseCase: UpdateOrganizationUseCase,
    private val getPersonalOrganizationsUseCase: GetPersonalOrganizationsUseCase,
    private val avatarCreator: AvatarRenderer,
    private val ongoingMeetingInteractor: OngoingMeetingInteractor,
    private val meetingsInteractor: TelemostController.TelemostAvailability,
    private val chatListReporter: ChatMenuTracker,
    private val getCurrentFolderUseCase: GetCurrentFolderUseCase,
    private val getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val chatCallStarter: CallStarter,
    private val experimentConfig: ExperimentConfig
) {

    /**
     * Assigned in showChatMenu only after the chat data has loaded; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reporter: ChatMenuTracker.ChatMenuSession

    /**
     * Holds a strong reference to the latest report callback, because ChatActions only receives a
     * WeakReference to it; without this field the lambda could be garbage-collected before the
     * report result arrives. Each reportUser call replaces the previous callback.
     */
    private var reportUserCallback: ((Boolean) -> Unit)? = null

    /**
     * Marking as read runs only from the confirmation's positive action, never directly from the
     * menu item.
     */
    private fun showMarkAsReadDialog(data: ChatMenuData) {
        view.showConfirmation(R.string.chat_menu_item_mark_as_read_confirmation) {
            markAsRead(data)
        }
    }

    private fun markAsRead(data: ChatMenuData) {
        actions.markAsRead(data.chatRequest)
    }

    /**
     * Uses the warning style of confirmation, and leaving runs only after the user confirms.
     */
    private fun showLeaveDialog(data: ChatMenuData) {
        view.showWarningConfirmation(R.string.chat_menu_leave_confirmation) {
            leaveChat(data)
        }
    }

    private fun leaveChat(data: ChatMenuData) {
        actions.leaveChat(data.chatRequest)
    }

    /**
     * On success the same "arrived" text is shown as a toast and also passed to TextReporter; on
     * failure only the failure toast is shown.
     */
    private fun reportUser(data: ChatMenuData) {
        val callback: (Boolean) -> Unit = {
            if (it) {
                val messageId = R.string.bugreport_arrived
                Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show()
                val message = activity.resources.getString(messageId)
                TextReporter.report(message)
            } else {
                Toast.makeText(
                    activity,
                    R.string.bugreport_sending_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        reportUserCallback = callback
        actions.reportUser(data.chatRequest, ChatSource.ChatList.source, WeakReference(callback))
    }

    private fun enableNotifications(data: ChatMenuData) {
        actions.enableNotifications(data.chatRequest, ChatSource.ChatList.source)
    }

    private fun startAudioMeeting(data: ChatMenuData) {
        startMeeting(data, false)
    }

    private fun startVideoMeeting(data: ChatMenuData) {
        startMeeting(data, true)
    }

    /**
     * Behaves the same as startVideoMeeting; it is the handler for the generic start-meeting entry
     * added when the chat does not support meetings.
     */
    private fun startMeetingFromMenu(data: ChatMenuData) {
        startMeeting(data, true)
    }

    /**
     * Logs the group call start with the snapshot's ongoing meeting status, then starts an audio
     * or video meeting for the chat. The meeting source is derived from the chat id alone.
     */
    private fun startMeeting(data: ChatMenuData, video: Boolean) {
        reporter.reportGroupCallStart(data.ongoingMeetingStatus)
        val chatId = data.chatInfo.chatId
        // addresseeId can be null here when the generic start-meeting item is used.
        val requestId = data.chatInfo.addresseeId
        val source = MeetingStartSource.fromChatId(data.chatInfo.chatId)
        if (video) {
            chatCallStarter.startVideoMeeting(chatId, requestId, source)
        } else {
            chatCallStarter.startAudioMeeting(chatId, requestId, source)
        }
    }

    private fun pinChat(data: ChatMenuData) {
        actions.pinChat(data.chatRequest)
    }

    private fun startAudioCall(data: ChatMenuData) {
        chatCallStarter.startAudioCall(data.chatRequest)
    }

    private fun startVideoCall(data: ChatMenuData) {
        chatCallStarter.startVideoCall(data.chatRequest)
    }

    private fun muteChat(data: ChatMenuData) {
        actions.muteChat(data.chatRequest)
    }

    /**
     * Opens the pin reordering screen with the chat list as its source.
     */
    private fun openRoute() {
        router.openPoll(ReorderPinsArguments(ChatSource.ChatList))
    }

    /**
     * Passes null as the second argument and the addressee id; addChatInfoItem adds this entry
     * only when userId is non-null.
     */
    private fun openChatInfo(data: ChatMenuData) {
        router.openAudio(ContactInfoArguments(ChatSource.ChatList, null, data.userId))
    }

    private fun markRead(data: ChatMenuData) {
        actions.markRead(data.chatRequest)
    }

    private fun toggleFavorite(data: ChatMenuData) {
        actions.toggleFavorite(data.chatRequest)
    }

    /**
     * Starts collecting personal organizations in the view's scope and refills the adapter on
     * every emission, while the popup is created straight away with that same adapter, so its list
     * can fill in after it opens. Each avatar is rendered with the organization id as a string
     * key. Choosing an organization hands its id to updateOrganization.
     */
    private fun showOrganizationPicker(data: ChatMenuData) {
        getPersonalOrganizationsUseCase.callWithUnit()
            .onEach { organizations ->
                personalOrganizationsAdapter.setOrganizations(
                    organizations.map { organization ->
                        PersonalOrganizationsAdapter.Organization(
                            organization.organizationId,
                            organization.organizationName,
                            avatarCreator.create(
                                organization.organizationId.toString(),
                                AvatarName.of(organization.organizationName)
                            ),
                            organization.isGuest
                        )
                    }
                )
            }
            .launchIn(view.coroutineScope())
        OrganizationPopup(activity, personalOrganizationsAdapter)
            .setOnResultListener { orgId -> updateOrganization(data, orgId) }
    }

    /**
     * Runs the update in the view's coroutine scope and maps each result type to a toast.
     */
    private fun updateOrganization(data: ChatMenuData, orgId: Long) {
        view.coroutineScope().launch {
            when (val result = updateOrganizationUseCase.execute(
                UpdateOrganizationUseCase.Params(
                    data.chatRequest,
                    orgId
                )
            )) {
                is UpdateOrganizationResult.Success -> {
                    Toast.makeText(activity, R.string.chat_menu_update_organization_success, Toast.LENGTH_SHORT).show()
                }

                is UpdateOrganizationResult.UserError -> {
                    // For example, a UserError listing users named A and B gives the string "A,
                    // B", which is inserted into the formatted error message.
                    val usersString = result.users.joinToString(", ") { user -> user.displayName }
                    val message = activity.resources.getString(R.string.chat_menu_update_organization_user_error, usersString)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }

                is UpdateOrganizationResult.OrganizationMismatchError -> {
                    val message = activity.resources.getString(R.string.chat_menu_update_organization_organization_mismatch_error)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }

                else -> {
                    // Any result type not matched above, including types added later, gets the
                    // generic unknown-error toast.
                    Toast.makeText(activity, R.string.chat_menu_update_organization_unknown_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * combine emits only after every source flow has emitted at least once, and first() takes that
     * initial snapshot and cancels collection, so the menu never updates after it is built. The
     * folder and organization flows are merged into a Pair by a nested combine, which keeps the
     * outer call at five flows. If a source completes without emitting, first() throws
     * NoSuchElementException.
     */
    private suspend fun loadChatData(chatRequest: ChatRequest): ChatMenuData {
        return combine(
            getChatInfoUseCase.execute(chatRequest),
            getChatNameUseCase.execute(GetChatNameUseCase.Params(chatRequest)),
            getPinnedChatsUseCase.callWithUnit(),
            ongoingMeetingInteractor.observeStatus(chatRequest),
            combine(
                isOrganizationUpdateAvailableUseCase.execute(chatRequest),
                getCurrentFolderUseCase.isMainFolder()
            ) { isOrganizationUpdateAvailable, isMainFolder -> isOrganizationUpdateAvailable to isMainFolder }
        ) { chatInfo,
            chatName,
            pinnedChats,
            ongoingMeetingStatus,
            (isOrgUpdateAvailable, isMainFolder) ->
            ChatMenuData(
                chatRequest = chatRequest,
                chatInfo = chatInfo,
                chatName = chatName,
                pinnedChats = pinnedChats,
                canUpdateOrganization = isOrgUpdateAvailable,
                canChangePin = isMainFolder,
                ongoingMeetingStatus = ongoingMeetingStatus
            )
        }.first()
    }

    /**
     * Requires a writable chat that can be pinned and is not a system chat; the action itself sits
     * behind a confirmation dialog.
     */
    private fun addMarkAsReadItem(data: ChatMenuData) {
        if (!data.isReadOnly && data.canBePinned && !data.isSystemChat) {
            view.addWarningItem(R.string.chat_menu_item_mark_as_read_title, R.drawable.msg_ic_custom_mark_read) {
                showMarkAsReadDialog(data)
            }
        }
    }

    /**
     * Only runs when the chat has an addressee. It collects the status for the lifetime of the
     * view's scope and pushes the custom status and its text on every emission. When resolve()
     * returns null, both are set to null.
     */
    private fun addDisplayedUserStatus(data: ChatMenuData) {
        data.chatInfo.addresseeId?.let { userId ->
            getDisplayUserStatusUseCase.execute(
                GetDisplayUserStatusUseCase.Params(userId)
            )
                .onEach { displayedStatus ->
                    view.setCustomStatus(displayedStatus.resolve()?.customStatus)
                    view.setStatusText(displayedStatus.resolve()?.customStatus?.text)
                }
                .launchIn(view.coroutineScope())
        }
    }

    /**
     * Requires the Leave right from the chat's rights flags. Hidden chats get a different title
     * for the same action.
     */
    private fun addLeaveItem(data: ChatMenuData) {
        if (data.canLeave && !data.isSystemChat) {
            view.addWarningItem(
                if (data.isHidden) R.string.chat_menu_item_leave_secret_title else R.string.chat_menu_leave_title,
                R.drawable.msg_ic_custom_leave
            ) {
                showLeaveDialog(data)
            }
        }
    }

    private fun addReportUserItem(data: ChatMenuData) {
        // Gated by the experiment flag before the chat itself is checked, so with the flag off the
        // item is never added.
        if (!ExperimentFlags.isEnabled(experimentConfig)) return
        if (data.chatInfo.isReportable()) {
            view.addItem(R.string.chat_menu_item_report_title, R.drawable.msg_ic_custom_flag) {
                reportUser(data)
            }
        }
    }

    private fun addNotificationsItem(data: ChatMenuData) {
        // Uses the same experiment gate as the report item.
        if (!ExperimentFlags.isEnabled(experimentConfig)) return
        if (data.chatInfo.canEnableNotifications()) {
            view.addItem(R.string.chat_menu_item_notifications_title, R.drawable.msg_ic_custom_bell) {
                enableNotifications(data)
            }
        }
    }

    /**
     * Adds nothing when meetings cannot be started for this chat. Chats that support meetings get
     * separate audio and video entries; all other chats get one generic start-meeting entry.
     */
    private fun addMeetingItems(data: ChatMenuData) {
        if (!meetingsInteractor.canStartMeeting(data.chatInfo)) return
        if (data.chatInfo.supportsMeetings) {
            // In this branch a null addressee throws IllegalStateException while the menu is being
            // built, so the remaining items are never added.
            checkNotNull(data.chatInfo.addresseeId)
            view.addItem(R.string.chat_menu_item_audio_call_title, R.drawable.msg_ic_custom_phone) {
                startAudioMeeting(data)
            }
            view.addItem(R.string.chat_menu_item_video_call_title, R.drawable.msg_ic_custom_videomeeting) {
                startVideoMeeting(data)
            }
        } else {
            view.addItem(R.string.chat_menu_item_start_meeting_title, R.drawable.msg_ic_custom_videomeeting) {
                startMeetingFromMenu(data)
            }
        }
    }

    private fun addPinItem(data: ChatMenuData) {
        // Hidden for read-only, archived and system chats.
        if (!data.isReadOnly && !data.isArchived && !data.isSystemChat) {
            view.addItem(R.string.chat_menu_item_pin_title, R.drawable.msg_ic_custom_pin) {
                pinChat(data)
            }
        }
    }

    /**
     * isCallAvailable was computed by CallHelper when the snapshot was built, so these entries
     * reflect availability at that moment.
     */
    private fun addCallItems(data: ChatMenuData) {
        if (data.isCallAvailable) {
            view.addItem(R.string.chat_menu_item_audio_call_title, R.drawable.msg_ic_custom_phone) {
                startAudioCall(data)
            }
            view.addItem(R.string.chat_menu_item_video_call_title, R.drawable.msg_ic_custom_videomeeting) {
                startVideoCall(data)
            }
        }
    }

    private fun addMuteItem(data: ChatMenuData) {
        // All four conditions must hold. The chat must be writable and absent from the pinned
        // list, the pinned settings must be within their limit, and the current folder must be the
        // main one.
        if (!data.isReadOnly && !data.inPinnedList && data.isPinned && data.canChangePin) {
            view.addItem(
                if (data.isHidden) R.string.chat_menu_item_unmute_secret_title else R.string.chat_menu_item_mute_title,
                R.drawable.msg_ic_custom_mute
            ) {
                muteChat(data)
            }
        }
    }

    private fun addRouteItem(data: ChatMenuData) {
        // Also shown only when menuConfig enables it, which showChatMenu checks before calling
        // this.
        if (!data.isReadOnly && data.inPinnedList) {
            view.addItem(R.string.chat_menu_item_route_title, R.drawable.msg_ic_custom_route) { openRoute() }
        }
    }

    private fun addChatInfoItem(data: ChatMenuData) {
        if (!data.isReadOnly && !data.isSystemChat && data.userId != null) {
            view.addItem(R.string.chat_menu_item_info_title, R.drawable.msg_ic_custom_info_noci) {
                openChatInfo(data)
            }
        }
    }

    private fun addReadItem(data: ChatMenuData) {
        // Only archived, writable, non-system chats get the mark-read entry.
        if (!data.isReadOnly && data.isArchived && !data.isSystemChat) {
            view.addItem(R.string.chat_menu_markread_title, R.drawable.msg_ic_custom_read) {
                markRead(data)
            }
        }
    }

    private fun addFavoriteItem(data: ChatMenuData) {
        // Requires the chat to be in the pinned list and the main folder to be current; hidden
        // chats use the alternate title.
        if (!data.isReadOnly && data.inPinnedList && data.canChangePin) {
            view.addItem(
                if (data.isHidden) R.string.chat_menu_item_unfavorite_secret_title else R.string.chat_menu_item_favorite_title,
                R.drawable.msg_ic_custom_favorite
            ) {
                toggleFavorite(data)
            }
        }
    }

    private fun addSettingsItem(data: ChatMenuData) {
        // canUpdateOrganization comes from IsOrganizationUpdateAvailableUseCase through
        // loadChatData.
        if (!data.isReadOnly && data.canUpdateOrganization) {
            view.addItem(R.string.chat_menu_item_organization_change_title, R.drawable.msg_ic_custom_organization_change) {
                showOrganizationPicker(data)
            }
        }
    }

    /**
     * An inner class so it can reach callHelper. Every derived value is computed once at
     * construction, so the object stays a fixed snapshot shared by all item handlers.
     */
    private inner class ChatMenuData(
        val chatRequest: ChatRequest,
        val chatInfo: ChatInfo,
        chatName: ChatName,
        pinnedChats: PinnedChatsSettings,
        val canUpdateOrganization: Boolean,
        val canChangePin: Boolean,
        val ongoingMeetingStatus: OngoingMeetingOrCallStatus
    ) {
        /**
         * Taken from the pinned settings' withinLimit flag, not from this chat's own pin state.
         */
        val isPinned: Boolean = pinnedChats.withinLimit
        val isHidden: Boolean = chatInfo.isHidden
        val chatName: String = chatName.name
        val userId: String? = chatInfo.addresseeId
        val isArchived: Boolean = chatInfo.isArchived
        val isSystemChat: Boolean = chatInfo.isSystemChat

        /**
         * Membership is checked by chat id in the pinned settings' list.
         */
        val inPinnedList: Boolean = pinnedChats.pinnedChats.contains(chatInfo.chatId)
        val isReadOnly: Boolean = chatInfo.isReadOnly
        val isCallAvailable: Boolean = callHelper.isCallAvailable(chatInfo)
        val canLeave: Boolean = ChatRights.from(chatInfo.rights).has(
            ChatRightsFlag.Leave
        )
        private val isFavorite: Boolean = chatInfo.supportsMeetings
        val canBePinned: Boolean = chatInfo.supportsMeetings
    }

    /**
     * Each call reloads the data and opens a new tracking session, replacing the previous
     * reporter. The order of the add calls below sets the order of entries, from call items first
     * to mark-as-read last. Because the view is reset only after loading, the old menu's items
     * stay until new data arrives.
     */
    fun showChatMenu(chatRequest: ChatRequest, source: String) {
        activityCoroutineScope(activity).launch {
            val chatData = loadChatData(chatRequest)
            reporter = chatListReporter.openChatMenu(chatData.chatInfo.chatId, source)

            // Clears entries from any earlier menu before the new ones are added.
            view.reset()
            view.setTitle(chatData.chatName)
            // Closes the tracking session opened just above when the menu is dismissed.
            view.setOnDismissListener { reporter.close() }

            addCallItems(chatData)
            addMeetingItems(chatData)
            addMuteItem(chatData)
            addFavoriteItem(chatData)
            addReportUserItem(chatData)
            addNotificationsItem(chatData)

            if (menuConfig.isRouteItemEnabled) {
                addRouteItem(chatData)
            }
            addPinItem(chatData)
            addReadItem(chatData)
            addSettingsItem(chatData)

            // The user status is shown only for chats that support meetings and are not system
            // chats.
            if (chatData.chatInfo.supportsMeetings && !chatData.isSystemChat) {
                addDisplayedUserStatus(chatData)
            }

            addChatInfoItem(chatData)
            addLeaveItem(chatData)

            addMarkAsReadItem(chatData)
        }
    }
}
