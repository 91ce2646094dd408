/*
 * Events are plain values. ProcessEventActor receives them wrapped in BouncerNews.Dispatch and
 * acts only on Select, Cancel, Dismiss, Failure and Error; the rest lead to no news.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid

/** What reaches the bouncer from outside its screen: the sign-in page's commands and results. */
internal sealed interface BouncerEvent {
    /**
     * Taken only when the uid matches an account item in the list currently shown.
     */
    data class Select(val uid: Uid) : BouncerEvent

    object Cancel : BouncerEvent

    object Dismiss : BouncerEvent

    data class OpenUrl(val url: String) : BouncerEvent

    data class Navigate(val route: String) : BouncerEvent

    data class Bind(val uid: Uid) : BouncerEvent

    data class Login(val username: String, val password: String) : BouncerEvent

    data class LoginResult(
        val account: MasterAccount,
        val uid: Uid,
        val action: PassportLoginAction,
        val additionalActionResponse: String?,
        val additionalInfo: String?,
    ) : BouncerEvent

    object Finish : BouncerEvent

    data class Failure(val throwable: Throwable) : BouncerEvent

    /**
     * Ends the sign-in as an ErrorResult with the same code and message.
     */
    data class Error(val code: String, val message: String?) : BouncerEvent
}
