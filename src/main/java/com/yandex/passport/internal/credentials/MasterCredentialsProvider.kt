package com.yandex.passport.internal.credentials

import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.PassportProperties

/**
 * The SDK's own client credentials for an environment, as the host app gave them at start (passed
 * on as they are); an environment without any is refused.
 */
class MasterCredentialsProvider(private val properties: PassportProperties) {
    fun getCredentials(environment: Environment): ClientCredentials =
        properties.getCredentials(environment) ?: throw PassportCredentialsNotFoundException(environment)

    /** The credentials of the environment of the account of [uid]. */
    fun getCredentials(uid: com.yandex.passport.internal.entities.Uid): ClientCredentials = getCredentials(uid.environment)

    /** The credentials of [environment] whose client id is [clientId] (the client a master token was issued to). */
    fun getCredentials(environment: Environment, clientId: String): ClientCredentials =
        getCredentials(environment).takeIf { it.clientId == clientId } ?: throw PassportCredentialsNotFoundException(environment)
}
