/*
 * Holds the settings of one sign-in screen and implements the public PassportLoginProperties
 * interface, returning fixed values for the members it keeps no field for. Its Builder subclasses
 * it, changes the inherited fields in place, and build() copies them into a new instance. The
 * settings travel as a Bundle: toBundle() writes them under the companion's keys and fromBundle()
 * reads them back. The Parcelable implementation wraps that same bundle, and from() turns any
 * other implementation of the interface into this class.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportFilter
import com.yandex.passport.api.PassportIdentifier
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportTurboAuthParams
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidProperties
import com.yandex.passport.api.PublicBindPhoneProperties
import com.yandex.passport.api.VisualPropertiesApi
import com.yandex.passport.api.WebAmPropertiesApi
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.TurboAuthParams
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * The settings of one sign-in screen. They travel to the sign-in activity as a bundle.
 */
open class LoginProperties internal constructor(
    @JvmField protected var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    @JvmField var filter: PassportFilter = Filter.Builder().build(),
    @JvmField protected var uid: PassportUid? = null,
    @JvmField protected var login: String? = null,
    @JvmField var visualProperties: VisualPropertiesApi = VisualProperties.Builder().build(),
    @JvmField var webAmProperties: WebAmPropertiesApi? = null,
    @JvmField protected var turboAuthParams: PassportTurboAuthParams? = null,
    @JvmField protected var uidProperties: PassportUidProperties? = null,
    /** Set by the intent factory's bind-phone intent: the screen binds a phone instead of signing in. */
    val bindPhoneProperties: BindPhoneProperties? = null,
    /** Extra parameters of the screen's requests. */
    val additionalRequestParameters: Map<String, String> = emptyMap(),
    /** Where the sign-in was started from, sent with its start; no builder sets it. */
    val source: String? = null,
    /** The language the sign-in's pages are asked in (`SlothDependenciesImpl`); no builder sets it. */
    val language: String? = null,
) : PassportLoginProperties, Parcelable {

    /**
     * From here on the getters answer the public interface. Those with no backing field return
     * fixed values: null, an empty map, false or true.
     */
    override fun getTheme(): PassportTheme = theme
    override fun getVisualProperties(): VisualPropertiesApi = visualProperties
    override fun getFilter(): PassportFilter = filter
    override fun getIdentifier(): PassportIdentifier? = null
    override fun getUid(): PassportUid? = uid
    override fun getDeviceInfo(): WebAmPropertiesApi? = webAmProperties
    override fun getClientId(): String? = null
    override fun getAccountUpgrade(): PublicBindPhoneProperties? = null
    override fun getAdditionalParams(): Map<String, String> = additionalRequestParameters
    /**
     * getLoginHint and getLogin read the same field, which copy() sets from its loginHint
     * argument.
     */
    override fun getLoginHint(): String? = login
    override fun getLogin(): String? = login
    override fun getTrackId(): String? = null
    override fun getExperiments(): Map<String, String> = emptyMap()
    override fun getSocialConfiguration(): PassportSocialConfiguration? = null
    override fun getTurboAuthParams(): PassportTurboAuthParams? = turboAuthParams
    override fun getSocialAuthParams(): PassportUidProperties? = uidProperties
    override fun isAutoLogin(): Boolean = false
    override fun isRegistrationAvailable(): Boolean = true
    /**
     * Social sign-in is enabled exactly when the visual properties make social accounts visible.
     * accountListProperties and toBundle read the same flag.
     */
    override fun isSocialAuthEnabled(): Boolean = visualProperties.isSocialVisible()

    /** The account chooser's settings (the defaults when the visual properties set none), social accounts as social sign-in shows. */
    val accountListProperties: AccountListProperties
        get() = (visualProperties.accountListProperties as? AccountListProperties ?: AccountListProperties())
            .let { AccountListProperties(it.getShowMode(), it.getBranding(), it.isEditable(), visualProperties.isSocialVisible()) }

    /** The same settings for [account], with [loginHint] as the login. */
    fun copy(account: PassportUid? = uid, loginHint: String? = login): LoginProperties =
        LoginProperties(theme, filter, account, loginHint, visualProperties, webAmProperties, turboAuthParams, uidProperties, bindPhoneProperties, additionalRequestParameters, source, language)

    /**
     * Only part of the state is written. The visual properties shrink to the social-visible flag,
     * and webAmProperties and uidProperties are not written, so fromBundle gives back default
     * visual properties with only that flag set.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_THEME, theme.name)
        putBundle(KEY_FILTER, Filter.from(filter).toBundle())
        // The uid is stored as two values, its environment's number and its long value, and only
        // when a uid is set. fromBundle decides whether a uid exists by checking for KEY_UID.
        uid?.let {
            putInt(KEY_UID_ENVIRONMENT, it.toUid().environment.integer)
            putLong(KEY_UID, it.value)
        }
        putString(KEY_LOGIN, login)
        putBoolean(KEY_SOCIAL_VISIBLE, visualProperties.isSocialVisible())
        // The four turbo fields are written together. fromBundle rebuilds TurboAuthParams only
        // when the phone key is present, and that key exists after this write even for a null
        // phone, because putString stores the key with a null value.
        turboAuthParams?.let {
            putString(KEY_TURBO_PHONE, it.getPhoneNumber())
            putString(KEY_TURBO_EMAIL, it.getEmail())
            putString(KEY_TURBO_FIRST_NAME, it.getFirstName())
            putString(KEY_TURBO_LAST_NAME, it.getLastName())
        }
        putParcelable(KEY_BIND_PHONE, bindPhoneProperties)
        // The additional parameters become a nested bundle of strings, one entry per map key.
        putBundle(KEY_ADDITIONAL_PARAMS, Bundle().apply { additionalRequestParameters.forEach { (key, value) -> putString(key, value) } })
        putString(KEY_SOURCE, source)
        putString(KEY_LANGUAGE, language)
    }

    override fun describeContents(): Int = 0

    /** Written as the bundle the sign-in activity gets. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcelling writes only this one bundle, so createFromParcel must read exactly one bundle
        // and pass it to fromBundle; the two sides have to change together.
        parcel.writeBundle(toBundle())
    }

    /**
     * The builder is itself a LoginProperties, and its setters change the inherited fields in
     * place. The set* methods return nothing, while the with* methods return the builder so calls
     * can be chained.
     */
    class Builder : LoginProperties(), PassportLoginProperties.PassportLoginPropertiesBuilder {
        override fun setTheme(theme: PassportTheme) { this.theme = theme }
        override fun setFilter(filter: PassportFilter) { this.filter = filter }
        override fun setUid(uid: PassportUid?) { this.uid = uid }
        override fun setLogin(login: String) { this.login = login }
        override fun setUidProperties(uidProperties: PassportUidProperties) { this.uidProperties = uidProperties }
        override fun setVisualProperties(visualProperties: VisualPropertiesApi) { this.visualProperties = visualProperties }
        override fun withFilter(filter: PassportFilter) = apply { this.filter = filter }
        override fun withUid(uid: PassportUid?) = apply { this.uid = uid }
        override fun withTheme(theme: PassportTheme) = apply { this.theme = theme }
        override fun withTurboAuthParams(turboAuthParams: PassportTurboAuthParams) = apply { this.turboAuthParams = turboAuthParams }
        override fun withVisualProperties(passportVisualProperties: VisualPropertiesApi) = apply { this.visualProperties = passportVisualProperties }
        override fun withWebAmProperties(value: WebAmPropertiesApi) = apply { this.webAmProperties = value }
        /**
         * Copies the first eight fields into a new instance. bindPhoneProperties,
         * additionalRequestParameters, source and language keep their defaults, because the
         * builder sets none of them.
         */
        override fun build(): PassportLoginProperties =
            LoginProperties(theme, filter, uid, login, visualProperties, webAmProperties, turboAuthParams, uidProperties)
    }

    /**
     * toBundle and fromBundle must use the same key for each value.
     */
    companion object {
        private const val KEY_THEME = "passport-login-theme"
        private const val KEY_FILTER = "passport-login-filter"
        private const val KEY_UID_ENVIRONMENT = "passport-login-uid-environment"
        private const val KEY_UID = "passport-login-uid"
        private const val KEY_LOGIN = "passport-login-login"
        private const val KEY_SOCIAL_VISIBLE = "passport-login-social-visible"
        private const val KEY_TURBO_PHONE = "passport-login-turbo-phone"
        private const val KEY_TURBO_EMAIL = "passport-login-turbo-email"
        private const val KEY_TURBO_FIRST_NAME = "passport-login-turbo-first-name"
        private const val KEY_TURBO_LAST_NAME = "passport-login-turbo-last-name"
        private const val KEY_BIND_PHONE = "passport-login-bind-phone"
        private const val KEY_ADDITIONAL_PARAMS = "passport-login-additional-params"
        private const val KEY_SOURCE = "passport-login-source"
        private const val KEY_LANGUAGE = "passport-login-language"

        @JvmField
        val CREATOR: Parcelable.Creator<LoginProperties> = object : Parcelable.Creator<LoginProperties> {
            // The bundle is first read with this class's loader, and fromBundle then replaces that
            // loader with ClassLoaderProvider's before reading any values. The non-null assertion
            // throws if the parcel holds a null bundle.
            override fun createFromParcel(parcel: Parcel): LoginProperties =
                fromBundle(parcel.readBundle(LoginProperties::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<LoginProperties?> = arrayOfNulls(size)
        }

        /**
         * An instance of this class is returned unchanged. Any other implementation is copied
         * member by member; members this class keeps no field for, such as the identifier, client
         * id, track id and experiments, are dropped, and bindPhoneProperties, source and language
         * keep their defaults.
         */
        fun from(properties: PassportLoginProperties): LoginProperties = properties as? LoginProperties
            ?: LoginProperties(
                properties.getTheme(), properties.getFilter(), properties.getUid(), properties.getLogin(),
                properties.getVisualProperties(), properties.getDeviceInfo(), properties.getTurboAuthParams(),
                uidProperties = properties.getSocialAuthParams(),
                additionalRequestParameters = properties.getAdditionalParams()
            )

        /**
         * Missing keys fall back to defaults: the system theme, the empty filter, social accounts
         * visible, no uid and no turbo params. A theme name that PassportTheme does not know makes
         * valueOf throw.
         */
        fun fromBundle(bundle: Bundle): LoginProperties {
            bundle.classLoader = ClassLoaderProvider.get()
            // Example: a bundle with KEY_UID 123 and KEY_UID_ENVIRONMENT 1 gives
            // Uid.create(Environment.from(1), 123). If KEY_UID_ENVIRONMENT is absent, getInt
            // returns 0 and Environment.from(0) is used.
            val uid = if (bundle.containsKey(KEY_UID)) {
                Uid.create(Environment.from(bundle.getInt(KEY_UID_ENVIRONMENT)), bundle.getLong(KEY_UID))
            } else null
            val turbo = if (bundle.containsKey(KEY_TURBO_PHONE)) TurboAuthParams(
                bundle.getString(KEY_TURBO_PHONE), bundle.getString(KEY_TURBO_EMAIL),
                bundle.getString(KEY_TURBO_FIRST_NAME), bundle.getString(KEY_TURBO_LAST_NAME)
            ) else null
            // Each nested key maps to its string value, and a null value is read as an empty
            // string. When there is no nested bundle the result is an empty map.
            val additionalParams = bundle.getBundle(KEY_ADDITIONAL_PARAMS)
            return LoginProperties(
                theme = PassportTheme.valueOf(bundle.getString(KEY_THEME) ?: PassportTheme.FOLLOW_SYSTEM.name),
                filter = bundle.getBundle(KEY_FILTER)?.let { Filter.fromBundle(it) } ?: Filter.Builder().build(),
                uid = uid,
                login = bundle.getString(KEY_LOGIN),
                visualProperties = VisualProperties.Builder().apply { setSocialVisible(bundle.getBoolean(KEY_SOCIAL_VISIBLE, true)) }.build(),
                turboAuthParams = turbo,
                bindPhoneProperties = bundle.getParcelable(KEY_BIND_PHONE),
                additionalRequestParameters = additionalParams?.keySet()?.associateWith { additionalParams.getString(it).orEmpty() }.orEmpty(),
                source = bundle.getString(KEY_SOURCE),
                language = bundle.getString(KEY_LANGUAGE),
            )
        }
    }
}
