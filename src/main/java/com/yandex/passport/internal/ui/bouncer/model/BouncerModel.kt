package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.loading.ConnectivitySource
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.internal.ui.common.web.WebCaseNext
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

    /**
     * The sign-in goes on in the native screens (the fallback), started with [request] (no reducer
     * makes this model yet).
     */
    data class Fallback(val request: Request) : BouncerModel

    /** What the native screens are started with: what the bouncer had loaded for the sign-in. */
    data class Request(
        val loginProperties: LoginProperties,
        val parameters: BouncerParameters?,
        val source: String,
        val action: String,
    )

    /** An error shown to the user: its [type] and [message] (no reducer makes this model yet). */
    data class Error(val type: String, val message: String?) : BouncerModel

    /** The chosen account can't sign in here (no reducer makes this model yet). */
    object WrongAccount : BouncerModel

    /**
     * A challenge page for the account [webCase], in the theme [options]; [next] is the page and
     * its outcome (no reducer makes this model yet).
     */
    data class WebView(val webCase: Uid, val next: WebCaseNext<Boolean>, val options: PassportTheme) : BouncerModel
}
