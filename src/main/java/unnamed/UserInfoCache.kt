/*
 * Keeps user info lookups per guid in a WeakLruCache, storing error outcomes as well as successes.
 * getUserInfo returns whatever cache.get gives, which may be null.
 */
package unnamed

import com.yandex.messaging.internal.net.Error
import com.yandex.quark.utils.Result as Outcome

public class UserInfoCache {
    private val cache = WeakLruCache<String, Outcome<MessengerUserInfo, Error>>(1000)

    public fun getUserInfo(guid: String): Outcome<MessengerUserInfo, Error>? {
        return cache.get(guid)
    }

    public fun putUserInfo(guid: String, userInfo: Outcome<MessengerUserInfo, Error>) {
        cache.put(guid, userInfo)
    }
}
