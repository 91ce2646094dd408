package unnamed

import ru.brarinor.yandex_passport.model.NativeTheme

internal class PassportLoginRequest(
    private val uid: Long,
    private val message: String?,
    private val theme: NativeTheme,
    private val loginProperties: AccountListConfig,
) {

    companion object {
        /**
         * Keys are the property names: uid, message, theme and loginProperties. A missing or
         * unknown theme becomes Light. loginProperties must be a map, otherwise the cast throws.
         */
        fun fromMap(map: Map<*, *>): PassportLoginRequest {
            val uid = readLong(map[PassportLoginRequest::uid.name])
            val message = map[PassportLoginRequest::message.name] as String?
            val theme = map[PassportLoginRequest::theme.name].let { themeValue ->
                NativeTheme.values().firstOrNull { it.value == themeValue } ?: NativeTheme.Light
            }
            val loginProperties = AccountListConfig.factory.fromMap(
                map[PassportLoginRequest::loginProperties.name] as Map<*, *>
            )
            return PassportLoginRequest(uid, message, theme, loginProperties)
        }
    }

    fun toPassportOptions(
        environment: com.yandex.passport.api.y,
        preferPhonishAuth: Boolean,
        proPassportFilter: FilterConfig,
    ): com.yandex.passport.api.k {
        val passportUid = com.yandex.passport.api.Q.w0.a(environment, uid)
        val passportLoginProperties = loginProperties.createIntent(environment, preferPhonishAuth, proPassportFilter)
        return com.yandex.passport.api.k.a.n0.a()
            .a(passportUid)
            .g(message)
            .d(theme.toPassportTheme())
            .e(passportLoginProperties)
            .build()
    }
}
