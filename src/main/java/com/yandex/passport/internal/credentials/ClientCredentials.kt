package com.yandex.passport.internal.credentials

import com.yandex.passport.api.PassportEnvironmentCredentials

/**
 * A client's id and secret as the host app gave them (encoded); they are passed on unchanged.
 */
data class ClientCredentials(
    override val encryptedId: String,
    override val encryptedSecret: String
) : PassportEnvironmentCredentials
