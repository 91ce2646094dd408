/*
 * Tracks whether a message is being edited and keeps the input area in step with that flag. Every
 * change of state ends with a refresh of the InputDispatcher. When the chat changes, a saved draft
 * resumes editing of the message identified by the chat id and the draft's timestamp. Starting an
 * edit stops search and installs a cancel action on the edit brick, which clears the flag.
 * Dependencies are obtained lazily through the providers' get calls.
 */
package unnamed

import com.yandex.messaging.input.InputDispatcher
import com.yandex.messaging.input.InputState
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef

class EditMessageController(
    private val editBrick: LazyProvider<EditMessageBrick>,
    private val inputDispatcher: LazyProvider<InputDispatcher>,
    private val searchController: LazyProvider<SearchController>,
    private val draftController: LazyProvider<EditDraftController>
) {
    private var chatInfo: ChatInfo? = null
    /**
     * The JvmName rename avoids a JVM signature clash between this property's getter and the
     * explicit isEditing() function below.
     */
    @get:JvmName("isEditingFlag")
    var isEditing = false

    private fun onEditCancelled(controller: EditMessageController) {
        controller.isEditing = false
        controller.inputDispatcher.get().refresh()
    }

    fun isEditing(): Boolean {
        return this.isEditing
    }

    fun onChatInfoChanged(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo
        val draft = this.draftController.get().loadDraft()
        if (draft != null) {
            this.startEditing(ServerMessageRef(chatInfo.chatId, draft.messageTimestamp))
        } else {
            this.inputDispatcher.get().refresh()
        }
    }

    fun startEditing(messageToEdit: ServerMessageRef) {
        searchController.get().stop()
        this.isEditing = true
        val brick = this.editBrick.get()
        // The cancel action is installed again on each startEditing and replaces the previous one.
        brick.setCancelAction {
            onEditCancelled(this@EditMessageController)
        }
        brick.setMessageToEdit(messageToEdit)
        this.inputDispatcher.get().refresh()
    }

    fun endEditing(): Boolean {
        this.isEditing = false
        this.inputDispatcher.get().refresh()
        val state = this.inputDispatcher.get().state
        // After the refresh, returns true only when the dispatcher has settled in one of the two
        // writing states.
        return state == InputState.WRITING_WITHOUT_AUTH || state == InputState.WRITING_WITH_AUTH
    }
}
