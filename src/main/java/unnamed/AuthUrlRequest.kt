package unnamed

import com.yandex.passport.api.AuthorizationUrlProperties
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PublicPassportEnvironment

/**
 * getAuthUrl's arguments: the account, the page to open and the domain to sign in on.
 */
class AuthUrlRequest(val uid: Long, val returnUrl: String, val tld: String) {
    fun toAuthUrlProperties(environment: PublicPassportEnvironment): AuthorizationUrlProperties =
        AuthorizationUrlProperties(PassportUid.Factory.create(environment, uid), returnUrl, tld)

    companion object {
        /**
         * The domain defaults to "ru" when Dart sends none.
         */
        fun fromMap(map: Map<*, *>): AuthUrlRequest = AuthUrlRequest(
            uid = map["uid"].asLong(),
            returnUrl = map["returnUrl"] as String,
            tld = map["tld"] as String? ?: "ru",
        )
    }
}
