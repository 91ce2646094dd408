package unnamed

import com.yandex.messaging.MessengerEnvironment

/** The messenger environment an account (by its uid) belongs to. */
fun interface EnvironmentResolver {
    fun resolve(uid: AuthUid?): MessengerEnvironment
}
