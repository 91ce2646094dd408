package unnamed

import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.api.D
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.Q
import com.yandex.passport.api.Y
import com.yandex.passport.api.Z
import com.yandex.passport.api.h
import com.yandex.passport.api.j
import com.yandex.passport.api.y

import ru.brarinor.yandex_passport.model.NativeTheme

class AccountListConfig(
    private val theme: NativeTheme,
    private val alwaysFullscreen: Boolean,
    private val disableSocialAuthorization: Boolean,
    private val yandexMentioningHidden: Boolean,
    private val webAmConfiguration: WebAmConfiguration,
    private val selectedUid: Long?
) {

    fun createIntent(
        environment: y,
        preferPhonishAuth: Boolean,
        proPassportFilter: ProPassportFilter?
    ): D {

        val filterBuilder = h.b()
            .d(environment)

        proPassportFilter?.getAccountsNamesToDisplay()?.let {
            // Enum valueOf throws IllegalArgumentException for any name that is not a
            // PassportAccountType.
            val types = it.map { PassportAccountType.valueOf(it) }
            // An empty list leaves the filter unchanged.
            if (types.isNotEmpty()) {
                filterBuilder.c(*types.toTypedArray())
            }
        }
        proPassportFilter?.getAccountsNamesToExclude()?.let {
            val types = it.map { PassportAccountType.valueOf(it) }
            if (types.isNotEmpty()) {
                filterBuilder.h(*types.toTypedArray())
            }
        }
        // disableSocialAuthorization is applied twice, here on the account filter and below on the
        // visual properties.
        if (disableSocialAuthorization) {
            filterBuilder.i()
        }
        proPassportFilter?.getUidsToExclude()?.let {
            filterBuilder.f(*it.toTypedArray())
        }
        val accountListProperties = filterBuilder.build()

        val branding = j.a.m0.a()
        branding.a(if (yandexMentioningHidden) {
            AccountListBranding.WhiteLabel.a
        } else {
            AccountListBranding.Yandex.a
        })
        // alwaysFullscreen decides between branding.d() and listConfig.o(). Exactly one of them is
        // called.
        if (!alwaysFullscreen) {
            branding.d()
        }

        val listConfig = Y.a.x0.a()
            .v(preferPhonishAuth)
            .a(branding.build())

        if (alwaysFullscreen) {
            listConfig.o()
        }
        if (disableSocialAuthorization) {
            listConfig.p()
        }
        val visualProperties = listConfig.build()

        val webAmProperties = Z.a.y0.a()
        webAmProperties.g(webAmConfiguration.toPassportConfiguration())
        val webAm = webAmProperties.build()

        return h.c()
            .i(accountListProperties)
            .g(visualProperties)
            .d(theme.toPassportTheme())
            .I(webAm)
            .n(selectedUid?.let { Q.w0.a(environment, it) })
            .build()
    }

    companion object Factory {

        fun fromMap(map: Map<*, *>): AccountListConfig {
            val themeValue = map["theme"]
            // A missing or unknown theme value falls back to Light.
            val nativeTheme = NativeTheme.values().firstOrNull { it.value == themeValue }
                ?: NativeTheme.Light

            return AccountListConfig(
                nativeTheme,
                map["alwaysFullscreen"] as Boolean,
                map["disableSocialAuthorization"] as Boolean,
                map["yandexMentioningHidden"] as Boolean,
                WebAmConfiguration.fromMap(map["webAmConfiguration"] as Map<*, *>),
                map["selectedUid"]?.let { it.asLong() }
            )
        }
    }
}
