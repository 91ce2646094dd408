package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.RestrictionsBucket

/** [RestrictionsUpdater]: the bucket's blacklist replaces the stored one (RestrictionsBlacklistStore). */
class DatabaseRestrictionsUpdater(private val database: MessagingDatabase) : RestrictionsUpdater {
    override fun setRestrictions(bucket: RestrictionsBucket) = database.userDao.applyRestrictions(bucket.value)
}
