package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties

/**
 * The bouncer store's state: what it shows, its result (pending until it ends) and the login
 * properties of the sign-in it runs (none before the start).
 */
internal data class BouncerState(
    val model: BouncerModel = BouncerModel.Loading(withBackground = false),
    val result: BouncerResult = BouncerResult.PendingResult,
    val loginProperties: LoginProperties? = null,
)
