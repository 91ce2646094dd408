/*
 * Builds the account-list login request for the passport SDK from settings that arrive as a map.
 * fromMap reads the theme, display flags, web configuration and optional selected uid once.
 * createIntent then combines them with the per-call environment, phone preference and filter. It
 * does this through four builders: account filter, list branding, visual properties and web
 * properties. Their results are joined into one PassportLoginProperties.
 */
package unnamed

import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.api.AccountListPropertiesApi
import com.yandex.passport.api.AccountListShowMode
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PublicPassportEnvironment
import com.yandex.passport.api.VisualPropertiesApi
import com.yandex.passport.api.WebAmPropertiesApi

import ru.brarinor.yandex_passport.model.NativeTheme

/**
 * Holds the settings that stay fixed across calls; fromMap is the only place in this file that
 * creates one.
 */
class AccountListConfig(
    private val theme: NativeTheme,
    private val alwaysFullscreen: Boolean,
    private val disableSocialAuthorization: Boolean,
    private val yandexMentioningHidden: Boolean,
    private val webAmConfiguration: WebAmConfiguration,
    private val selectedUid: Long?
) {

    /**
     * Each call builds new builders, so repeated calls with different filters do not affect each
     * other.
     */
    fun createIntent(
        environment: PublicPassportEnvironment,
        preferPhonishAuth: Boolean,
        proPassportFilter: FilterConfig?
    ): PassportLoginProperties {

        val filterBuilder = PassportApiFacade.createFilterBuilder()
            .withPrimaryEnvironment(environment)

        // Names are mapped with PassportAccountType.valueOf, which throws IllegalArgumentException
        // for a name that is not an enum constant; an empty include list adds no type restriction.
        proPassportFilter?.getInclude()?.let {
            val types = it.map { PassportAccountType.valueOf(it) }
            if (types.isNotEmpty()) {
                filterBuilder.withAccountTypes(*types.toTypedArray())
            }
        }
        // Same mapping as the include list; an empty exclude list is skipped.
        proPassportFilter?.getExclude()?.let {
            val types = it.map { PassportAccountType.valueOf(it) }
            if (types.isNotEmpty()) {
                filterBuilder.withExcludedAccountTypes(*types.toTypedArray())
            }
        }
        if (disableSocialAuthorization) {
            filterBuilder.withExcludedAccountTypes(PassportAccountType.SOCIAL)
        }
        proPassportFilter?.getPartitions()?.let {
            filterBuilder.withPartitions(*it.toTypedArray())
        }
        // The filter must be built before the login builder below, which takes the finished
        // object.
        val accountListProperties = filterBuilder.build()

        val branding = AccountListPropertiesApi.AccountListPropertiesBuilder.createBuilder()
        // Hiding Yandex mentions switches the list to white-label branding.
        branding.setBranding(if (yandexMentioningHidden) {
            AccountListBranding.WhiteLabel
        } else {
            AccountListBranding.Yandex
        })
        // alwaysFullscreen decides between the bottom sheet and a fullscreen list. Exactly one of them is
        // called.
        if (!alwaysFullscreen) {
            branding.setShowMode(AccountListShowMode.BOTTOM_SHEET)
        }

        // preferPhonishAuth is passed through unchanged as the prefer-login flag.
        val listConfig = VisualPropertiesApi.VisualPropertiesBuilder.createBuilder()
            .setPreferLogin(preferPhonishAuth)
            .setAccountListProperties(branding.build())

        if (alwaysFullscreen) {
            listConfig.setFullscreen(true)
        }
        if (disableSocialAuthorization) {
            listConfig.setSocialVisible(false)
        }
        val visualProperties = listConfig.build()

        val webAmProperties = WebAmPropertiesApi.WebAmPropertiesBuilder.createBuilder()
        webAmProperties.setSocialEnabled(webAmConfiguration.toPassportConfiguration())
        val webAm = webAmProperties.build()

        // A null selectedUid passes null to withUid; otherwise the uid is bound to the same
        // environment as the filter.
        return PassportApiFacade.createLoginPropertiesBuilder()
            .withFilter(accountListProperties)
            .withVisualProperties(visualProperties)
            .withTheme(theme.toPassportTheme())
            .withWebAmProperties(webAm)
            .withUid(selectedUid?.let { PassportUid.Factory.create(environment, it) })
            .build()
    }

    companion object Factory {

        /**
         * A missing or unknown "theme" falls back to NativeTheme.Light, but the three Boolean keys
         * and "webAmConfiguration" must be present with the right types, or the casts throw.
         */
        fun fromMap(map: Map<*, *>): AccountListConfig {
            val themeValue = map["theme"]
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
