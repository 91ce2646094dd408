// Stand-in for Play services auth (com.google.android.gms.auth.api.Auth): the Credentials API. Play
// services are absent, so the hint picker intent opens nothing (a plain stand-in).
package com.google.android.gms.auth.api

import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient

object Auth {
    @JvmField
    val CREDENTIALS_API = Api("Auth.CREDENTIALS_API")

    @JvmField
    val CredentialsApi = CredentialsApiImpl()

    class CredentialsApiImpl {
        fun getHintPickerIntent(client: GoogleApiClient, request: HintRequest): PendingIntent =
            PendingIntent.getActivity(
                client.context, 0, Intent("com.google.android.gms.auth.api.credentials.PICKER"),
                PendingIntent.FLAG_IMMUTABLE,
            )
    }
}
