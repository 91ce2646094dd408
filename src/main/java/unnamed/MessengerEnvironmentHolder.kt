package unnamed

import com.yandex.messaging.MessengerEnvironment

/** The messenger environment the profiles are made for, and the uid of the account signed in. */
class MessengerEnvironmentHolder(var environment: MessengerEnvironment) {

    var authUid: AuthUid? = null
        private set

    fun setAuthUid(authUid: AuthUid?) {
        this.authUid = authUid
    }
}
