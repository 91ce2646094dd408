package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import com.yandex.bricks.Brick
import com.yandex.messaging.internal.ServerMessageRef
import com.yango.driver.beta.R

/**
 * The panel over the chat input while a sent message is edited: it keeps the edited message, and its
 * cancel button ends the editing (EditMessageController gives the action).
 */
class EditMessageBrick(private val activity: Activity) : Brick() {
    private var cancelAction: (() -> Unit)? = null

    var messageToEdit: ServerMessageRef? = null
        private set

    override fun createView(): View = ImageButton(activity).apply {
        id = R.id.messaging_editCancel
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        setOnClickListener { cancel() }
    }

    fun setCancelAction(action: () -> Unit) {
        cancelAction = action
    }

    fun setMessageToEdit(ref: ServerMessageRef) {
        messageToEdit = ref
    }

    private fun cancel() {
        messageToEdit = null
        cancelAction?.invoke()
    }
}
