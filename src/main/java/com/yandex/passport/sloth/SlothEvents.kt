package com.yandex.passport.sloth

import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothLoginAction

/** What the page tells the hosting screen while the session goes on. */
sealed interface SlothEvent {
    data class ReadyEvent(val success: Boolean) : SlothEvent
    data class DeviceUnbindedEvent(val deviceId: String) : SlothEvent
    data class OpenExternalUrlInAppEvent(val url: String, val context: String?) : SlothEvent
    object ShowDebugInfo : SlothEvent

    /** The page's web view was shown. */
    object ShowWebview : SlothEvent

    /** A step the page reports by name, for the host's time tracking. */
    data class WebviewEvent(val name: String) : SlothEvent

    /** The page opened a URL in a browser. */
    data class OpenUrl(val url: String) : SlothEvent

    /** The page asks the host to open [url] outside; [isAuthUrlRequired]: signed in. */
    data class OpenExternalUrl(val url: UrlUtils, val isAuthUrlRequired: Boolean) : SlothEvent

    /** The Plus device the page added, by its id. */
    data class DeviceId(val deviceId: String) : SlothEvent
}

/** The engine's own events. */
sealed interface SlothInternalEvent : SlothEvent {
    object Start : SlothInternalEvent
}

/** How the session ends. */
sealed interface SlothResult {
    data class Failed(val showMessage: Boolean, val ignoreBackToNativeFallback: Boolean) : SlothResult
}

/** The session goes back to the native sign-in screens. */
object BackToNative : SlothResult

/** The page closed itself. */
object CloseEvent : SlothResult

/** The page finished with a URL for the host. */
data class FinishWithUrlEvent(val url: String, val context: String?) : SlothResult

/** The page asks to leave for a URL outside. */
data class OpenExternalUrlEvent(val url: String, val context: String?) : SlothResult

/** The page's account choices. */
sealed interface SlothAccountEvent {
    object ChooseAccountEvent : SlothAccountEvent
    data class DeletedAccountAuthEvent(val uid: AccountUid) : SlothAccountEvent
}

/** Work the page asks the app to do natively. */
sealed interface SlothRequest {
    data class StorePhoneNumberRequest(val phoneNumber: String) : SlothRequest
    data class SamlSsoAuthRequest(val url: String, val context: String?) : SlothRequest
    data class SocialAuthRequest(val url: String) : SlothRequest

    /** The page's work failed: the message it reports and the cause. */
    data class Error(val message: String?, val throwable: Throwable) : SlothRequest
}

/** The session was dismissed (the user left it). */
object SlothDismissed : SlothResult

/** The session ended with an account signed in. */
data class SlothLoginResult(
    val uid: AccountUid,
    val account: CommonAccount,
    val loginAction: SlothLoginAction,
    val additionalActionResponse: String?,
) : SlothResult

/** The session ended with nothing more to do. */
object SlothDone : SlothResult

object SlothFinished : SlothResult

object SlothCompleted : SlothResult

/**
 * The page's errors that the host processes itself (see [SlothErrorProcessor]): the session ends
 * with them. It is its own [exception]; [errorPayload] is their codes, comma-separated.
 */
data class SlothHostException(val results: List<SlothTypedError>) :
    Exception(results.joinToString(",") { it.code }), SlothResult {
    val exception: Throwable get() = this

    val errorPayload: String get() = results.joinToString(",") { it.code }
}

/** The session failed with the backend's error code. */
data class SlothError(val code: String, val message: String?) : SlothResult
