/*
 * Builds and drives a chat timeline screen by inserting many UI bricks into the slots of `ui`,
 * wiring timeline listeners, and switching between the timeline and an error view through
 * `uiState`. `attach` binds everything and starts collecting whether an organization update is
 * available; `detach` cancels that collection and any running organization update, but leaves the
 * bricks in their slots. Several helpers show dialogs and suspend the caller until the user
 * answers. The organization flow runs from `chooseOrganizationBrick` to a selection callback, then
 * through `updateOrganizationUseCase`, and ends in a toast chosen by the result type.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import kotlinx.coroutines.launch
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.domain.chat.IsOrganizationUpdateAvailableUseCase
import com.yandex.messaging.domain.chat.UpdateOrganizationUseCase
import com.yandex.messaging.input.InputDispatcherBrick
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.chat.ChatMetadataBrick
import com.yandex.messaging.internal.view.chat.ChatPinnedMessageBrick
import com.yandex.messaging.internal.view.chat.ChatTranslatorBrick
import com.yandex.messaging.internal.view.chat.input.MentionSuggestBrick
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestViewController
import com.yandex.messaging.internal.view.timeline.ChatTimelineViewController
import com.yandex.messaging.telemost.TelemostController
import com.yandex.messaging.ui.calls.LegacyCallIndicationBrick
import com.yandex.messaging.ui.settings.ChooseOrganizationBrick
import com.yandex.messaging.ui.statuses.ChatDndWarningBrick
import com.yandex.messaging.ui.toolbar.MessengerToolbarUi

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import unnamed.AnalyticsUtils
import unnamed.AudioPlayerBrick
import unnamed.CallIndicationBrick
import unnamed.ChatInfoPresenter
import unnamed.ChatInfoRouter
import unnamed.ChatListFragmentArgs
import unnamed.ChatSource
import unnamed.ContactInfoArguments
import unnamed.CoroutineScopeFactory
import unnamed.DeleteMessageBrick
import unnamed.DialogBuilder
import unnamed.InputRequiredActions
import unnamed.JoinSuggestBrick
import unnamed.LazyProvider
import unnamed.MessagingStrings
import unnamed.Styles
import unnamed.MessengerNavigator
import unnamed.RootViewHelper
import unnamed.SearchToolbarBrick
import unnamed.SpamSuggestBrick
import unnamed.StartupTimings
import unnamed.TimelinePositionScroller
import unnamed.LayoutUiBrick
import unnamed.asTextValue
import androidx.core.view.isGone
import androidx.core.view.isVisible

class TimelineFragmentViewController(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val ui: TimelineFragmentUi,
    private val viewShownLogger: ChatInfoRouter,
    private val router: MessengerNavigator,
    private val timelinePositionScroller: TimelinePositionScroller,
    private val timelineBrick: ChatTimelineViewController,
    private val errorUi: TimelineErrorUi,
    private val spamSuggestBrick: SpamSuggestBrick,
    private val searchToolbarBrick: SearchToolbarBrick,
    private val chatPinnedMessageBrick: ChatPinnedMessageBrick,
    private val chatTranslatorBrick: ChatTranslatorBrick,
    private val audioPlayerBrick: AudioPlayerBrick,
    private val chatMetadataBrick: ChatMetadataBrick,
    private val deleteMessageBrick: DeleteMessageBrick,
    private val callSmallIndicationBrick: CallIndicationBrick,
    private val legacyCallIndicationBrick: LegacyCallIndicationBrick,
    private val toolbarContentBrick: LazyProvider<TimelineToolbarContentBrick>,
    private val messengerToolbar: LazyProvider<TimelineToolbarUi>,
    private val joinSuggestBrick: JoinSuggestBrick,
    private val inputDispatcherBrick: InputDispatcherBrick,
    private val chatDndWarningBrick: ChatDndWarningBrick,
    private val mentionSuggestBrick: MentionSuggestBrick,
    private val timelineUserActions: TimelineUserActions,
    private val inputRequiredActions: InputRequiredActions,
    private val isOrganizationUpdateAvailableUseCase: IsOrganizationUpdateAvailableUseCase,
    private val chooseOrganizationBrick: ChooseOrganizationBrick,
    private val updateOrganizationUseCase: UpdateOrganizationUseCase,
    private val telemostChatUiComponent: TelemostController.TelemostBricksProvider,
    private val textSuggestViewController: TextSuggestViewController,
    private val config: MessengerToolbarUi.Config,
    scopes: CoroutineScopeFactory
) {
    // Read by the user-click listener to fill the chat id of the navigation arguments; while it is
    // null, that id is passed as null.
    var chatInfo: ChatInfo? = null
    // The scope is tied to the activity's lifecycle, so the activity must implement LifecycleOwner
    // or this cast throws ClassCastException during construction.
    private val coroutineScope = scopes.createScope(activity as LifecycleOwner)
    // Kept lazy so the error brick is built only the first time an error state is entered;
    // `lazyErrorBrick` delegates to it.
    private val errorBrickLazy = lazy { LayoutUiBrick(errorUi) }
    // Collection of the organization-update availability flow; each `attach` cancels the previous
    // one before starting anew.
    private var attachJob: Job? = null
    // The latest organization update request; a new selection cancels it so only the most recent
    // choice produces a toast.
    private var organizationUpdateJob: Job? = null
    // Last value emitted by the availability flow; it stays false until the first emission after
    // `attach`.
    var synced = false

    var uiState: TimelineUiState = TimelineUiState.Normal
        set(value) {
            // Assigning a value equal to the current one returns here, so slots are not reinserted
            // and the toolbar is not redrawn.
            if (field == value) return
            field = value
            if (value is TimelineUiState.Normal) {
                // The timeline brick is inserted again on each return to Normal, and the error
                // slot is hidden rather than cleared.
                ui.timelineSlot.insert(timelineBrick)
                ui.timelineSlot.slotView.isVisible = true
                ui.timelineErrorSlot.slotView.isGone = true
                if (config.isVisible()) {
                    toolbarContentBrick.get().showDefaultState()
                }
            } else {
                // Every state other than Normal is handled as an Error, and this cast depends on
                // that.
                errorUi.setError((value as TimelineUiState.Error).errorCode)
                StartupTimings.attachTimeline()
                // The first access here constructs the error brick through `errorBrickLazy`.
                ui.timelineErrorSlot.insert(lazyErrorBrick)
                ui.timelineErrorSlot.slotView.isVisible = true
                ui.timelineSlot.slotView.isGone = true
                // Any active search is ended when the error view replaces the timeline.
                timelineUserActions.stopSearchIfActive()
                if (config.isVisible()) {
                    toolbarContentBrick.get().showErrorState(
                        (value as TimelineUiState.Error).errorCode
                    )
                }
            }
        }

    private val lazyErrorBrick by errorBrickLazy

    fun showErrorToast() = Toast.makeText(activity, MessagingStrings.errorToastMessage, Toast.LENGTH_LONG).show()

    // Suspends until the user answers: the positive button resumes with true, while the negative
    // button or cancelling the dialog resumes with false.
    suspend fun askConfirmation() = suspendCoroutine { continuation ->
        DialogBuilder(activity, Styles.dialogTheme).apply {
            setMessage(MessagingStrings.confirmationMessage)
            setPositiveButton(MessagingStrings.confirmButton) { continuation.resume(true) }
            setNegativeButton(MessagingStrings.declineButton) { continuation.resume(false) }
            setOnCancelListener { continuation.resume(false) }
            show()
        }

    }

    // Suspends until the dialog is dismissed and always resumes with true; the button handler is
    // empty, so the result comes only from the dismiss listener.
    suspend fun showInfoDialog() = suspendCoroutine { continuation ->
        DialogBuilder(activity, Styles.dialogTheme).apply {
            setMessage(MessagingStrings.infoDialogMessage)
            setOnDismissListener { continuation.resume(true) }
            setPositiveButton(MessagingStrings.confirmButton) { }
            show()
        }
    }

    fun showInfoToast() = Toast.makeText(activity, MessagingStrings.infoToastMessage, Toast.LENGTH_LONG).show()

    // Asks `chooseOrganizationBrick` for a selection; the chosen organization id then starts an
    // update coroutine in the activity-scoped `coroutineScope`.
    fun updateOrganization() {
        val selectionListener: (Long) -> Unit = { orgId ->
            organizationUpdateJob?.cancel()
            organizationUpdateJob = coroutineScope.launch {
                val result = updateOrganizationUseCase.execute(
                    UpdateOrganizationUseCase.Params(chatRequest, orgId)
                )
                when (result) {
                    is UpdateOrganizationResult.UserError -> {
                        // Formats the resource with the display names of the users in the result
                        // joined by ", ". For example, users named A and B give "A, B".
                        val errorMessage = activity.resources.getString(
                            MessagingStrings.organizationUserErrorMessage,
                            result.users.joinToString(", ") { it.displayName }
                        )
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                    }
                    is UpdateOrganizationResult.Success -> {
                        val successMessage = MessagingStrings.organizationUpdatedMessage
                        Toast.makeText(activity, successMessage, Toast.LENGTH_SHORT).show()
                        // On success the app navigates to the chat list with the
                        // OrganizationChange source, and the resolved success text is reported to
                        // analytics.
                        router.openChannel(ChatListFragmentArgs(ChatSource.OrganizationChange))
                        AnalyticsUtils.report(activity.resources.getString(successMessage).asTextValue())
                    }
                    is UpdateOrganizationResult.OrganizationMismatchError -> {
                        Toast.makeText(
                            activity,
                            activity.resources.getString(MessagingStrings.organizationMismatchMessage),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                        Toast.makeText(activity, MessagingStrings.organizationUpdateFailedMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        chooseOrganizationBrick.selectOrganization(selectionListener)
    }

    fun attach() {
        // Bricks are inserted before listeners are set on them.
        bindBricks()
        bindTimelineListeners()
        attachJob?.cancel()
        attachJob = isOrganizationUpdateAvailableUseCase.execute(chatRequest)
            .onEach {
                synced = it
                showToolbarContent()
            }
            .launchIn(coroutineScope)
        textSuggestViewController.attach(ui.textSuggestSlot)
        // Logs that the view was shown, using the root view, the "chat" label and the string form
        // of the chat request.
        viewShownLogger.logViewShown(ui.root, "chat", chatRequest.toString())
    }

    fun bindJoinSuggest() {
        ui.joinSuggestSlot.insert(joinSuggestBrick)
    }

    fun detach() {
        // Both jobs are cancelled and cleared, so a later `attach` starts from a clean state.
        attachJob?.cancel()
        attachJob = null
        organizationUpdateJob?.cancel()
        organizationUpdateJob = null
    }

    fun showToolbarContent() {
        // This and the two toolbar helpers below do nothing when the config hides the toolbar, and
        // then the lazy toolbar is never created.
        if (config.isVisible()) {
            messengerToolbar.get().showContent()
        }
    }

    fun hideToolbarContent() {
        if (config.isVisible()) {
            messengerToolbar.get().hideContent()
        }
    }

    fun setToolbarListener(listener: () -> Unit) {
        if (config.isVisible()) {
            messengerToolbar.get().setClickListener(listener)
        }
    }

    // Suspends until the dialog ends and resumes with true only when the delete button is pressed;
    // any other way of dismissing the dialog yields false.
    suspend fun askDeleteChoice() = suspendCoroutine { continuation ->
        // Set once the positive button has resumed, so the dismiss callback does not resume again.
        var choiceMade = false
        DialogBuilder(activity, Styles.dialogTheme).apply {
            setMessage(MessagingStrings.deleteDialogMessage)
            setOnDismissListener {
                if (!choiceMade) continuation.resume(false)
            }
            setPositiveButton(MessagingStrings.deleteButton) {
                choiceMade = true
                continuation.resume(true)
            }
            // The cancel button has no handler of its own, so its false result comes from the
            // dismiss listener.
            setNegativeButton(MessagingStrings.cancelDeleteButton) { }
            show()
        }
    }

    // Puts the toolbar into the error state for a network error and hides the DND warning, but
    // does not change `uiState`, so the timeline slot stays visible.
    fun showError(error: com.yandex.messaging.internal.net.Error) {
        hideToolbarContent()
        if (config.isVisible()) {
            toolbarContentBrick.get().showErrorState(error)
        }
        chatDndWarningBrick.hideWarning()
    }

    private fun bindBricks() {
        ui.timelineSlot.insert(timelineBrick)
        ui.spamSuggestSlot.insert(spamSuggestBrick)
        ui.searchToolbarSlot.insert(searchToolbarBrick)
        ui.pinnedMessageSlot.insert(chatPinnedMessageBrick)
        ui.translatorSlot.insert(chatTranslatorBrick)
        ui.audioPlayerSlot.insert(audioPlayerBrick)
        ui.chatMetadataSlot.insert(chatMetadataBrick)
        // Each of these two meeting bricks is inserted only when its provider call returns a
        // non-null brick; otherwise that slot stays empty.
        telemostChatUiComponent.isTelemostEnabled()?.let { brick ->
            ui.chatCurrentMeetingIndicationSlot.insert(brick)
        }
        telemostChatUiComponent.getMeetingStarter()?.let { brick ->
            ui.chatActiveMeetingIndicationSlot.insert(brick)
        }
        ui.deleteProgressSlot.insert(deleteMessageBrick)
        ui.chatCallSmallIndicationSlot.insert(callSmallIndicationBrick)
        ui.legacyCallIndicationSlot.insert(legacyCallIndicationBrick)
        ui.chooseOrganizationSlot.insert(chooseOrganizationBrick)
        ui.chatInputSlot.insert(inputDispatcherBrick)
        ui.mentionSuggestSlot.insert(mentionSuggestBrick)
        ui.dndStatusWarningSlot.insert(chatDndWarningBrick)
    }

    private fun bindTimelineListeners() {
        timelineBrick.setNavigationListener(
            object : ChatTimelineViewController.NavigationListener {
                override fun onUserClick(userId: String) {
                    // The arguments carry the Timeline source, the current chat id (possibly null)
                    // and the clicked user's id.
                    router.openAudio(
                        ContactInfoArguments(
                            ChatSource.Timeline,
                            chatInfo?.chatId,
                            userId
                        )
                    )
                }

                override fun onChatClick(chatId: String) {
                    val chatSource = ChatSource.Timeline
                    router.openMap(
                        ChatInfoPresenter(
                            chatSource,
                            chatId
                        )
                    )
                }
            }
        )
        timelineBrick.setActionListener(
            object : ChatTimelineViewController.ActionListener {
                // Any timeline action ends an active search.
                override fun onAction() {
                    timelineUserActions.stopSearchIfActive()
                }

                override fun onMessageAction(chatId: String, ref: ServerMessageRef) {
                    // A message action is forwarded as a reply to the given message in the given
                    // chat.
                    inputRequiredActions.reply(chatId, ref)
                }
            }
        )
        // Closing the spam suggestion navigates back.
        spamSuggestBrick.setCloseListener { router.goBack() }
        RootViewHelper(ui.root)
        // Gives the pinned-message brick the scroller it uses to move the timeline position.
        chatPinnedMessageBrick.setScrollerHelper(timelinePositionScroller)
    }
}
