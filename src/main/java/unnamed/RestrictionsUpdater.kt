package unnamed

import com.yandex.messaging.core.net.entities.RestrictionsBucket

/** Stores the user's restrictions (blacklist) bucket. */
interface RestrictionsUpdater {
    fun setRestrictions(bucket: RestrictionsBucket)
}
