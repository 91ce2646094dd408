/*
 * Turns the data layer's answer to a password sign-in into the SDK's AuthorizationResult. The raw
 * master token string is wrapped in MasterToken, the user info goes through UserInfoDataMapper,
 * and the client token is carried over as is, null included.
 */
package com.yandex.passport.internal.network.mappers

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.data.network.AuthorizeByPasswordRequest
import com.yandex.passport.internal.network.response.AuthorizationResult

/**
 * The password sign-in's answer (data layer) as the SDK keeps it.
 */
class AuthorizationResultDataMapper(
    private val userInfoDataMapper: UserInfoDataMapper,
) {
    operator fun invoke(data: AuthorizeByPasswordRequest.AuthorizationResult): AuthorizationResult =
        AuthorizationResult(
            masterToken = MasterToken(data.masterToken),
            clientToken = data.clientToken,
            userInfo = userInfoDataMapper.map(data.userInfo),
        )
}
