/*
 * Holds a client id and secret and converts them into Passport environment credentials; the
 * Factory builds an instance from an untyped map.
 */
package unnamed

import com.yandex.passport.api.PassportEnvironmentCredentials

class PassportClientCredentials(private val clientId: String, private val clientSecret: String) {

    fun toPassportClient(): PassportEnvironmentCredentials {
        return PassportEnvironmentCredentials.Factory.from(clientId, clientSecret)
    }

    companion object Factory {

        fun fromMap(clientParams: Map<*, *>): PassportClientCredentials {
            // Both keys must hold Strings; a missing key or another type makes the cast throw.
            val clientId = clientParams["clientId"] as String
            val clientSecret = clientParams["clientSecret"] as String
            return PassportClientCredentials(clientId, clientSecret)
        }
    }
}
