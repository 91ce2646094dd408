/*
 * The JvmName annotation exposes this function to Java as a static method of PassportIntents,
 * delegating to PassportIntentAccount.fromIntent.
 */
@file:JvmName("PassportIntents")

package com.yandex.passport.api

import android.content.Intent
import androidx.annotation.Keep

@Keep
fun getAccountFromIntent(intent: Intent): PassportIntentAccount {
    return PassportIntentAccount.fromIntent(intent)
}
