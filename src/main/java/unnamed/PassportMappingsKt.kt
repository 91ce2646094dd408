package unnamed

import com.yandex.passport.api.Q

/**
 * Inverse of toApiModel; environment maps through EnvironmentMappings, value passes unchanged.
 */
fun Q.toLocalModel(): AuthUid =
    AuthUid(EnvironmentMappings.toLocalEnvironment(a()), value)

fun AuthUid.toApiModel(): Q =
    Q.w0.a(EnvironmentMappings.toApiEnvironment(environment), value)
