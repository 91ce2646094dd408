package com.yandex.messaging.input

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.yandex.bricks.Brick
import com.yandex.images.ImageManager
import com.yandex.messaging.attachments.AttachmentsController
import com.yandex.messaging.attachments.AttachmentsFileTypes
import com.yandex.messaging.attachments.AttachmentsResult
import com.yandex.messaging.input.bricks.writing.ChatInputAttachController
import com.yandex.messaging.input.bricks.writing.InputWritingBrickModel
import com.yandex.messaging.internal.view.attach.AttachInfo
import com.yandex.messaging.internal.view.input.edit.setSubmitClickListener
import com.yandex.messaging.internal.view.input.mesix.Mesix
import com.yango.driver.beta.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AttachContainer
import unnamed.AttachmentsShowData
import unnamed.DeferredResultActivityHost
import unnamed.InputTextController
import unnamed.LazyProvider
import unnamed.MessageComposerListener

/**
 * The chat screen's input panel brick, shown as [dispatcher] says: the attach button, the text field and the send
 * button ([Mesix]) while the user may write in the chat, hidden in every other state (no writing rights, a
 * channel, sign-in or unblocking asked first). The attach button opens [attachments]' chooser (started through
 * [resultHost]); a picked file shows in the attach bar (ChatInputAttachController) above the field. The send button
 * sends the picked files with the typed text as their caption, or the typed text alone, through [composer] and clears
 * the field; blank text without files is not sent. The field and the send button carry ids (messaging_chatInput,
 * messaging_sendButton) so the user's typing and tapping can name them.
 */
class InputDispatcherBrick(
    private val activity: Activity,
    private val dispatcher: InputDispatcher,
    private val composer: MessageComposerListener,
    private val scope: CoroutineScope,
    private val attachments: AttachmentsController,
    private val resultHost: DeferredResultActivityHost,
    imageManager: LazyProvider<ImageManager>,
) : Brick() {
    private val input = EditText(activity).apply { id = R.id.messaging_chatInput }
    private val mesix = Mesix(activity).apply { id = R.id.messaging_sendButton }
    private val attachButton = ImageButton(activity)
    private val attachSlot = FrameLayout(activity).apply { visibility = View.GONE }
    private val writingModel = InputWritingBrickModel()

    /** The text field as the chat screen's actions write in it (a bot's command put in). */
    val textController = InputTextController(input)
    private val attachController =
        ChatInputAttachController(imageManager, writingModel, AttachContainer(attachSlot), textController)

    override fun createView(): View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        addView(attachSlot, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val row = LinearLayout(activity)
        attachButton.setImageResource(R.drawable.msg_ic_file)
        attachButton.setOnClickListener { openChooser() }
        row.addView(attachButton)
        row.addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(mesix)
        addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        setSubmitClickListener(mesix) { submit() }
        val panel = this
        show(panel, dispatcher.state)
        scope.launch { dispatcher.getStateFlow().collect { show(panel, it) } }
    }

    private fun show(panel: View, state: InputState) {
        val writing = state == InputState.WRITING_WITH_AUTH || state == InputState.WRITING_WITHOUT_AUTH
        panel.visibility = if (writing) View.VISIBLE else View.GONE
    }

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
        val attaches = writingModel.attaches
        if (attaches.isNotEmpty()) {
            composer.sendAttaches(attaches, text.ifEmpty { null }, null, null)
            attachController.clearAttaches()
            input.text.clear()
            return
        }
        if (text.isEmpty()) return
        composer.sendText(text, false, null)
        input.text.clear()
    }
}
