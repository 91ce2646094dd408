package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import com.yandex.messaging.internal.storage.ChatStorageNotifier

/**
 * Blocks users: a block goes to the backend (its stand-in, [ChatActionsServer]), and once it is carried out the
 * blacklist with the user in it is kept as the bootstrap's restrictions are ([RestrictionsBlacklistStore], on the
 * logic looper) and the restrictions' observers are told.
 */
class BlacklistController(
    private val server: ChatActionsServer,
    private val database: MessagingDatabase,
    private val notifier: ChatStorageNotifier,
    logicLooper: Looper,
) {
    private val logicHandler = Handler(logicLooper)

    /** Blocks [userId]; [onBlocked] runs once the backend has blocked the user. */
    fun block(userId: String, onBlocked: () -> Unit) {
        server.request("block", mapOf("user" to userId)) { blocked ->
            if (!blocked) return@request
            logicHandler.post {
                val restrictions = RestrictionsBucket.Value().also { it.blacklist = (database.userDao.blacklist + userId).toTypedArray() }
                database.userDao.applyRestrictions(restrictions)
                notifier.notifyRestrictionsChanged()
            }
            onBlocked()
        }
    }
}
