package unnamed

import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PublicPassportEnvironment

/** The messenger's auth environments and the sign-in SDK's, one to one (PassportMappingsKt). */
object EnvironmentMappings {
    fun toApiEnvironment(environment: AuthEnvironment): KPassportEnvironment = when (environment) {
        AuthEnvironment.Production -> KPassportEnvironment.PRODUCTION
        AuthEnvironment.TeamProduction -> KPassportEnvironment.TEAM_PRODUCTION
        AuthEnvironment.Testing -> KPassportEnvironment.TESTING
        AuthEnvironment.TeamTesting -> KPassportEnvironment.TEAM_TESTING
        AuthEnvironment.Rc -> KPassportEnvironment.RC
    }

    /** Matched by the sign-in SDK's environment number, so its own environment objects map too. */
    fun toLocalEnvironment(environment: PublicPassportEnvironment): AuthEnvironment =
        AuthEnvironment.values().first { toApiEnvironment(it).integer == environment.integer }
}
