/*
 * Binds the group participants screen. onBrickAttach logs the view, sets the title and adapter,
 * and starts the participant load. It also collects the organization flow and the combined chat
 * info and admins flows in brickScope, then registers this brick for Admin role events. Those
 * events show a toast with the user's display name once the user info arrives. onBrickDetach
 * clears the role subscription and cancels the adapter's loading.
 */
package com.yandex.messaging.ui.chatinfo.participants.group

import android.app.Activity
import android.widget.Toast

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.GetChatAdminsUseCase
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsAdapter

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import unnamed.BindingBrick
import unnamed.ChatInfoRouter
import unnamed.ParticipantsObservable
import unnamed.CloseableDelegate
import unnamed.Disposable
import unnamed.GetCurrentOrganizationUseCase
import unnamed.GroupArguments
import unnamed.StringResources
import unnamed.MessengerUserInfo

class GroupParticipantsBrick(
    private val activity: Activity,
    private val ui: GroupParticipantsUi,
    private val chatRequest: ChatRequest,
    private val viewShownLogger: ChatInfoRouter,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatAdminsUseCase: GetChatAdminsUseCase,
    private val chatParticipantsObservable: ParticipantsObservable,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val arguments: GroupArguments,
    private val adapter: ParticipantsAdapter
) : BindingBrick<GroupParticipantsUi>(), ParticipantsObservable.Listener {

    /**
     * Holds the observeRole subscription. It is assigned in onBrickAttach and set to null in
     * onBrickDetach.
     */
    private var chatParticipantsDisposable: Disposable? by CloseableDelegate()

    override val binding get() = ui

    override fun onParticipantAdded(participantId: String) {
        // withUserInfo runs asynchronously, so the toast shows later, and not at all if no user
        // info is emitted.
        withUserInfo(participantId) {
            val message = activity.getString(StringResources.participantAdminMessage, it.displayName)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onParticipantRemoved(participantId: String) {
        withUserInfo(participantId) {
            val message = activity.getString(StringResources.participantRemoveMessage, it.displayName)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()

        logViewShown()

        with(binding) {
            toolbar.titleView.text = arguments.title
            // The adapter is attached to the list before loadParticipants, so loaded rows have a
            // view to appear in.
            recyclerView.adapter = adapter
            adapter.loadParticipants()

            getCurrentOrganizationUseCase.execute(Unit)
                .onEach {
                    // Subtitles are hidden for any organization id other than the personal
                    // organization id. They are shown only for the personal one.
                    val hideSubtitles = it != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
                    adapter.updateSubtitleMode(hideSubtitles)
                }
                .launchIn(brickScope)

            // combine waits until both flows have emitted. After that, each new value from either
            // flow passes the latest chat info and admin set to the adapter.
            getChatInfoUseCase.execute(chatRequest)
                .combine(getChatAdminsUseCase.execute(chatRequest)) { chatInfo, adminsSet ->
                    adapter.updateChatInfo(chatInfo, adminsSet)
                }
                .launchIn(brickScope)
        }

        // Registers this brick as the listener for Admin role changes in this chat.
        chatParticipantsDisposable =
            chatParticipantsObservable.observeRole(this, chatRequest, ChatRole.Admin)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        chatParticipantsDisposable = null

        // Stops any participant loading that onBrickAttach started.
        adapter.cancelLoading()
    }

    private fun logViewShown() {
        // The root view is reported under the fixed screen name "group_participants" together with
        // the source from the arguments.
        viewShownLogger.logViewShown(binding.root, "group_participants", arguments.source)
    }

    /**
     * Starts a coroutine in brickScope and takes only the first emitted user info. If the flow
     * completes without a value, action is skipped.
     */
    private fun withUserInfo(guid: String, action: (MessengerUserInfo) -> Unit) {
        brickScope.launch {
            getUserInfoUseCase.getUserInfo(guid, true)
                .firstOrNull()
                ?.let(action)
        }
    }
}
