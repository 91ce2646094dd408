package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties

/**
 * The bouncer store's news: the start of a sign-in with its properties, and the parameters loaded
 * for it (accounts, selection, children).
 */
internal sealed class BouncerNews {
    data class Start(val loginProperties: LoginProperties) : BouncerNews()

    data class ParametersLoaded(val parameters: BouncerParameters) : BouncerNews()
}
