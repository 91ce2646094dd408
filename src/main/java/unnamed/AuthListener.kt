package unnamed

import com.yandex.messaging.auth.AuthTheme

/** Starts the sign-in service's logout of an account. */
interface AuthListener {
    fun logout(authUid: AuthUid, authTheme: AuthTheme)
}
