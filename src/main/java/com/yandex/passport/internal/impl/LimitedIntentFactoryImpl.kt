/*
 * Exposes the four intent-building calls of the limited factory by passing each one, with its
 * arguments unchanged, to a wrapped PassportIntentFactoryImpl, so call tracking and error
 * reporting happen only in that wrapped factory.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.AccountNotAuthorizedPropertiesApi
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportUiProperties
import com.yandex.passport.api.PublicBindPhoneProperties
import com.yandex.passport.api.limited.LimitedIntentFactory

/**
 * Implements both LimitedIntentFactory and IntentFactory, so one instance can be handed to callers
 * of either interface; it keeps no state beyond the wrapped factory.
 */
class LimitedIntentFactoryImpl(
    private val baseImpl: PassportIntentFactoryImpl
) : LimitedIntentFactory, IntentFactory {
    override fun createIntent(context: Context, properties: AccountNotAuthorizedPropertiesApi): Intent =
        baseImpl.createIntent(context, properties)

    override fun createBindPhoneIntent(context: Context, properties: PublicBindPhoneProperties): Intent =
        baseImpl.createBindPhoneIntent(context, properties)

    override fun createLoginIntent(context: Context, loginProperties: PassportLoginProperties): Intent =
        baseImpl.createLoginIntent(context, loginProperties)

    override fun createLogoutIntent(context: Context, logoutProperties: PassportUiProperties): Intent =
        baseImpl.createLogoutIntent(context, logoutProperties)
}
