package unnamed

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.internal.ServerMessageRef

/**
 * The progress shown while messages are being deleted: [delete] asks the backend to delete them
 * (its stand-in, [ChatActionsServer]) and the view shows until the answer comes.
 * The chat screen puts it in its slot; its view is an empty one, hidden while nothing is deleted.
 */
class DeleteMessageBrick(
    private val activity: Activity,
    private val server: ChatActionsServer
) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }

    fun delete(vararg refs: ServerMessageRef) {
        view.visibility = View.VISIBLE
        server.request("delete messages", mapOf("messages" to refs.toList())) {
            view.visibility = View.GONE
        }
    }
}
