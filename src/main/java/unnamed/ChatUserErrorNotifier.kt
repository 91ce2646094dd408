/*
 * Carries chat user events from the logic looper's thread to listeners on the main thread.
 * Listeners are added and removed on the UI thread. The notify methods assert that they run on the
 * looper supplied by logicLooper, then post the dispatch to a main-looper Handler. So both list
 * changes and callbacks happen on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.chatcreate.AddRemoveUserError

class ChatUserErrorNotifier(
    private val logicLooper: LazyProvider<Looper>
) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CallbackList<ChatUserListener>()

    fun addListener(listener: ChatUserListener) {
        ThreadAsserts.assertOnUiThread()
        listeners.add(listener)
    }

    fun removeListener(listener: ChatUserListener) {
        ThreadAsserts.assertOnUiThread()
        listeners.remove(listener)
    }

    fun notifyUsersNotAdded(errors: Array<AddRemoveUserError>?) {
        // A null or empty error array posts nothing, so onUsersNotAdded is only called with a
        // non-empty array.
        if (errors.isNullOrEmpty()) {
            return
        }
        Assertions.assertSame(logicLooper.get(), Looper.myLooper())
        // The listener list is read when the posted block runs, not now. A listener added before
        // then still receives this event.
        mainHandler.post { dispatchUsersNotAdded(this, errors) }
    }

    fun notifyUsersUpdated() {
        Assertions.assertSame(logicLooper.get(), Looper.myLooper())
        mainHandler.post { dispatchUsersUpdated(this) }
    }

    private fun dispatchUsersNotAdded(notifier: ChatUserErrorNotifier, notAddedUsers: Array<AddRemoveUserError>) {
        for (listener in notifier.listeners) {
            listener.onUsersNotAdded(notAddedUsers)
        }
    }

    private fun dispatchUsersUpdated(notifier: ChatUserErrorNotifier) {
        for (listener in notifier.listeners) {
            listener.onUsersUpdated()
        }
    }

    interface ChatUserListener {
        fun onUsersUpdated()
        fun onUsersNotAdded(notAddedUsers: Array<AddRemoveUserError>)
    }
}
