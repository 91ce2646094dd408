package unnamed

import com.yandex.messaging.auth.AuthEnvironment

/** Which accounts the sign-in service offers: those of this environment. */
data class AuthAccountFilter(val environment: AuthEnvironment)
