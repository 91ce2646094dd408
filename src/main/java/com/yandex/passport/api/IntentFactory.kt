/*
 * Declares how Intents are built for login, logout, the account-not-authorized flow and phone
 * binding, each from a Context and its properties. @Keep stops code shrinking from removing or
 * renaming the interface.
 */
package com.yandex.passport.api

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep

@Keep
interface IntentFactory {

    fun createLoginIntent(context: Context, loginProperties: PassportLoginProperties): Intent

    fun createLogoutIntent(context: Context, logoutProperties: PassportUiProperties): Intent

    fun createIntent(context: Context, properties: AccountNotAuthorizedPropertiesApi): Intent

    fun createBindPhoneIntent(context: Context, properties: PublicBindPhoneProperties): Intent
}
