/*
 * Converts between PassportUid and AuthUid, mapping the environment each way and keeping value
 * unchanged.
 */
package unnamed

import com.yandex.passport.api.PassportUid

fun PassportUid.toLocalModel(): AuthUid =
    AuthUid(EnvironmentMappings.toLocalEnvironment(environment), value)

fun AuthUid.toApiModel(): PassportUid =
    PassportUid.create(EnvironmentMappings.toApiEnvironment(environment), value)
