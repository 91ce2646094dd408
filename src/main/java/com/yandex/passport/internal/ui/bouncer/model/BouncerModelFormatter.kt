/*
 * Each formatter builds a one-line text from a few chosen fields rather than whole objects; for
 * example, formatModel gives "native.show_roundabout" for a BouncerUiState.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.LoginOptions
import com.yandex.passport.internal.properties.LoginProperties

/** The bouncer's model, parameters and login properties as short texts for its reports. */
internal object BouncerModelFormatter {
    /**
     * The when is exhaustive over the sealed interface, so a new model won't compile until it gets
     * a branch here and in formatModel.
     */
    fun formatState(model: BouncerModel): String = when (model) {
        is BouncerModel.Loading -> "Loading(withBackground=${model.withBackground})"
        is BouncerModel.BouncerUiState -> "BouncerUiState(accounts=${model.accounts.size})"
        is BouncerModel.Fallback -> "Fallback(source=${model.request.source}, action=${model.request.action})"
        is BouncerModel.Sloth -> "Sloth(mode=${model.params.scenario.mode})"
        is BouncerModel.WaitConnection -> "WaitConnection(isConnected=${model.isConnected})"
        is BouncerModel.Error -> "Error(type=${model.type}, message=${model.message})"
        // An object, so it is matched by equality without is.
        BouncerModel.WrongAccount -> "WrongAccount"
        is BouncerModel.WebView -> "WebView(uid=${model.webCase.value})"
    }

    /** The model's name, as the screen's time tracker logs the model shown. */
    fun formatModel(model: BouncerModel): String = "native.show_" + when (model) {
        is BouncerModel.Loading -> "loading"
        is BouncerModel.BouncerUiState -> "roundabout"
        is BouncerModel.Sloth -> "sloth"
        is BouncerModel.WaitConnection -> "wait_connection"
        is BouncerModel.Fallback -> "fallback"
        is BouncerModel.Error -> "error"
        BouncerModel.WrongAccount -> "wrong_account"
        is BouncerModel.WebView -> "webview"
    }

    /**
     * Only the result's class name is printed, so a default state gives
     * "BouncerState(model=Loading(withBackground=false), result=PendingResult)".
     */
    fun format(state: BouncerState): String =
        "BouncerState(model=${formatState(state.model)}, result=${state.result::class.simpleName})"

    /**
     * An exception shows only its class's simple name, not its message.
     */
    fun formatResult(result: LoginOptions): String = when (result) {
        is LoginOptions.Success -> "Success(uid=${result.uid.value}, action=${result.loginAction})"
        LoginOptions.Cancelled -> "Cancelled"
        is LoginOptions.Exception -> "Exception(${result.throwable.javaClass.simpleName})"
        LoginOptions.Forbidden -> "Forbidden"
        is LoginOptions.OpenUrl -> "OpenUrl(purpose=${result.purpose})"
    }

    /**
     * selected prints null when no account is chosen, through the safe calls.
     */
    fun formatParameters(parameters: BouncerParameters): String =
        "BouncerParameters(accounts=${parameters.accounts.size}, selected=${parameters.selectedAccount?.uid?.value}, " +
            "relogin=${parameters.isRelogin}, accountChangeAllowed=${parameters.isAccountChangeAllowed})"

    /**
     * uid prints null when the properties carry none.
     */
    fun format(loginProperties: LoginProperties): String =
        "LoginProperties(environment=${loginProperties.getFilter().primaryEnvironment}, uid=${loginProperties.getUid()?.value})"
}
