/*
 * Supplies EULA texts and links to the sloth screens and recognises when a uri points to one of
 * the EULA pages. The three URLs are resolved once at construction, from UiUtil and a string
 * resource. Lookups by key and uri matching both read that stored map. Keys arrive as plain
 * strings, and TextKey converts between them.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import android.net.Uri
import com.yandex.passport.R
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.legacy.UiUtil
import java.util.Locale

internal class SlothEulaSupport(context: Context, private val properties: PassportProperties) {

    val legacyUi: Boolean = UiUtil.isLegacyUi(context)

    /**
     * Each entry holds the string key used outside this class. fromValue returns null for an
     * unknown string.
     */
    enum class TextKey(private val value: String) {
        RegFormat("regFormat"),
        UserAgreementText("userAgreementText"),
        UserAgreementUrl("userAgreementUrl"),
        PrivacyPolicyText("privacyPolicyText"),
        PrivacyPolicyUrl("privacyPolicyUrl"),
        TaxiAgreementText("taxiAgreementText"),
        TaxiAgreementUrl("taxiAgreementUrl");

        companion object {
            fun getValueSet(): Set<String> {
                return valueSet
            }

            fun fromValue(value: String): TextKey? {
                return valueMap[value]
            }

            private val valueMap: Map<String, TextKey> = values().associateBy { it.value }

            private val valueSet: Set<String> = values().map { it.value }.toSet()
        }
    }

    private val urls: Map<TextKey, String>

    /**
     * Only the three URL keys are stored here. getText reaches them through its else branch.
     */
    init {
        val userAgreementUrl = UiUtil.getUserAgreementUrl(context, properties)
        val privacyPolicyUrl = UiUtil.getPrivacyPolicyUrl(context, properties)
        val taxiAgreementUrl = context.getString(R.string.passport_eula_taxi_agreement_url_override)
        urls = mapOf(
            TextKey.UserAgreementUrl to userAgreementUrl,
            TextKey.PrivacyPolicyUrl to privacyPolicyUrl,
            TextKey.TaxiAgreementUrl to taxiAgreementUrl,
        )
    }

    fun matchesEulaUrl(uri: Uri): Boolean {
        // The lowercased uri is compared in two forms: with a decoded and with an encoded query
        val uri1 = Uri.Builder()
            .scheme(uri.scheme?.lowercase(Locale.US))
            .authority(uri.authority?.lowercase(Locale.US))
            .path(uri.path?.lowercase(Locale.US))
            .query(uri.query?.lowercase(Locale.US))
            .fragment(uri.fragment?.lowercase(Locale.US))
            .build()
        // uri.query is already decoded. query() encodes it again, while encodedQuery() keeps it as
        // it is, so stored URLs written in either form are covered.
        val uri2 = Uri.Builder()
            .scheme(uri.scheme?.lowercase(Locale.US))
            .authority(uri.authority?.lowercase(Locale.US))
            .path(uri.path?.lowercase(Locale.US))
            .encodedQuery(uri.query?.lowercase(Locale.US))
            .fragment(uri.fragment?.lowercase(Locale.US))
            .build()
        // Each stored URL is parsed and compared as it is, so it matches only when its text equals
        // one of the two lowercased forms exactly.
        return urls.values
            .any { value ->
                val url = Uri.parse(value)
                url == uri1 || url == uri2
            }
    }

    fun isEulaUrl(url: String): Boolean {
        return matchesEulaUrl(UrlUtils.toUri(url))
    }

    /**
     * Text keys read a string resource on each call, and URL keys read the map built at
     * construction.
     */
    fun getText(key: TextKey): String? {
        return when (key) {
            TextKey.RegFormat -> context.getString(R.string.passport_eula_reg_format_android)
            TextKey.UserAgreementText -> context.getString(R.string.passport_eula_user_agreement_text)
            TextKey.PrivacyPolicyText -> context.getString(R.string.passport_eula_privacy_policy_text)
            TextKey.TaxiAgreementText -> context.getString(R.string.passport_eula_taxi_agreement_text_override)
            else -> urls[key]
        }
    }

    private val context = context
}
