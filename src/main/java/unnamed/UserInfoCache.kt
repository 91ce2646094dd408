package unnamed

import com.yandex.messaging.internal.net.Error
import com.yandex.quark.utils.Result as Outcome

public class UserInfoCache {
    /**
     * Keeps at most 1000 guids and stores error outcomes as well as successes.
     */
    private val cache = WeakLruCache<String, Outcome<UserInfo2, Error>>(1000)

    /**
     * Returns null for a guid never stored or already evicted.
     */
    public fun getUserInfo(guid: String): Outcome<UserInfo2, Error>? {
        return cache.get(guid)
    }

    public fun putUserInfo(guid: String, userInfo: Outcome<UserInfo2, Error>) {
        cache.put(guid, userInfo)
    }
}
