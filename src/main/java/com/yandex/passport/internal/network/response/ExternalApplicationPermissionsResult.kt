package com.yandex.passport.internal.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The backend's answer to the auth SDK's permissions request: the request to confirm with the login
 * SDK call, the scopes the application asks for and those the user declined earlier, and whether the
 * user must accept them first.
 */
@Parcelize
data class ExternalApplicationPermissionsResult(
    val requestId: String,
    val scopes: List<String>,
    val declinedScopes: List<String>,
    val isAcceptRequired: Boolean,
) : Parcelable
