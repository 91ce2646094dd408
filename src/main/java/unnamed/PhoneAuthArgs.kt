package unnamed

import com.yandex.messaging.auth.AuthTheme

/** Arguments of the phone sign-in flow. */
data class PhoneAuthArgs(val authUid: AuthUid?, val authTheme: AuthTheme, val phone: String?)
