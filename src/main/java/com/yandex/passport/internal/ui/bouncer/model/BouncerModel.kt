package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.loading.ConnectivitySource
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.sloth.data.SlothParams

/**
 * What the bouncer shows while it has no result: a progress (over the app's background or not) or
 * the account list (the roundabout) for the loaded login properties.
 */
internal sealed interface BouncerModel {
    /** [loading]: the progress offers its cancel button (the progress options' isVisible). */
    data class Loading(val withBackground: Boolean, val loading: Boolean = false) : BouncerModel

    data class BouncerUiState(
        val properties: LoginProperties,
        val accounts: List<BouncerAccount>,
    ) : BouncerModel

    /** The web sign-in page, on its running session. */
    data class Sloth(val params: SlothParams, val session: SlothScope) : BouncerModel

    /**
     * Waiting for the network: [info] gives the connection's updates, [isConnected] whether it was
     * connected when the model was made (no reducer makes this model yet).
     */
    data class WaitConnection(val info: ConnectivitySource, val isConnected: Boolean) : BouncerModel

    /** The sign-in goes on in the native screens, with what the bouncer had loaded for it. */
    data class Request(
        val loginProperties: LoginProperties,
        val parameters: BouncerParameters?,
        val source: String,
        val action: String,
    ) : BouncerModel
}
