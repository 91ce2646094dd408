package unnamed

import com.yandex.messaging.core.net.entities.UserData

/** One of the messenger database's DAOs (MessagingDatabase.avatarDao). */
abstract class AvatarDao {
    /** The signed-in user as stored (null before the first sync). */
    abstract fun getCurrentUser(): UserData?
}
