/*
 * Parses a login request from an untyped map and converts it into the passport API's
 * not-authorized account properties. fromMap reads entries keyed by the property names.
 */
package unnamed

import ru.brarinor.yandex_passport.model.NativeTheme

internal class PassportLoginRequest(
    private val uid: Long,
    private val message: String?,
    private val theme: NativeTheme,
    private val loginProperties: AccountListConfig,
) {

    companion object {
        fun fromMap(map: Map<*, *>): PassportLoginRequest {
            // The uid entry is read through readLong. The message entry may be absent or null.
            val uid = readLong(map[PassportLoginRequest::uid.name])
            val message = map[PassportLoginRequest::message.name] as String?
            val theme = map[PassportLoginRequest::theme.name].let { themeValue ->
                NativeTheme.values().firstOrNull { it.value == themeValue } ?: NativeTheme.Light
            }
            // The login properties entry is cast to a non-null map, so a missing entry throws
            // here. An unknown or missing theme falls back to NativeTheme.Light.
            val loginProperties = AccountListConfig.fromMap(
                map[PassportLoginRequest::loginProperties.name] as Map<*, *>
            )
            return PassportLoginRequest(uid, message, theme, loginProperties)
        }
    }

    fun toPassportOptions(
        environment: com.yandex.passport.api.PublicPassportEnvironment,
        preferPhonishAuth: Boolean,
        proPassportFilter: FilterConfig?,
    ): com.yandex.passport.api.AccountNotAuthorizedPropertiesApi {
        val passportUid = com.yandex.passport.api.PassportUid.Factory.create(environment, uid)
        val passportLoginProperties = loginProperties.createIntent(environment, preferPhonishAuth, proPassportFilter)
        // A null message is passed to the builder as an empty string, and the login properties
        // come from createIntent with the given environment and filters.
        return com.yandex.passport.api.AccountNotAuthorizedPropertiesApi.AccountNotAuthorizedPropertiesBuilder.createBuilder()
            .setUid(passportUid)
            .setMessage(message.orEmpty())
            .setTheme(theme.toPassportTheme())
            .setLoginProperties(passportLoginProperties)
            .build()
    }
}
