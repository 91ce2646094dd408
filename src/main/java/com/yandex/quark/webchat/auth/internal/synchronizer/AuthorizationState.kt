/*
 * Models whether a user is signed in, carrying account info only when authorized.
 */
package com.yandex.quark.webchat.auth.internal.synchronizer

import com.yandex.quark.auth.AccountInfo

sealed interface AuthorizationState {
    data class Authorized(val accountInfo: AccountInfo) : AuthorizationState
    data object Unauthorized : AuthorizationState
}
