package com.yandex.messaging.input

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.images.ImageManager
import com.yandex.messaging.attachments.AttachmentsController
import com.yandex.messaging.attachments.AttachmentsFileTypes
import com.yandex.messaging.attachments.AttachmentsResult
import com.yandex.messaging.input.bricks.writing.ChatInputAttachController
import com.yandex.messaging.input.bricks.writing.InputDraft
import com.yandex.messaging.input.bricks.writing.InputDraftController
import com.yandex.messaging.input.bricks.writing.InputWritingBrickModel
import com.yandex.messaging.input.quote.QuoteViewModel
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.attach.AttachInfo
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.input.edit.setSubmitClickListener
import com.yandex.messaging.internal.view.input.mesix.Mesix
import com.yango.driver.beta.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AttachContainer
import unnamed.AttachmentsShowData
import unnamed.ChatInputController
import unnamed.DeferredResultActivityHost
import unnamed.EditMessageBrick
import unnamed.InputRequiredActions
import unnamed.InputTextController
import unnamed.LazyProvider
import unnamed.MessageComposerListener
import unnamed.QuotePanelController

/**
 * The chat screen's input panel brick, shown as [dispatcher] says: the attach button, the text field and the send
 * button ([Mesix]) while the user may write in the chat or edits a sent message, hidden in every other state (no
 * writing rights, a channel, sign-in or unblocking asked first). The attach button opens [attachments]' chooser (started through
 * [resultHost]); a picked file shows in the attach bar (ChatInputAttachController) above the field. The send button
 * sends the picked files with the typed text as their caption, or the typed text alone, through [composer] and clears
 * the field; blank text without files is not sent. The field and the send button carry ids (messaging_chatInput,
 * messaging_sendButton) so the user's typing and tapping can name them.
 *
 * Over the field stands the quote panel ([quotes]): a reply puts the message there (REPLY), a chat opened to forward
 * puts the forwarded ones (FORWARD); the send then sends the text with them as its forwards and drops the quote. While
 * a sent message is edited ([InputState.EDIT]) the field holds its text beside the edit panel's cancel ([editPanel]),
 * and the send hands the new text to [editor].
 *
 * The chat's draft ([drafts]) fills the field, the quote panel and the attach bar as the input is made; the chat
 * left, the draft keeps what they hold (not while a message is edited); a send clears it. The panel's height, as
 * it is laid out (0 while hidden), goes to [inputHeight], which the suggestions and the chat's list keep above.
 */
class InputDispatcherBrick(
    private val activity: Activity,
    private val dispatcher: InputDispatcher,
    private val composer: MessageComposerListener,
    private val scope: CoroutineScope,
    private val attachments: AttachmentsController,
    private val resultHost: DeferredResultActivityHost,
    imageManager: LazyProvider<ImageManager>,
    private val quotes: LazyProvider<QuoteViewModel>,
    private val editPanel: LazyProvider<EditMessageBrick>,
    private val editor: MessageEditor,
    private val drafts: InputDraftController,
    private val inputHeight: ChatInputHeightState,
) : Brick(), InputRequiredActions {
    private val input = EditText(activity).apply { id = R.id.messaging_chatInput }
    private val mesix = Mesix(activity).apply { id = R.id.messaging_sendButton }
    private val attachButton = ImageButton(activity)
    private val attachSlot = FrameLayout(activity).apply { visibility = View.GONE }
    private val writingModel = InputWritingBrickModel()
    private val editSlot = FrameLayout(activity)

    /** The quote panel's views under the ids QuotePanelView looks up, hidden while there is no quote. */
    val quotePanel = QuotePanelController(LinearLayout(activity).apply {
        visibility = View.GONE
        val image = ImageView(activity).apply { id = R.id.input_quotes_image }
        addView(FrameLayout(activity).apply { id = R.id.input_quotes_image_container; addView(image) })
        addView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(activity).apply { id = R.id.input_quotes_title })
            addView(TextView(activity).apply { id = R.id.input_quotes_text })
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(ImageView(activity).apply {
            id = R.id.input_quotes_close_button
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        })
    })
    val inputController = ChatInputController(input)

    /** The text field as the chat screen's actions write in it (a bot's command put in). */
    val textController = InputTextController(input)
    private val attachController =
        ChatInputAttachController(imageManager, writingModel, AttachContainer(attachSlot), textController)

    override fun createView(): View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        addView(quotePanel.view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        addView(attachSlot, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val row = LinearLayout(activity)
        attachButton.setImageResource(R.drawable.msg_ic_file)
        attachButton.setOnClickListener { openChooser() }
        row.addView(editSlot)
        row.addView(attachButton)
        row.addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(mesix)
        addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        setSubmitClickListener(mesix) { submit() }
        val panel = this
        show(panel, dispatcher.state)
        scope.launch { dispatcher.getStateFlow().collect { show(panel, it) } }
        addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> inputHeight.stateFlow.value = view.height }
        scope.launch { drafts.loadDraft()?.let(::restore) }
    }

    private fun restore(draft: InputDraft) {
        input.setText(draft.text)
        val quoted = draft.forwardMessageTimestamps?.toList().orEmpty()
        val type = if (draft.reply) QuoteViewModel.QuoteType.REPLY else QuoteViewModel.QuoteType.FORWARD
        if (quoted.isNotEmpty() && !quotes.get().hasQuotes()) {
            quotes.get().setQuotes(QuoteViewModel.QuoteData(draft.forwardChatId!!, quoted, type), true, false)
        }
        draft.attachments?.takeIf { it.isNotEmpty() }?.let(attachController::addAttachMessage)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        if (dispatcher.state == InputState.EDIT) return
        drafts.createDraft(input.text.toString(), false, false, quotes.get().getQuotes(), writingModel.attaches)
    }

    private fun show(panel: View, state: InputState) {
        val writing = state == InputState.WRITING_WITH_AUTH || state == InputState.WRITING_WITHOUT_AUTH
        panel.visibility = if (writing || state == InputState.EDIT) View.VISIBLE else View.GONE
        if (panel.visibility == View.GONE) inputHeight.stateFlow.value = 0
        showEditing(state == InputState.EDIT)
    }

    /** Into the edit state: the edit panel's cancel instead of the attach button, the field holding the message's text. */
    private fun showEditing(editing: Boolean) {
        val ref = editPanel.get().messageToEdit
        if (editing == (editSlot.childCount > 0)) return
        attachButton.visibility = if (editing) View.GONE else View.VISIBLE
        input.text.clear()
        if (!editing) {
            editSlot.removeAllViews()
            return
        }
        editSlot.addView(editPanel.get().brickView)
        if (ref != null) scope.launch { input.setText(editor.text(ref)) }
    }

    override fun reply(chatId: String, messageRef: ServerMessageRef) =
        quotes.get().setQuotes(QuoteViewModel.QuoteData(chatId, listOf(messageRef), QuoteViewModel.QuoteType.REPLY), true, true)

    private fun openChooser() {
        attachments.showAttachmentsChooser(AttachmentsShowData(AttachmentsFileTypes.ALL)) { intent, code ->
            resultHost.addResultCallback(code, object : DeferredResultActivityHost.ResultCallback {
                override fun onResult(resultCode: Int, data: Intent?) {
                    resultHost.removeResultCallback(code)
                    onPicked(attachments.onActivityResult(code, resultCode, data))
                }

                override fun onDetached() = Unit
            })
            resultHost.startForResult(intent, code)
        }
    }

    private fun onPicked(result: AttachmentsResult) {
        val files = when (result) {
            is AttachmentsResult.Single -> listOf(result.data)
            is AttachmentsResult.Multiple -> result.data
            else -> return
        }
        attachController.addAttachMessage(files.map {
            AttachInfo(Uri.parse(it.uri), null, null, it.name.orEmpty(), it.size, it.mimeType, it.width, it.height)
        })
    }

    private fun submit() {
        val text = input.text.toString().trim()
        val editing = editPanel.get().messageToEdit
        if (dispatcher.state == InputState.EDIT && editing != null) {
            if (text.isNotEmpty()) editor.edit(editing, text)
            return
        }
        // The quoted messages go as the send's forwards, each by the quote's chat (as the draft keeps them).
        val quoted = quotes.get().getQuotes()
        val forwards = quoted?.messageIds?.map { ForwardMessageRef().apply { chatId = quoted.chatId; timestamp = it.timestamp } }?.toTypedArray()
        val attaches = writingModel.attaches
        if (attaches.isNotEmpty()) {
            composer.sendAttaches(attaches, text.ifEmpty { null }, null, forwards)
            attachController.clearAttaches()
        } else if (forwards != null) {
            composer.sendTextWithForwards(text.ifEmpty { null }, false, forwards, null)
        } else if (text.isNotEmpty()) {
            composer.sendText(text, false, null)
        } else {
            return
        }
        quotes.get().clear()
        input.text.clear()
        drafts.clear()
    }

    /** What the input's edit state does with the edited message: reads its text, sends its new one. */
    interface MessageEditor {
        suspend fun text(ref: ServerMessageRef): String?
        fun edit(ref: ServerMessageRef, text: String)
    }
}
