package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.properties.LoginProperties

/**
 * The bouncer store's state: what it shows, its result (pending until it ends), the login
 * properties of the sign-in it runs (none before the start), how the account signed in, where
 * it stands with the backend's challenge, and the language a success falls back to when its result
 * carries none (nothing sets it yet).
 */
internal data class BouncerState(
    val model: BouncerModel = BouncerModel.Loading(withBackground = false),
    val result: BouncerResult = BouncerResult.PendingResult,
    val loginProperties: LoginProperties? = null,
    val loginAction: PassportLoginAction = PassportLoginAction.EMPTY,
    val challengeState: ChallengeState = ChallengeState.UNKNOWN,
    val fallbackText: String? = null,
)
