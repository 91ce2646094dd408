/*
 * Builds Intents that open GlobalRouterActivity for the account-not-authorized, bind-phone, login
 * and logout flows, converting the public property objects into internal ones first. Each method
 * calls trackCall on the ApiCallHooks before doing any work, then builds the Intent inside a try
 * block. A RuntimeException from conversion or building is passed to reportError and rethrown
 * unchanged, so callers still see the failure. The hooks object is the only shared collaborator,
 * and no method keeps state between calls.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.AccountNotAuthorizedPropertiesApi
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportUiProperties
import com.yandex.passport.api.PublicBindPhoneProperties
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.LogoutPropertiesMapper
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.WebAmPropertiesMapper
import com.yandex.passport.internal.ui.router.GlobalRouterActivity

class PassportIntentFactoryImpl(
    private val context: Context,
    val commonImpl: ApiCallHooks,
) : IntentFactory {
    override fun createIntent(context: Context, properties: AccountNotAuthorizedPropertiesApi): Intent {
        // Tracking comes before the try block, so a call is counted even when building the Intent
        // fails.
        commonImpl.trackCall()
        try {
            return GlobalRouterActivity.createIntent(context, properties = AccountNotAuthorizedProperties.from(properties))
        } catch (e: RuntimeException) {
            commonImpl.reportError(e)
            // Rethrowing the same exception leaves the caller's view of the failure unchanged; the
            // hooks only observe it.
            throw e
        }
    }

    override fun createBindPhoneIntent(context: Context, properties: PublicBindPhoneProperties): Intent {
        commonImpl.trackCall()
        try {
            // The conversion runs inside the try block, so a failure here is reported through the
            // catch below.
            val bindPhoneProperties = BindPhoneProperties.fromProperties(properties)
            return GlobalRouterActivity.createLoginIntent(
                context,
                properties = LoginProperties(
                    filter = Filter.from(
                        Filter.Builder().apply {
                            // The filter is narrowed to the environment of the account's uid and
                            // to its login as the primary account name, so the flow targets that
                            // one account.
                            setEnvironment(KPassportEnvironment.from(properties.uid.environment))
                            setPrimaryAccountName(properties.login)
                        }
                    ),
                    theme = properties.theme,
                    bindPhoneProperties = bindPhoneProperties,
                    webAmProperties = properties.webAmProperties?.let { WebAmPropertiesMapper.map(it) },
                    additionalRequestParameters = properties.additionalParams
                ),
                showGlobalBar = false,
                process = "BindPhone",
            )
        } catch (e: RuntimeException) {
            commonImpl.reportError(e)
            throw e
        }
    }

    override fun createLoginIntent(context: Context, loginProperties: PassportLoginProperties): Intent {
        commonImpl.trackCall()
        try {
            // Any RuntimeException from mapping the public properties is reported and rethrown,
            // just like one from building the Intent.
            val properties = LoginProperties.from(loginProperties)
            return GlobalRouterActivity.createLoginIntent(
                context,
                properties = properties,
                showGlobalBar = false,
                process = "Login"
            )
        } catch (e: RuntimeException) {
            commonImpl.reportError(e)
            throw e
        }
    }

    override fun createLogoutIntent(context: Context, logoutProperties: PassportUiProperties): Intent {
        commonImpl.trackCall()
        try {
            return GlobalRouterActivity.createLogoutIntent(
                context,
                properties = LogoutPropertiesMapper.map(logoutProperties)
            )
        } catch (e: RuntimeException) {
            commonImpl.reportError(e)
            throw e
        }
    }
}
