/*
 * Account read back from a result Intent through fromIntent.
 */
package com.yandex.passport.api

import android.content.Intent
import com.yandex.passport.internal.entities.LoginResult
import androidx.annotation.Keep

@Keep
interface PassportIntentAccount {

    val uid: PassportUid

    @Keep
    companion object {

        @Keep
        fun fromIntent(intent: Intent): PassportIntentAccount {
            // Delegates to LoginResult.fromBundle with the intent's extras, which may be null.
            return LoginResult.fromBundle(intent.extras)
        }
    }

}
