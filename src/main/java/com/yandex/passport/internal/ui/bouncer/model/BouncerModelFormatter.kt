package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties

/** The bouncer's model, parameters and login properties as short texts for its reports. */
internal object BouncerModelFormatter {
    fun formatState(model: BouncerModel): String = when (model) {
        is BouncerModel.Loading -> "Loading(withBackground=${model.withBackground})"
        is BouncerModel.BouncerUiState -> "BouncerUiState(accounts=${model.accounts.size})"
        is BouncerModel.Request -> "Request(source=${model.source}, action=${model.action})"
        is BouncerModel.Sloth -> "Sloth(mode=${model.params.scenario.mode})"
        is BouncerModel.WaitConnection -> "WaitConnection(isConnected=${model.isConnected})"
    }

    fun formatParameters(parameters: BouncerParameters): String =
        "BouncerParameters(accounts=${parameters.accounts.size}, selected=${parameters.selectedAccount?.uid?.value}, " +
            "relogin=${parameters.isRelogin}, accountChangeAllowed=${parameters.isAccountChangeAllowed})"

    fun format(loginProperties: LoginProperties): String =
        "LoginProperties(environment=${loginProperties.getFilter().primaryEnvironment}, uid=${loginProperties.getUid()?.value})"
}
