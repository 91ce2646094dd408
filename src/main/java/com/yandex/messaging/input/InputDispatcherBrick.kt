package com.yandex.messaging.input

import android.app.Activity
import android.view.View
import android.widget.EditText
import unnamed.InputTextController
import android.widget.LinearLayout
import com.yandex.bricks.Brick
import com.yandex.messaging.internal.view.input.edit.setSubmitClickListener
import com.yandex.messaging.internal.view.input.mesix.Mesix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MessageComposerListener

/**
 * The chat screen's input panel brick, shown as [dispatcher] says: the text field and the send button
 * ([Mesix]) while the user may write in the chat, hidden in every other state (no writing rights, a
 * channel, sign-in or unblocking asked first). The send button sends the typed text through [composer]
 * and clears the field; blank text is not sent.
 */
class InputDispatcherBrick(
    private val activity: Activity,
    private val dispatcher: InputDispatcher,
    private val composer: MessageComposerListener,
    private val scope: CoroutineScope,
) : Brick() {
    private val input = EditText(activity)
    private val mesix = Mesix(activity)

    /** The text field as the chat screen's actions write in it (a bot's command put in). */
    val textController = InputTextController(input)

    override fun createView(): View = LinearLayout(activity).apply {
        addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(mesix)
        setSubmitClickListener(mesix) { submit() }
        val panel = this
        show(panel, dispatcher.state)
        scope.launch { dispatcher.getStateFlow().collect { show(panel, it) } }
    }

    private fun show(panel: View, state: InputState) {
        val writing = state == InputState.WRITING_WITH_AUTH || state == InputState.WRITING_WITHOUT_AUTH
        panel.visibility = if (writing) View.VISIBLE else View.GONE
    }

    private fun submit() {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        composer.sendText(text, false, null)
        input.text.clear()
    }
}
