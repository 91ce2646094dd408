/*
 * Describes how sign-in through each external social or mail provider is set up: which provider it
 * maps to, whether it is a social or mail flow, which OAuth scope and extra query parameters it
 * sends, and whether a browser is required. Instances come from companion factories keyed by a
 * public configuration id, a provider code string, or a stored account, and each id always yields
 * the same fixed settings except for an optional login hint. The class is Parcelable, so it can
 * travel in Intents and Bundles; the write order and the read order must stay in step. A separate
 * helper resolves the client application id for the VK, Facebook and Google providers.
 */
package com.yandex.passport.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.R
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.social.VkNativeSocialAuthActivity
import java.util.LinkedHashMap
import unnamed.filterNotNullValues

/**
 * Immutable settings for one provider; scope defaults to null and extraQueryParams to an empty
 * map, which the social-network factories rely on by not passing them.
 */
data class SocialConfiguration(
    val id: PassportSocialConfiguration,
    val type: Type,
    val scope: String? = null,
    val isBrowserRequired: Boolean = false,
    val extraQueryParams: Map<String, String> = emptyMap()
) : Parcelable {

    /**
     * The factories assign SOCIAL to social networks, MAIL_OAUTH to mail providers that carry a
     * scope and query params, and MAIL_PASSWORD to mail providers with neither. The constant name
     * is what gets parcelled, so renaming one makes Type.valueOf throw when an already written
     * parcel is read.
     */
    enum class Type {
        SOCIAL,
        MAIL_OAUTH,
        MAIL_PASSWORD
    }

    /**
     * Several ids share a provider code: SOCIAL_GOOGLE and MAILISH_GOOGLE both give GOOGLE, and
     * SOCIAL_MAILRU and MAILISH_MAILRU both give MAILRU, so the code alone cannot tell a social
     * flow from a mail flow. The when has no else, so a new PassportSocialConfiguration constant
     * fails to compile here until it is mapped.
     */
    val providerCode: PassportSocialProviderCode
        get() = when (id) {
            PassportSocialConfiguration.SOCIAL_VKONTAKTE ->
                PassportSocialProviderCode.VKONTAKTE
            PassportSocialConfiguration.SOCIAL_FACEBOOK ->
                PassportSocialProviderCode.FACEBOOK
            PassportSocialConfiguration.SOCIAL_TWITTER ->
                PassportSocialProviderCode.TWITTER
            PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI ->
                PassportSocialProviderCode.ODNOKLASSNIKI
            PassportSocialConfiguration.SOCIAL_GOOGLE ->
                PassportSocialProviderCode.GOOGLE
            PassportSocialConfiguration.SOCIAL_MAILRU ->
                PassportSocialProviderCode.MAILRU
            PassportSocialConfiguration.SOCIAL_ESIA ->
                PassportSocialProviderCode.ESIA
            PassportSocialConfiguration.MAILISH_GOOGLE ->
                PassportSocialProviderCode.GOOGLE
            PassportSocialConfiguration.MAILISH_OUTLOOK ->
                PassportSocialProviderCode.MICROSOFT
            PassportSocialConfiguration.MAILISH_MAILRU ->
                PassportSocialProviderCode.MAILRU
            PassportSocialConfiguration.MAILISH_YAHOO ->
                PassportSocialProviderCode.YAHOO
            PassportSocialConfiguration.MAILISH_RAMBLER ->
                PassportSocialProviderCode.RAMBLER
            PassportSocialConfiguration.MAILISH_OTHER ->
                PassportSocialProviderCode.OTHER
        }

    /**
     * Every branch yields the code string of the same provider that providerCode returns, e.g.
     * MAILISH_OUTLOOK gives MICROSOFT.code; keep both when blocks in step when adding a provider.
     */
    val providerKey: String
        get() = when (id) {
            PassportSocialConfiguration.SOCIAL_VKONTAKTE ->
                PassportSocialProviderCode.VKONTAKTE.code
            PassportSocialConfiguration.SOCIAL_FACEBOOK ->
                PassportSocialProviderCode.FACEBOOK.code
            PassportSocialConfiguration.SOCIAL_TWITTER ->
                PassportSocialProviderCode.TWITTER.code
            PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI ->
                PassportSocialProviderCode.ODNOKLASSNIKI.code
            PassportSocialConfiguration.SOCIAL_GOOGLE ->
                PassportSocialProviderCode.GOOGLE.code
            PassportSocialConfiguration.SOCIAL_MAILRU ->
                PassportSocialProviderCode.MAILRU.code
            PassportSocialConfiguration.SOCIAL_ESIA ->
                PassportSocialProviderCode.ESIA.code
            PassportSocialConfiguration.MAILISH_GOOGLE ->
                PassportSocialProviderCode.GOOGLE.code
            PassportSocialConfiguration.MAILISH_OUTLOOK ->
                PassportSocialProviderCode.MICROSOFT.code
            PassportSocialConfiguration.MAILISH_MAILRU ->
                PassportSocialProviderCode.MAILRU.code
            PassportSocialConfiguration.MAILISH_YAHOO ->
                PassportSocialProviderCode.YAHOO.code
            PassportSocialConfiguration.MAILISH_RAMBLER ->
                PassportSocialProviderCode.RAMBLER.code
            PassportSocialConfiguration.MAILISH_OTHER ->
                PassportSocialProviderCode.OTHER.code
        }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() =
        0

    /**
     * Field order here is the wire format that createFromParcel reads back positionally;
     * inserting, removing or reordering a write without the matching read shifts every later
     * field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id.name)
            writeString(type.name)
            writeString(scope)
            // The Boolean is stored as an Int, 1 or 0, and read back as any non-zero value meaning
            // true.
            writeInt(if (isBrowserRequired) 1 else 0)
            // The map is written as a count followed by alternating keys and values. For example,
            // the Google mail configuration writes 1, then "force_prompt", then "1"; an empty map
            // writes just 0.
            writeInt(extraQueryParams.size)
            for ((key, value) in extraQueryParams) {
                writeString(key)
                writeString(value)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialConfiguration> {
            // Reads fields in exactly the order writeToParcel wrote them. The id and type use !!
            // because they were written from non-null enum names. An unknown name makes valueOf
            // throw IllegalArgumentException. Scope is read without !! since it may have been
            // written as null.
            override fun createFromParcel(parcel: Parcel): SocialConfiguration {
                return parcel.run {
                    SocialConfiguration(
                        id = PassportSocialConfiguration.valueOf(readString()!!),
                        type = Type.valueOf(readString()!!),
                        scope = readString(),
                        isBrowserRequired = readInt() != 0,
                        extraQueryParams = readInt().let { count ->
                            LinkedHashMap<String, String>(count).apply {
                                // Kotlin evaluates arguments left to right, so the first
                                // readString is the key and the second the value, matching the
                                // write order. LinkedHashMap keeps the pairs in their original
                                // order.
                                repeat(count) { put(readString()!!, readString()!!) }
                            }
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<SocialConfiguration?> =
                arrayOfNulls(size)
        }

        /**
         * Exhaustive over every id. loginHint reaches only the Outlook, Mail.ru mail and Yahoo
         * factories and is ignored for all other ids.
         */
        fun fromConfiguration(
            passportSocialConfiguration: PassportSocialConfiguration,
            loginHint: String? = null
        ): SocialConfiguration =
            when (passportSocialConfiguration) {
                PassportSocialConfiguration.SOCIAL_VKONTAKTE -> createVkontakteConfiguration()
                PassportSocialConfiguration.SOCIAL_FACEBOOK -> createFacebookConfiguration()
                PassportSocialConfiguration.SOCIAL_TWITTER -> createTwitterConfiguration()
                PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> createOdnoklassnikiConfiguration()
                PassportSocialConfiguration.SOCIAL_MAILRU -> createMailruSocialConfiguration()
                PassportSocialConfiguration.SOCIAL_GOOGLE -> createGoogleSocialConfiguration()
                PassportSocialConfiguration.MAILISH_GOOGLE -> createGoogleMailConfiguration()
                PassportSocialConfiguration.MAILISH_OUTLOOK -> createOutlookConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_MAILRU -> createMailruMailConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_YAHOO -> createYahooConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_RAMBLER -> createRamblerConfiguration()
                PassportSocialConfiguration.MAILISH_OTHER -> createOtherMailConfiguration()
                PassportSocialConfiguration.SOCIAL_ESIA -> createEsiaConfiguration()
            }

        /**
         * The social-network factories, here and below, set type SOCIAL and require a browser, and
         * they leave scope and extra params at their defaults.
         */
        private fun createVkontakteConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_VKONTAKTE,
                SocialConfiguration.Type.SOCIAL,
                isBrowserRequired = true
            )

        private fun createFacebookConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_FACEBOOK,
                SocialConfiguration.Type.SOCIAL,
                isBrowserRequired = true
            )

        private fun createTwitterConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_TWITTER,
                SocialConfiguration.Type.SOCIAL,
                isBrowserRequired = true
            )

        private fun createOdnoklassnikiConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI,
                SocialConfiguration.Type.SOCIAL,
                isBrowserRequired = true
            )

        private fun createMailruSocialConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_MAILRU,
                SocialConfiguration.Type.SOCIAL,
                isBrowserRequired = true
            )

        private fun createGoogleSocialConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_GOOGLE,
                SocialConfiguration.Type.SOCIAL,
                isBrowserRequired = true
            )

        /**
         * Google mail is the only mail provider here that requires a browser; it asks for the
         * Gmail scope and sends force_prompt=1 as an extra query parameter.
         */
        private fun createGoogleMailConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.MAILISH_GOOGLE,
                type = SocialConfiguration.Type.MAIL_OAUTH,
                scope = "https://mail.google.com/",
                isBrowserRequired = true,
                extraQueryParams = mapOf("force_prompt" to "1")
            )

        /**
         * The application parameter is fixed, and login_hint is paired with the possibly null
         * login. filterNotNullValues turns that Map<String, String?> into the Map<String, String>
         * the constructor requires.
         */
        private fun createMailruMailConfiguration(login: String?): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.MAILISH_MAILRU,
                type = SocialConfiguration.Type.MAIL_OAUTH,
                scope = "userinfo mail.imap",
                isBrowserRequired = false,
                extraQueryParams = mapOf(
                    "application" to "mailru-o2-mail",
                    "login_hint" to login
                ).filterNotNullValues()
            )

        /**
         * Same shape as the Mail.ru mail factory, with a Yahoo application value and scope set to
         * an empty string rather than left null.
         */
        private fun createYahooConfiguration(login: String?): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.MAILISH_YAHOO,
                type = SocialConfiguration.Type.MAIL_OAUTH,
                scope = "",
                isBrowserRequired = false,
                extraQueryParams = mapOf(
                    "application" to "yahoo-mail-ru",
                    "login_hint" to login
                ).filterNotNullValues()
            )

        /**
         * Uses the Outlook IMAP and offline-access scopes, with application=microsoft plus the
         * optional login_hint.
         */
        private fun createOutlookConfiguration(login: String?): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.MAILISH_OUTLOOK,
                type = SocialConfiguration.Type.MAIL_OAUTH,
                scope = "wl.imap wl.offline_access",
                isBrowserRequired = false,
                extraQueryParams = mapOf(
                    "application" to "microsoft",
                    "login_hint" to login
                ).filterNotNullValues()
            )

        /**
         * Password-based mail providers carry no scope and no extra params and do not need a
         * browser.
         */
        private fun createRamblerConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.MAILISH_RAMBLER,
                type = SocialConfiguration.Type.MAIL_PASSWORD,
                isBrowserRequired = false
            )

        private fun createOtherMailConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.MAILISH_OTHER,
                type = SocialConfiguration.Type.MAIL_PASSWORD,
                isBrowserRequired = false
            )

        /**
         * ESIA is built like the other social networks: type SOCIAL, browser required.
         */
        private fun createEsiaConfiguration(): SocialConfiguration =
            SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_ESIA,
                SocialConfiguration.Type.SOCIAL,
                isBrowserRequired = true
            )

        /**
         * Maps only social-network codes and always picks the SOCIAL_ variant, so GOOGLE.code
         * gives SOCIAL_GOOGLE, not MAILISH_GOOGLE. Mail-only codes such as MICROSOFT.code, and any
         * unmatched string, give null; matching is exact string equality.
         */
        fun fromProviderCode(code: String): PassportSocialConfiguration? =
            when (code) {
                PassportSocialProviderCode.VKONTAKTE.code -> PassportSocialConfiguration.SOCIAL_VKONTAKTE
                PassportSocialProviderCode.FACEBOOK.code -> PassportSocialConfiguration.SOCIAL_FACEBOOK
                PassportSocialProviderCode.TWITTER.code -> PassportSocialConfiguration.SOCIAL_TWITTER
                PassportSocialProviderCode.ODNOKLASSNIKI.code -> PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI
                PassportSocialProviderCode.MAILRU.code -> PassportSocialConfiguration.SOCIAL_MAILRU
                PassportSocialProviderCode.GOOGLE.code -> PassportSocialConfiguration.SOCIAL_GOOGLE
                PassportSocialProviderCode.ESIA.code -> PassportSocialConfiguration.SOCIAL_ESIA
                else -> null
            }

        /**
         * Returns null when there is no account, no socialConfigKey, an account type other than 6
         * or 12, or a key the matching branch does not list. Otherwise it rebuilds the same
         * configuration that the factories would give.
         */
        fun fromMasterAccount(masterAccount: MasterAccount?): SocialConfiguration? =
            if (masterAccount == null || masterAccount.socialConfigKey == null) {
                null
            } else when (masterAccount.type) {
                // social account
                6 ->
                    when (masterAccount.socialConfigKey) {
                        PassportSocialProviderCode.VKONTAKTE.code ->
                            createVkontakteConfiguration()
                        PassportSocialProviderCode.FACEBOOK.code ->
                            createFacebookConfiguration()
                        PassportSocialProviderCode.TWITTER.code ->
                            createTwitterConfiguration()
                        PassportSocialProviderCode.ODNOKLASSNIKI.code ->
                            createOdnoklassnikiConfiguration()
                        PassportSocialProviderCode.MAILRU.code ->
                            createMailruSocialConfiguration()
                        PassportSocialProviderCode.GOOGLE.code ->
                            createGoogleSocialConfiguration()
                        PassportSocialProviderCode.ESIA.code ->
                            createEsiaConfiguration()
                        else ->
                            null
                    }
                // mail account
                12 ->
                    when (masterAccount.socialConfigKey) {
                        PassportSocialProviderCode.GOOGLE.code ->
                            createGoogleMailConfiguration()
                        // For Mail.ru, Outlook and Yahoo mail accounts, the stored displayName is
                        // passed as the login hint. Google mail, Rambler and other mail accounts
                        // get no hint.
                        PassportSocialProviderCode.MAILRU.code ->
                            createMailruMailConfiguration(masterAccount.displayName)
                        PassportSocialProviderCode.MICROSOFT.code ->
                            createOutlookConfiguration(masterAccount.displayName)
                        PassportSocialProviderCode.YAHOO.code ->
                            createYahooConfiguration(masterAccount.displayName)
                        PassportSocialProviderCode.RAMBLER.code ->
                            createRamblerConfiguration()
                        PassportSocialProviderCode.OTHER.code ->
                            createOtherMailConfiguration()
                        else ->
                            null
                    }
                else ->
                    null
            }

        /**
         * Resolves the provider's client application id for VK, Facebook and Google. Every other
         * id returns null. For VK, the result is the string form of whatever
         * VkNativeSocialAuthActivity reports, or null if it reports nothing.
         */
        fun getApplicationId(id: PassportSocialConfiguration, context: Context): String? =
            when (id) {
                PassportSocialConfiguration.SOCIAL_VKONTAKTE ->
                    VkNativeSocialAuthActivity.getApplicationId(context)?.toString()
                // A non-empty override resource wins. Only an empty override falls back to the
                // "com.facebook.sdk.ApplicationId" meta-data entry in this package's manifest,
                // read through PackageManager with GET_META_DATA.
                PassportSocialConfiguration.SOCIAL_FACEBOOK ->
                    context.resources.getString(R.string.passport_facebook_application_id_override)
                        .let { fbApplicationId ->
                            if (fbApplicationId.isNotEmpty()) fbApplicationId
                            else context.packageManager.let { pm ->
                                pm.getApplicationInfo(
                                    context.packageName,
                                    PackageManager.GET_META_DATA
                                )
                            }.metaData.getString("com.facebook.sdk.ApplicationId")
                        }
                // Google's client id comes straight from a string resource, with no fallback
                // lookup.
                PassportSocialConfiguration.SOCIAL_GOOGLE ->
                    context.resources.getString(R.string.passport_default_google_client_id)
                else -> null
            }
    }
}
