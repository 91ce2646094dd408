/*
 * Turns timeline user actions into calls on chat actions, the message composer, search, message
 * deletion and the navigator. Destructive actions (clearing history, hiding a chat or channel,
 * hiding a private chat) launch a coroutine that waits for the view controller's dialog answer,
 * and only on true carry out the action and go back. Other methods forward directly without asking
 * for confirmation. The view controller is fetched lazily each time it is needed.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.widget.Toast
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import unnamed.ChatActions
import unnamed.ChatInfoPresenter
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.ContactInfoArguments
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.DeleteMessageBrick
import unnamed.LazyProvider
import unnamed.MediaBrowserScreen
import unnamed.MessageComposerListener
import unnamed.MessengerNavigator
import unnamed.MainScreenArguments
import unnamed.SearchController
import unnamed.StringResources

class TimelineUserActions(
    private val activity: Activity,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val coroutineScopes: CoroutineScopeFactory,
    private val chatActions: ChatActions,
    private val viewController: LazyProvider<TimelineFragmentViewController>,
    private val sendMessageFacade: MessageComposerListener,
    private val router: MessengerNavigator,
    private val deleteMessageBrick: DeleteMessageBrick,
    private val searchController: SearchController,
) {

    /**
     * The scope comes from the activity cast to LifecycleOwner, so an activity that is not a
     * LifecycleOwner throws here; the returned Job lets the caller cancel while the dialog is
     * still waiting.
     */
    fun clearChatHistory(): Job {
        return coroutineScopes.createScope(activity as LifecycleOwner).launch {
            if (viewController.get().askDeleteChoice()) {
                closeAfterClear()
            }
        }
    }

    fun stopSearchIfActive() {
        if (searchController.isActive()) {
            searchController.stop()
        }
    }

    fun deleteMessages(vararg refs: ServerMessageRef) {
        deleteMessageBrick.delete(*refs)
    }

    /**
     * A confirmed hide leaves the chat through closeAfterHide and then navigates back; a refusal
     * leaves everything unchanged.
     */
    fun hideChatOrChannel(): Job {
        return coroutineDispatchers.activityScope(activity).launch {
            if (viewController.get().askConfirmation()) {
                closeAfterHide()
            }
        }
    }

    /**
     * Here the answer comes from an info dialog rather than a confirmation, and a true result
     * hides the private chat before going back.
     */
    fun hidePrivateChat(): Job {
        return coroutineDispatchers.activityScope(activity).launch {
            if (viewController.get().showInfoDialog()) {
                closeAfterPrivateHide()
            }
        }
    }

    /**
     * Held as a field because runWithResult receives only a WeakReference to it; this field keeps
     * the lambda reachable for as long as this object lives, so the result can still reach
     * showResultToast.
     */
    private val resultCallback: (Boolean) -> Unit = { showResultToast(it) }

    /**
     * Navigation back happens right away without waiting for the result, so the toast is shown
     * after the screen has been left.
     */
    fun observeChatCallback() {
        chatActions.runWithResult(WeakReference(resultCallback))
        router.goBack()
    }

    private fun showResultToast(success: Boolean) {
        if (success) {
            Toast.makeText(activity, StringResources.resultSuccessText, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, StringResources.resultFailureText, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses the screen by chat kind: a non-private chat opens ChatInfoPresenter, a private chat
     * with an addressee that is not saved messages opens ContactInfoArguments, and a private chat
     * without an addressee or a saved-messages chat opens MainScreenArguments.
     */
    fun openChatInfo(
        chatInfo: ChatInfo,
        source: ChatSource,
    ) {
        if (!chatInfo.isPrivate) {
            router.openMap(ChatInfoPresenter(source, chatInfo.chatId))
        } else if (chatInfo.addresseeId != null && !chatInfo.isSavedMessages) {
            router.openAudio(ContactInfoArguments(source, chatInfo.chatId, chatInfo.addresseeId))
        } else {
            router.openLink(MainScreenArguments(source))
        }
    }

    /**
     * Wraps an existing-chat request for chatId in a MediaBrowserScreen with the given source.
     */
    fun openChatById(
        chatId: String,
        source: ChatSource,
    ) {
        val screen = MediaBrowserScreen(source, ChatRequests.createExistingChat(chatId))
        router.openInvite(screen)
    }

    // Opens the parent chat of the thread positioned at the thread's parent message.
    fun openThread(
        threadChatRequest: ThreadChatRequest,
    ) {
        router.openTimeline(
            ChatTimelineParams(
                source = ChatSource.FromThread,
                chatRequest = threadChatRequest.parentChatRequest(),
                messageRef = ServerMessageRef(threadChatRequest.parentChatId(), threadChatRequest.parentTimestamp()),
            ),
            true,
        )
    }

    fun openSearch() {
        searchController.start()
    }

    /**
     * Each close helper runs the chat action first and navigates back afterwards.
     */
    private fun closeAfterClear() {
        chatActions.clearHistory()
        router.goBack()
    }

    private fun closeAfterPrivateHide() {
        chatActions.hidePrivateChat()
        router.goBack()
    }

    private fun closeAfterHide() {
        chatActions.leaveChat()
        router.goBack()
    }

    fun reportChat(
        reason: Int,
    ) {
        chatActions.report(reason)
    }

    fun sendTextMessage(
        text: String,
    ) {
        sendMessageFacade.sendText(text, false, null)
    }

    fun sendMessageWithCallback(
        text: String,
        callbackData: Map<String, Any>?,
        forcedTranslation: String?,
    ) {
        sendMessageFacade.sendTextWithCallback(text, callbackData, forcedTranslation)
    }

    /**
     * Whichever way mute is set, the toolbar content is shown again afterwards.
     */
    fun setMuted(
        mute: Boolean,
    ) {
        if (mute) {
            chatActions.mute()
        } else {
            chatActions.unmute()
        }
        viewController.get().showToolbarContent()
    }

    fun clearUnread() {
        chatActions.clearUnread()
    }

    /**
     * Unlike hideChatOrChannel, this leaves the chat at once, with no confirmation and no
     * navigation back.
     */
    fun leaveChat() {
        chatActions.leaveChat()
    }

    fun resetTimelineView() {
        // The screen's organization picker: the chosen organization becomes the chat's.
        viewController.get().updateOrganization()
    }

}
