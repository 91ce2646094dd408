package com.yandex.passport.internal.network.response

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.UserInfo

/**
 * A sign-in's answer as the SDK keeps it: the account's master token, the client token issued with
 * it (null where the backend issues none) and the account's user info.
 */
data class AuthorizationResult(
    val masterToken: MasterToken,
    val clientToken: String?,
    val userInfo: UserInfo,
)
