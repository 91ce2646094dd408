package unnamed

import com.yandex.passport.api.PublicPassportEnvironment
import ru.brarinor.yandex_passport.model.NativeEnvironment

/**
 * initialize's arguments: the environment, whether phone sign-in is preferred on the sign-in
 * screen, and the account filter.
 */
class SessionConfigRequest(
    val config: SessionConfig,
    val isLoginEnabled: Boolean,
    val loginFilter: FilterConfig?,
) {
    class SessionConfig(val environment: PublicPassportEnvironment)

    companion object {
        /**
         * An unknown environment name throws, so a bad initialize call fails loudly.
         */
        fun fromMap(map: Map<*, *>): SessionConfigRequest {
            val config = map["config"].asMap()
            val environment = NativeEnvironment.values().first { it.value == config["environment"] }
            return SessionConfigRequest(
                SessionConfig(environment.toPassportEnvironment()),
                map["isLoginEnabled"] as Boolean? ?: false,
                (map["loginFilter"] as Map<*, *>?)?.let { FilterConfig.fromMap(it) },
            )
        }
    }
}
