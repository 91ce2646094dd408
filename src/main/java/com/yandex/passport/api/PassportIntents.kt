@file:JvmName("PassportIntents")

package com.yandex.passport.api

import android.content.Intent
import unnamed.Keep

@Keep
fun getAccountFromIntent(intent: Intent): PassportIntentAccount {
    return PassportIntentAccount.fromIntent(intent)
}
